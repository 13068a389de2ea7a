/*
 * Looks up the comment screen's views inside a source view, stores them in fields of a
 * GoodAllCommentActivity, and routes clicks on five TextViews to the activity's single
 * onClick(View). The five clickable views are also kept in this object so unbind can detach their
 * listeners, while the recycler and refresh views are only assigned. The constructor must run
 * after the layout is inflated. unbind may run once, after which the activity's bound fields are
 * null.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class GoodAllCommentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Set to null by unbind, so a null here marks the binding as already released.
     */
    private GoodAllCommentActivity target;

    /**
     * Clickable views held only so unbind can remove their listeners; each is set once in the
     * constructor.
     */
    private View view7f0902cd;
    private View view7f0902d0;
    private View view7f0902fb;
    private View view7f09031c;
    private View view7f090340;

    public GoodAllCommentActivity_ViewBinding(GoodAllCommentActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the first required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public GoodAllCommentActivity_ViewBinding(final GoodAllCommentActivity target, View source) {
        // The base binding resolves its own title views from the same source before this class
        // binds the rest.
        super(target, source);

        this.target = target;
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_comment_all, "field 'tv_comment_all' and method 'onClick'");
        target.tv_comment_all = Utils.castView(view, R.id.tv_comment_all, "field 'tv_comment_all'", TextView.class);
        view7f0902cd = view;
        // The debouncing listener suppresses rapid repeat clicks and then passes the clicked view
        // to onClick, where its id tells the five tabs apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_comment_have_img, "field 'tv_comment_have_img' and method 'onClick'");
        target.tv_comment_have_img = Utils.castView(view, R.id.tv_comment_have_img, "field 'tv_comment_have_img'", TextView.class);
        view7f0902d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_good_comment, "field 'tv_good_comment' and method 'onClick'");
        target.tv_good_comment = Utils.castView(view, R.id.tv_good_comment, "field 'tv_good_comment'", TextView.class);
        view7f0902fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_mid_comment, "field 'tv_mid_comment' and method 'onClick'");
        target.tv_mid_comment = Utils.castView(view, R.id.tv_mid_comment, "field 'tv_mid_comment'", TextView.class);
        view7f09031c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_poor_comment, "field 'tv_poor_comment' and method 'onClick'");
        target.tv_poor_comment = Utils.castView(view, R.id.tv_poor_comment, "field 'tv_poor_comment'", TextView.class);
        view7f090340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // Views without click handlers are assigned directly and need no listener cleanup in
        // unbind.
        target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);

        target.refreshLayout = (SmartRefreshLayout) Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.refresh_header = (ClassicsHeader) Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
        target.refresh_footer = (BallPulseFooter) Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refresh_footer'", BallPulseFooter.class);
    }

    @Override
    public void unbind() {
        GoodAllCommentActivity target = this.target;
        // A second unbind call stops here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_comment_all = null;
        target.tv_comment_have_img = null;
        target.tv_good_comment = null;
        target.tv_mid_comment = null;
        target.tv_poor_comment = null;
        target.rv_content = null;

        target.refreshLayout = null;
        target.refresh_header = null;
        target.refresh_footer = null;

        // Removing the listeners means the views no longer hold anonymous listeners that reference
        // the activity.
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
        view7f0902d0.setOnClickListener(null);
        view7f0902d0 = null;
        view7f0902fb.setOnClickListener(null);
        view7f0902fb = null;
        view7f09031c.setOnClickListener(null);
        view7f09031c = null;
        view7f090340.setOnClickListener(null);
        view7f090340 = null;

        // Called last, so the base class releases its title bindings after this class has released
        // its own.
        super.unbind();
    }
}
