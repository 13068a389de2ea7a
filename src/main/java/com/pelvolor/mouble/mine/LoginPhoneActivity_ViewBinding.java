/*
 * Binds LoginPhoneActivity's two input fields, the forgot-password text and the login button to
 * their views by id, after the base class has done its own binding, and nulls them on unbind.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class LoginPhoneActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LoginPhoneActivity target;

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is missing or has another view type, with the field name in
    // the message.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.tv_forget_password = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tv_forget_password'", TextView.class);
    target.bt_login = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'bt_login'", Button.class);
  }

  @Override
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than run twice. Base bindings are
    // released last, after this class's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.tv_forget_password = null;
    target.bt_login = null;

    super.unbind();
  }
}
