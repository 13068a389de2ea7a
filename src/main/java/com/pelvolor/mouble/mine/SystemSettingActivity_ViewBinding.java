/*
 * Wires the settings activity's five clickable rows and its cache label from the layout. Each row
 * is looked up, cast into its activity field, kept in a private field here and given a
 * DebouncingOnClickListener that forwards to the activity's onClick. unbind may run once: it nulls
 * the activity's view fields, detaches each row's listener and drops the saved views before the
 * parent unbind.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class SystemSettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Nulled by unbind, which makes a second unbind fail.
   */
  private SystemSettingActivity target;

  /**
   * Saved row views let unbind detach their listeners after the activity's own fields have been
   * nulled.
   */
  private View lyAccountMannageView;

  private View lyPrivacySettingView;

  private View lyClearView;

  private View lyVersionInfoView;

  private View lyLogoutView;

  public SystemSettingActivity_ViewBinding(SystemSettingActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The lookup fails with a message naming both the field and onClick if the id is absent.
    view = Utils.findRequiredView(source, R.id.ly_account_mannge, "field 'ly_account_mannge' and method 'onClick'");
    target.ly_account_mannge = Utils.castView(view, R.id.ly_account_mannge, "field 'ly_account_mannge'", LinearLayout.class);
    lyAccountMannageView = view;
    // ButterKnife's debouncing flag is shared by all such listeners, so a second tap on any row is
    // dropped until the re-enable posted by the first tap has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_privacy_setting, "field 'ly_privacy_setting' and method 'onClick'");
    target.ly_privacy_setting = Utils.castView(view, R.id.ly_privacy_setting, "field 'ly_privacy_setting'", LinearLayout.class);
    lyPrivacySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_clear, "field 'ly_clear' and method 'onClick'");
    target.ly_clear = Utils.castView(view, R.id.ly_clear, "field 'ly_clear'", LinearLayout.class);
    lyClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cache label has no click handler, so it is looked up and cast in one step.
    target.tv_cache_info = Utils.findRequiredViewAsType(source, R.id.tv_cache_info, "field 'tv_cache_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_version_info, "field 'ly_version_info' and method 'onClick'");
    target.ly_version_info = Utils.castView(view, R.id.ly_version_info, "field 'ly_version_info'", LinearLayout.class);
    lyVersionInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_logout, "field 'ly_logout' and method 'onClick'");
    target.ly_logout = Utils.castView(view, R.id.ly_logout, "field 'ly_logout'", LinearLayout.class);
    lyLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SystemSettingActivity target = this.target;
    // target is cleared before anything else, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_account_mannge = null;
    target.ly_privacy_setting = null;
    target.ly_clear = null;
    target.tv_cache_info = null;
    target.ly_version_info = null;
    target.ly_logout = null;

    // Detaching the listeners stops the rows from keeping references to the activity through the
    // forwarding closures.
    lyAccountMannageView.setOnClickListener(null);
    lyAccountMannageView = null;
    lyPrivacySettingView.setOnClickListener(null);
    lyPrivacySettingView = null;
    lyClearView.setOnClickListener(null);
    lyClearView = null;
    lyVersionInfoView.setOnClickListener(null);
    lyVersionInfoView = null;
    lyLogoutView.setOnClickListener(null);
    lyLogoutView = null;

    // The parent unbind runs last, after this class's views and listeners are cleared.
    super.unbind();
  }
}
