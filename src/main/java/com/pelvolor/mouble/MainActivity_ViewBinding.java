/*
 * Butter Knife view binder for MainActivity. The constructor looks up each required view in the
 * given root, stores the typed ones in the activity's fields and gives every clickable view a
 * debouncing listener that forwards to the single target.onClick. Each clickable view is also kept
 * in a private field of its own so unbind can later detach its listener. unbind clears the
 * activity's 18 view fields, removes all 19 listeners and drops the target, and it may run only
 * once.
 */
package com.pelvolor.mouble;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.pelvolor.R;

/**
 * Binds MainActivity's tab bar and drawer views and wires the drawer shortcuts to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here marks the bindings as already
   * cleared.
   */
  private MainActivity target;

  /**
   * This and the following View fields each hold one clickable view, solely so unbind can remove
   * its listener. Some of them also back an activity field, and the rest are click targets only.
   */
  private View viewLyMineOrder;

  private View viewTvAttentionStore;

  private View viewTvCollection;

  private View viewTvMineFootprint;

  private View viewTvMineVouchers;

  private View viewTvVip;

  private View viewTvWaitPay;

  private View viewTvWaitReceivGood;

  private View viewTvWaitSendGood;

  private View viewTvDrawerExtra;

  private View viewTvMainExtra;

  private View viewLyMineWalle;

  private View viewTvMineExtra;

  private View viewTvMineTeam;

  private View viewTvHiddenExtra;

  private View viewTvQr;

  private View viewTvSetting;

  private View viewTvClickExtra;

  private View viewLyMineBalance;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A scratch variable, reused for each clickable view before its reference is copied into that
    // view's own field.
    View view;
    // findRequiredViewAsType fails at once, with the quoted field description in the message, if
    // the id is missing from the layout or the view has another type.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigationView, "field 'navigationView'", NavigationView.class);
    target.rd_group = Utils.findRequiredViewAsType(source, R.id.rd_group, "field 'rd_group'", RadioGroup.class);
    target.rb_home = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rb_home'", RadioButton.class);
    target.rb_live = Utils.findRequiredViewAsType(source, R.id.rb_live, "field 'rb_live'", RadioButton.class);
    target.rb_mall = Utils.findRequiredViewAsType(source, R.id.rb_mall, "field 'rb_mall'", RadioButton.class);
    target.rb_mine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rb_mine'", RadioButton.class);
    // The cast here is to ImageView, so the layout must hold an ImageView or a subclass under this
    // id.
    target.rb_publish = Utils.findRequiredViewAsType(source, R.id.rb_publish, "field 'rb_publish'", ImageView.class);
    target.ry_content = Utils.findRequiredViewAsType(source, R.id.ry_content, "field 'ry_content'", RelativeLayout.class);
    // For a view that is both a field and a click target, it is found once untyped to attach the
    // listener, and castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.ly_mine_order, "field 'ly_mine_order' and method 'onClick'");
    target.ly_mine_order = Utils.castView(view, R.id.ly_mine_order, "field 'ly_mine_order'", LinearLayout.class);
    viewLyMineOrder = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across all instances, so
    // two quick taps on any of these views yield only one onClick until the flag is reset on the
    // next posted frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same target.onClick, which must tell the views apart by
        // their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attention_store, "field 'tv_attention_store' and method 'onClick'");
    target.tv_attention_store = Utils.castView(view, R.id.tv_attention_store, "field 'tv_attention_store'", TextView.class);
    viewTvAttentionStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only as a field; it gets no click listener and no private View field.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onClick'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mine_footprint, "field 'tv_mine_footprint' and method 'onClick'");
    target.tv_mine_footprint = Utils.castView(view, R.id.tv_mine_footprint, "field 'tv_mine_footprint'", TextView.class);
    viewTvMineFootprint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_vouchers, "field 'tv_mine_vouchers' and method 'onClick'");
    target.tv_mine_vouchers = Utils.castView(view, R.id.tv_mine_vouchers, "field 'tv_mine_vouchers'", TextView.class);
    viewTvMineVouchers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onClick'");
    target.tv_vip = Utils.castView(view, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    viewTvVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A click-only view: it is not stored in the activity, so the description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "method 'onClick'");
    viewTvWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_receiv_good, "method 'onClick'");
    viewTvWaitReceivGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_send_good, "method 'onClick'");
    viewTvWaitSendGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same pattern repeats for each remaining click-only view; every one must exist in the
    // layout, or the constructor fails.
    view = Utils.findRequiredView(source, R.id.tv_drawer_extra, "method 'onClick'");
    viewTvDrawerExtra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_extra, "method 'onClick'");
    viewTvMainExtra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_mine_walle, "method 'onClick'");
    viewLyMineWalle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_extra, "method 'onClick'");
    viewTvMineExtra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_team, "method 'onClick'");
    viewTvMineTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hidden_extra, "method 'onClick'");
    viewTvHiddenExtra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qr, "method 'onClick'");
    viewTvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_extra, "method 'onClick'");
    viewTvClickExtra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last of the 19 listeners; each one registered here has a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.ly_mine_balance, "method 'onClick'");
    viewLyMineBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind, or an unbind after a failed construction, stops here instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that this binder no longer holds the activity,
    // even though the loop below still uses the local copy.
    this.target = null;

    // Nulling the view fields lets the views be collected while the activity lives on; later code
    // in the activity must not use them.
    target.drawer_layout = null;
    target.navigationView = null;
    target.rd_group = null;
    target.rb_home = null;
    target.rb_live = null;
    target.rb_mall = null;
    target.rb_mine = null;
    target.rb_publish = null;
    target.ry_content = null;
    target.ly_mine_order = null;
    target.tv_attention_store = null;
    target.tv_balance = null;
    target.tv_collection = null;
    target.tv_income = null;
    target.tv_mine_footprint = null;
    target.tv_mine_vouchers = null;
    target.tv_point = null;
    target.tv_vip = null;

    // The listeners capture the target, so removing them stops a later click from reaching onClick
    // after the fields above are null.
    viewLyMineOrder.setOnClickListener(null);
    viewLyMineOrder = null;
    viewTvAttentionStore.setOnClickListener(null);
    viewTvAttentionStore = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;
    viewTvMineFootprint.setOnClickListener(null);
    viewTvMineFootprint = null;
    viewTvMineVouchers.setOnClickListener(null);
    viewTvMineVouchers = null;
    viewTvVip.setOnClickListener(null);
    viewTvVip = null;
    viewTvWaitPay.setOnClickListener(null);
    viewTvWaitPay = null;
    viewTvWaitReceivGood.setOnClickListener(null);
    viewTvWaitReceivGood = null;
    viewTvWaitSendGood.setOnClickListener(null);
    viewTvWaitSendGood = null;
    viewTvDrawerExtra.setOnClickListener(null);
    viewTvDrawerExtra = null;
    viewTvMainExtra.setOnClickListener(null);
    viewTvMainExtra = null;
    viewLyMineWalle.setOnClickListener(null);
    viewLyMineWalle = null;
    viewTvMineExtra.setOnClickListener(null);
    viewTvMineExtra = null;
    viewTvMineTeam.setOnClickListener(null);
    viewTvMineTeam = null;
    viewTvHiddenExtra.setOnClickListener(null);
    viewTvHiddenExtra = null;
    viewTvQr.setOnClickListener(null);
    viewTvQr = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewTvClickExtra.setOnClickListener(null);
    viewTvClickExtra = null;
    // Each View field is nulled after its listener is removed, so this binder keeps no view alive.
    viewLyMineBalance.setOnClickListener(null);
    viewLyMineBalance = null;
  }
}
