/*
 * Binds SearchStoreFragment's seven view fields from the given source view and routes clicks on
 * the three sort tabs to its onClick; unbind undoes all of it. Each tab view is also kept in a
 * field of its own so its click listener can be removed later. A second unbind throws, because
 * target is already null by then.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SearchStoreFragment_ViewBinding implements Unbinder {
  private SearchStoreFragment target;

  /**
   * Tab views are kept apart from the target's fields because unbind nulls those fields before it
   * removes the listeners.
   */
  private View sorttypeOneView;
  private View sorttypeTwoView;
  private View sorttypeThreeView;

  @UiThread
  public SearchStoreFragment_ViewBinding(final SearchStoreFragment target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
    target.refresh_footer = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refresh_footer'", BallPulseFooter.class);
    View view;
    // Finding and casting are separate steps so the same view serves both the field and the click
    // listener; the description names both, for the error ButterKnife raises when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_sorttype_one, "field 'tv_sorttype_one' and method 'onClick'");
    target.tv_sorttype_one = Utils.castView(view, R.id.tv_sorttype_one, "field 'tv_sorttype_one'", TextView.class);
    sorttypeOneView = view;
    // The debouncing listener ignores a click that comes right after another, so rapid taps do not
    // start several searches at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sorttype_two, "field 'tv_sorttype_two' and method 'onClick'");
    target.tv_sorttype_two = Utils.castView(view, R.id.tv_sorttype_two, "field 'tv_sorttype_two'", TextView.class);
    sorttypeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sorttype_three, "field 'tv_sorttype_three' and method 'onClick'");
    target.tv_sorttype_three = Utils.castView(view, R.id.tv_sorttype_three, "field 'tv_sorttype_three'", TextView.class);
    sorttypeThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchStoreFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of failing later
    // on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;
    target.refresh_footer = null;
    target.tv_sorttype_one = null;
    target.tv_sorttype_two = null;
    target.tv_sorttype_three = null;

    // Each listener is removed before its reference is dropped, so the tab views stop holding the
    // fragment through the listener.
    sorttypeOneView.setOnClickListener(null);
    sorttypeOneView = null;
    sorttypeTwoView.setOnClickListener(null);
    sorttypeTwoView = null;
    sorttypeThreeView.setOnClickListener(null);
    sorttypeThreeView = null;
  }
}
