/*
 * Binds the password input and tip views from the layout into the activity's fields, failing if
 * either id is missing or of the wrong type.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.PasswordInputView;

public class SettingPayPasswordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SettingPayPasswordActivity target;

  public SettingPayPasswordActivity_ViewBinding(SettingPayPasswordActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SettingPayPasswordActivity_ViewBinding(SettingPayPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.again_paypswd_pet = Utils.findRequiredViewAsType(source, R.id.again_paypswd_pet, "field 'again_paypswd_pet'", PasswordInputView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPayPasswordActivity target = this.target;
    // Unbinding is allowed once: target is nulled first, so a second call throws here before any
    // field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.again_paypswd_pet = null;
    target.tv_tip = null;

    // The parent unbind runs last, after this class's fields are cleared.
    super.unbind();
  }
}
