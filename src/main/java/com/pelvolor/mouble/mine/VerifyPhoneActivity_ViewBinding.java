/*
 * Finds the phone label, send-code button and code input by id in a given root view, by default
 * the window's decor view, stores them in the activity's fields, and clears those fields again on
 * unbind.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.PasswordInputView;

public class VerifyPhoneActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private VerifyPhoneActivity target;

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", PasswordInputView.class);
  }

  @Override
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.tv_send_code = null;
    target.code = null;

    super.unbind();
  }
}
