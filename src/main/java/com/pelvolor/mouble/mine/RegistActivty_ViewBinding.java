/*
 * Connects the sign-up activity's eight view fields to the views in its layout, after the base
 * title bindings. The one-argument constructor searches the window's decor view, and the
 * two-argument form searches any given root. Each lookup is required and type-checked, so a
 * missing id or a view of the wrong class fails during binding, not later in use. unbind clears
 * every one of these fields, then lets the base class clear its own.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class RegistActivty_ViewBinding extends BaseTitleActivity_ViewBinding {
  private RegistActivty target;

  public RegistActivty_ViewBinding(RegistActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistActivty_ViewBinding(RegistActivty target, View source) {
    super(target, source);

    this.target = target;

    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    target.bt_regist = Utils.findRequiredViewAsType(source, R.id.bt_regist, "field 'bt_regist'", Button.class);
    target.et_invite_code = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    target.tv_agree_agw = Utils.findRequiredViewAsType(source, R.id.tv_agree_agw, "field 'tv_agree_agw'", TextView.class);
  }

  @Override
  public void unbind() {
    RegistActivty target = this.target;
    // Because target is nulled on the first unbind, calling it again throws rather than silently
    // doing nothing. The fields are nulled through a local copy so the activity no longer holds
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.et_confirm_password = null;
    target.et_code = null;
    target.tv_send_code = null;
    target.bt_regist = null;
    target.et_invite_code = null;
    target.tv_agree_agw = null;

    super.unbind();
  }
}
