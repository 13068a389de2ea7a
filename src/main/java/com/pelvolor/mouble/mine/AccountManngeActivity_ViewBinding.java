/*
 * Binds AccountManngeActivity's seven views by id with ButterKnife. The four LinearLayout rows get
 * debouncing click listeners that forward the tapped view to the activity's onClick, while the
 * three TextViews are only assigned. The row views are also kept in this object's fields so unbind
 * can detach their listeners. unbind nulls every field, then calls the base unbind, and may run
 * only once per binding.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class AccountManngeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AccountManngeActivity target;

  private View lyPhoneClickView;

  private View lyPasswordUpdateClickView;

  private View lyAuthClickView;

  private View lySettingPayPasswordClickView;

  @UiThread
  public AccountManngeActivity_ViewBinding(AccountManngeActivity target) {
    // Searches the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountManngeActivity_ViewBinding(final AccountManngeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing from the layout, or the view found is not a LinearLayout, the lookup
    // fails with a message built from the descriptive string naming the field and the method.
    target.ly_phone = Utils.castView(view = Utils.findRequiredView(source, R.id.ly_phone, "field 'ly_phone' and method 'onClick'"), R.id.ly_phone, "field 'ly_phone'", LinearLayout.class);
    lyPhoneClickView = view;
    // Each row passes its own view, which is how the activity's onClick tells the rows apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_phone gets no listener, so only the surrounding row reacts to taps.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ly_password_update = Utils.castView(view = Utils.findRequiredView(source, R.id.ly_password_update, "field 'ly_password_update' and method 'onClick'"), R.id.ly_password_update, "field 'ly_password_update'", LinearLayout.class);
    lyPasswordUpdateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly_auth = Utils.castView(view = Utils.findRequiredView(source, R.id.ly_auth, "field 'ly_auth' and method 'onClick'"), R.id.ly_auth, "field 'ly_auth'", LinearLayout.class);
    lyAuthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    target.ly_setting_pay_password = Utils.castView(view = Utils.findRequiredView(source, R.id.ly_setting_pay_password, "field 'ly_setting_pay_password' and method 'onClick'"), R.id.ly_setting_pay_password, "field 'ly_setting_pay_password'", LinearLayout.class);
    lySettingPayPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_setting_pay_password_status = Utils.findRequiredViewAsType(source, R.id.tv_setting_pay_password_status, "field 'tv_setting_pay_password_status'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountManngeActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass from dereferencing
    // click views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_phone = null;
    target.tv_phone = null;
    target.ly_password_update = null;
    target.ly_auth = null;
    target.tv_auth_status = null;
    target.ly_setting_pay_password = null;
    target.tv_setting_pay_password_status = null;

    // Listeners are removed before the view references are dropped, so the rows no longer hold the
    // activity through the anonymous listeners.
    lyPhoneClickView.setOnClickListener(null);
    lyPhoneClickView = null;
    lyPasswordUpdateClickView.setOnClickListener(null);
    lyPasswordUpdateClickView = null;
    lyAuthClickView.setOnClickListener(null);
    lyAuthClickView = null;
    lySettingPayPasswordClickView.setOnClickListener(null);
    lySettingPayPasswordClickView = null;

    // The base unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
