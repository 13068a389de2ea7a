/*
 * Binds the views of the order-confirmation layout into the fields of a ComfirmOrderActivity and
 * later releases them. The constructor looks up 29 views by id, and each lookup throws if its view
 * is absent or has the wrong type. Five LinearLayout rows also get a debounced click listener that
 * forwards to target.onClick; those five views are kept in fields of their own. unbind undoes all
 * of this: it nulls the activity's fields, removes the five listeners and then hands off to the
 * base binding. It may run only once per constructor call.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class ComfirmOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Non-null from construction until unbind. unbind relies on it being null to detect a second
     * call.
     */
    private ComfirmOrderActivity target;

    /**
     * Each of these five fields holds one clickable row so that unbind can remove the listener
     * attached here.
     */
    private View view7f0901a3;
    private View view7f0901a5;
    private View view7f090188;
    private View view7f09018a;
    private View view7f090189;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window. The activity's content must already be set, or the first required lookup throws.
     */
    public ComfirmOrderActivity_ViewBinding(ComfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ComfirmOrderActivity_ViewBinding(final ComfirmOrderActivity target, View source) {
        // The base binding runs first and binds the shared title views before this class fills in
        // its own fields.
        super(target, source);

        this.target = target;

        // The quoted string only names the field in the exception thrown when the id is missing or
        // the view has another type.
        target.ly_selector_adress = Utils.findRequiredViewAsType(source, R.id.ly_selector_adress, "field 'ly_selector_adress'", LinearLayout.class);
        target.tv_elector_adress = Utils.findRequiredViewAsType(source, R.id.tv_elector_adress, "field 'tv_elector_adress'", TextView.class);
        target.ly_name_phone = Utils.findRequiredViewAsType(source, R.id.ly_name_phone, "field 'ly_name_phone'", LinearLayout.class);
        target.tv_location_name = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tv_location_name'", TextView.class);
        target.tv_location_phone = Utils.findRequiredViewAsType(source, R.id.tv_location_phone, "field 'tv_location_phone'", TextView.class);
        target.tv_location_adress = Utils.findRequiredViewAsType(source, R.id.tv_location_adress, "field 'tv_location_adress'", TextView.class);
        target.ly_good_detail = Utils.findRequiredViewAsType(source, R.id.ly_good_detail, "field 'ly_good_detail'", LinearLayout.class);
        target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
        target.ry_goods_content = Utils.findRequiredViewAsType(source, R.id.ry_goods_content, "field 'ry_goods_content'", RecyclerView.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_postfee = Utils.findRequiredViewAsType(source, R.id.tv_postfee, "field 'tv_postfee'", TextView.class);
        target.tv_total_number = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tv_total_number'", TextView.class);
        target.tv_tv_total_money_one = Utils.findRequiredViewAsType(source, R.id.tv_tv_total_money_one, "field 'tv_tv_total_money_one'", TextView.class);
        target.ly_pay = Utils.findRequiredViewAsType(source, R.id.ly_pay, "field 'ly_pay'", LinearLayout.class);
        // Reused for the five clickable rows, which need both a field assignment and a kept
        // reference for their listener.
        View view;
        // Looked up and cast in two steps, because the raw view is also stored and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.ly_weixin, "field 'ly_weixin' and method 'onClick'");
        target.ly_weixin = Utils.castView(view, R.id.ly_weixin, "field 'ly_weixin'", LinearLayout.class);
        view7f0901a3 = view;
        // A DebouncingOnClickListener ignores further clicks that come right after one it has
        // handled. All five rows call the same target.onClick, so that method has to tell them
        // apart by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_weixn = Utils.findRequiredViewAsType(source, R.id.iv_weixn, "field 'iv_weixn'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_zfb, "field 'ly_zfb' and method 'onClick'");
        target.ly_zfb = Utils.castView(view, R.id.ly_zfb, "field 'ly_zfb'", LinearLayout.class);
        view7f0901a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_zfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'iv_zfb'", ImageView.class);
        // The three platform-pay rows are wired the same way as the two rows above and share the
        // same onClick.
        view = Utils.findRequiredView(source, R.id.ly_plafm_pay_one, "field 'ly_plafm_pay_one' and method 'onClick'");
        target.ly_plafm_pay_one = Utils.castView(view, R.id.ly_plafm_pay_one, "field 'ly_plafm_pay_one'", LinearLayout.class);
        view7f090188 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_plafm_pay = Utils.findRequiredViewAsType(source, R.id.tv_plafm_pay, "field 'tv_plafm_pay'", TextView.class);
        target.tv_plafm_pay_one = Utils.findRequiredViewAsType(source, R.id.tv_plafm_pay_one, "field 'tv_plafm_pay_one'", TextView.class);
        target.iv_plafm_pay_one = Utils.findRequiredViewAsType(source, R.id.iv_plafm_pay_one, "field 'iv_plafm_pay_one'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_plafm_pay_two, "field 'ly_plafm_pay_two' and method 'onClick'");
        target.ly_plafm_pay_two = Utils.castView(view, R.id.ly_plafm_pay_two, "field 'ly_plafm_pay_two'", LinearLayout.class);
        view7f09018a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_plafm_pay_two = Utils.findRequiredViewAsType(source, R.id.iv_plafm_pay_two, "field 'iv_plafm_pay_two'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ly_plafm_pay_three, "field 'ly_plafm_pay_three' and method 'onClick'");
        target.ly_plafm_pay_three = Utils.castView(view, R.id.ly_plafm_pay_three, "field 'ly_plafm_pay_three'", LinearLayout.class);
        view7f090189 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_plafm_pay_three = Utils.findRequiredViewAsType(source, R.id.iv_plafm_pay_three, "field 'iv_plafm_pay_three'", ImageView.class);
        target.ly_bottom = Utils.findRequiredViewAsType(source, R.id.ly_bottom, "field 'ly_bottom'", LinearLayout.class);
        target.tv_total_money_two = Utils.findRequiredViewAsType(source, R.id.tv_total_money_two, "field 'tv_total_money_two'", TextView.class);
        target.tv_sumbit_order = Utils.findRequiredViewAsType(source, R.id.tv_sumbit_order, "field 'tv_sumbit_order'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the fields below can still be reached.
        ComfirmOrderActivity target = this.target;
        // A second unbind on the same binding fails here instead of calling into views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing each of the 29 fields drops the activity's references to its views.
        target.ly_selector_adress = null;
        target.tv_elector_adress = null;
        target.ly_name_phone = null;
        target.tv_location_name = null;
        target.tv_location_phone = null;
        target.tv_location_adress = null;
        target.ly_good_detail = null;
        target.tv_store_name = null;
        target.ry_goods_content = null;
        target.tv_total_money = null;
        target.tv_postfee = null;
        target.tv_total_number = null;
        target.tv_tv_total_money_one = null;
        target.ly_pay = null;
        target.ly_weixin = null;
        target.iv_weixn = null;
        target.ly_zfb = null;
        target.iv_zfb = null;
        target.ly_plafm_pay_one = null;
        target.tv_plafm_pay = null;
        target.tv_plafm_pay_one = null;
        target.iv_plafm_pay_one = null;
        target.ly_plafm_pay_two = null;
        target.iv_plafm_pay_two = null;
        target.ly_plafm_pay_three = null;
        target.iv_plafm_pay_three = null;
        target.ly_bottom = null;
        target.tv_total_money_two = null;
        target.tv_sumbit_order = null;

        // Each listener holds the activity through its anonymous class. Removing it breaks that
        // link before the stored view is dropped.
        view7f0901a3.setOnClickListener(null);
        view7f0901a3 = null;
        view7f0901a5.setOnClickListener(null);
        view7f0901a5 = null;
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
        view7f09018a.setOnClickListener(null);
        view7f09018a = null;
        view7f090189.setOnClickListener(null);
        view7f090189 = null;

        // The base binding is cleared last, after every field this class owns.
        super.unbind();
    }
}
