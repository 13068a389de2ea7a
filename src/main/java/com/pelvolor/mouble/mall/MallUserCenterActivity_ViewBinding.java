/*
 * Connects MallUserCenterActivity to the views of its layout. Each required view is looked up
 * under a root view, cast to the type of the activity's field and stored there. Seventeen of them
 * get a debounced listener that passes the clicked view to the activity's single onClick method.
 * The constructors do all the wiring at once, so the layout must already be in place when one
 * runs. unbind reverses the work by nulling the activity's fields and detaching every listener,
 * and it may run only once per binding.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.pelvolor.wight.RemoteCircleImageView;

/**
 * Implements Unbinder so the caller can later release, through unbind, everything this binding
 * attached.
 */
public class MallUserCenterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled; it also serves as the bound flag, because unbind sets it
   * to null and a second unbind then throws.
   */
  private MallUserCenterActivity target;

  /**
   * Each view7f field holds one view that got a click listener, so unbind can reach it again; this
   * includes the one clickable view the activity keeps no field for.
   */
  private View view7f090129;

  private View view7f090113;

  private View view7f09017d;

  private View view7f0903b8;

  private View view7f0903bc;

  private View view7f0903ba;

  private View view7f0903b6;

  private View view7f0902b7;

  private View view7f09031f;

  private View view7f090320;

  private View view7f090321;

  private View view7f090324;

  private View view7f090322;

  private View view7f090388;

  private View view7f0902ee;

  private View view7f090332;

  private View view7f09031d;

  /**
   * Uses the window's decor view as the search root, so ids are looked up across the whole window;
   * call it after the activity has set its content view, or the required lookups below fail.
   */
  public MallUserCenterActivity_ViewBinding(MallUserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: when an id is absent, findRequiredView throws
   * IllegalStateException with the quoted description in its message, and castView throws when the
   * view found is not of the expected class, so a layout edit that drops or retypes one of these
   * views fails at bind time instead of later.
   */
  public MallUserCenterActivity_ViewBinding(final MallUserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one fixed pattern: find, cast into the activity field, remember in a
    // view7f field, attach the listener; the reused local is overwritten by the next lookup, which
    // is why the field copy is kept.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view7f090129 = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks on any such
    // listener until the main thread has posted the reset, so a fast double tap runs onClick once;
    // the clicked view is passed on so onClick can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Back and more share the one onClick, so telling them apart is left to onClick and the view
    // it receives.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These two views are bound as fields only; with no listener they need no view7f reference,
    // and unbind just nulls them.
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", RemoteCircleImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_mine_order_all, "field 'ly_mine_order_all' and method 'onClick'");
    target.ly_mine_order_all = Utils.castView(view, R.id.ly_mine_order_all, "field 'ly_mine_order_all'", LinearLayout.class);
    view7f09017d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The text views with the red suffix are clickable as well, each routed to the same onClick as
    // the order entry above them.
    view = Utils.findRequiredView(source, R.id.tv_wait_pay_red, "field 'tv_wait_pay_red' and method 'onClick'");
    target.tv_wait_pay_red = Utils.castView(view, R.id.tv_wait_pay_red, "field 'tv_wait_pay_red'", TextView.class);
    view7f0903b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_send_good_red, "field 'tv_wait_send_good_red' and method 'onClick'");
    target.tv_wait_send_good_red = Utils.castView(view, R.id.tv_wait_send_good_red, "field 'tv_wait_send_good_red'", TextView.class);
    view7f0903bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_receiv_good_red, "field 'tv_wait_receiv_good_red' and method 'onClick'");
    target.tv_wait_receiv_good_red = Utils.castView(view, R.id.tv_wait_receiv_good_red, "field 'tv_wait_receiv_good_red'", TextView.class);
    view7f0903ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_comment_red, "field 'tv_wait_comment_red' and method 'onClick'");
    target.tv_wait_comment_red = Utils.castView(view, R.id.tv_wait_comment_red, "field 'tv_wait_comment_red'", TextView.class);
    view7f0903b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_sale_red, "field 'tv_after_sale_red' and method 'onClick'");
    target.tv_after_sale_red = Utils.castView(view, R.id.tv_after_sale_red, "field 'tv_after_sale_red'", TextView.class);
    view7f0902b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_fav, "field 'tv_mine_fav' and method 'onClick'");
    target.tv_mine_fav = Utils.castView(view, R.id.tv_mine_fav, "field 'tv_mine_fav'", TextView.class);
    view7f09031f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_fav_store, "field 'tv_mine_fav_store' and method 'onClick'");
    target.tv_mine_fav_store = Utils.castView(view, R.id.tv_mine_fav_store, "field 'tv_mine_fav_store'", TextView.class);
    view7f090320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_footprint, "field 'tv_mine_footprint' and method 'onClick'");
    target.tv_mine_footprint = Utils.castView(view, R.id.tv_mine_footprint, "field 'tv_mine_footprint'", TextView.class);
    view7f090321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_vouchers, "field 'tv_mine_vouchers' and method 'onClick'");
    target.tv_mine_vouchers = Utils.castView(view, R.id.tv_mine_vouchers, "field 'tv_mine_vouchers'", TextView.class);
    view7f090324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_recive_adree, "field 'tv_mine_recive_adree' and method 'onClick'");
    target.tv_mine_recive_adree = Utils.castView(view, R.id.tv_mine_recive_adree, "field 'tv_mine_recive_adree'", TextView.class);
    view7f090322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tenants, "field 'tv_tenants' and method 'onClick'");
    target.tv_tenants = Utils.castView(view, R.id.tv_tenants, "field 'tv_tenants'", TextView.class);
    view7f090388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feed_back, "field 'tv_feed_back' and method 'onClick'");
    target.tv_feed_back = Utils.castView(view, R.id.tv_feed_back, "field 'tv_feed_back'", TextView.class);
    view7f0902ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tv_open_vip' and method 'onClick'");
    target.tv_open_vip = Utils.castView(view, R.id.tv_open_vip, "field 'tv_open_vip'", TextView.class);
    view7f090332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // This view is needed only for its click, so the activity gets no field for it; the
    // description names just the method, and unbind detaches its listener without touching the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_mine_comment, "method 'onClick'");
    view7f09031d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before anything else, so a repeated call hits
    // the check below while this call still has the activity to clear.
    MallUserCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any activity code that still reads the view fields sees null, so
    // unbind belongs at the end of the activity's use of its views.
    target.iv_more = null;
    target.iv_back = null;
    target.iv_user_img = null;
    target.tv_user_name = null;
    target.ly_mine_order_all = null;
    target.tv_wait_pay_red = null;
    target.tv_wait_send_good_red = null;
    target.tv_wait_receiv_good_red = null;
    target.tv_wait_comment_red = null;
    target.tv_after_sale_red = null;
    target.tv_mine_fav = null;
    target.tv_mine_fav_store = null;
    target.tv_mine_footprint = null;
    target.tv_mine_vouchers = null;
    target.tv_mine_recive_adree = null;
    target.tv_tenants = null;
    target.tv_feed_back = null;
    target.tv_open_vip = null;

    // Setting each listener to null removes the anonymous listener, which holds the activity, from
    // its view; then the view reference itself is released.
    view7f090129.setOnClickListener(null);
    view7f090129 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f09017d.setOnClickListener(null);
    view7f09017d = null;
    view7f0903b8.setOnClickListener(null);
    view7f0903b8 = null;
    view7f0903bc.setOnClickListener(null);
    view7f0903bc = null;
    view7f0903ba.setOnClickListener(null);
    view7f0903ba = null;
    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f0902b7.setOnClickListener(null);
    view7f0902b7 = null;
    view7f09031f.setOnClickListener(null);
    view7f09031f = null;
    view7f090320.setOnClickListener(null);
    view7f090320 = null;
    view7f090321.setOnClickListener(null);
    view7f090321 = null;
    view7f090324.setOnClickListener(null);
    view7f090324 = null;
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
    view7f090388.setOnClickListener(null);
    view7f090388 = null;
    view7f0902ee.setOnClickListener(null);
    view7f0902ee = null;
    view7f090332.setOnClickListener(null);
    view7f090332 = null;
    view7f09031d.setOnClickListener(null);
    view7f09031d = null;
  }
}
