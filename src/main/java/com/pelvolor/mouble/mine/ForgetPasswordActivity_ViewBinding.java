/*
 * Binds the forget-password screen's phone, password, confirmation and code inputs, the send-code
 * text and the submit button into ForgetPasswordActivity's fields, after the base title bindings.
 * The constructor assigns each field in turn. unbind nulls them before calling the base unbind, so
 * the fields are set before initViews attaches its click streams.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class ForgetPasswordActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The decor view is the search root, so all six ids must be present in the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a different widget class throws here, naming the field.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_agin_password = Utils.findRequiredViewAsType(source, R.id.et_agin_password, "field 'et_agin_password'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    target.bt_sumbit = Utils.findRequiredViewAsType(source, R.id.bt_sumbit, "field 'bt_sumbit'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Throws on a second call, because target is already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.et_agin_password = null;
    target.et_code = null;
    target.tv_send_code = null;
    target.bt_sumbit = null;

    super.unbind();
  }
}
