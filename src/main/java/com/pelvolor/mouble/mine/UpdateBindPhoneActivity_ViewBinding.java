/*
 * ButterKnife binding for UpdateBindPhoneActivity: the constructor looks up the two text fields,
 * the send-code text and the confirm button by id in the given root and assigns them to the
 * activity's fields, and unbind clears them again.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class UpdateBindPhoneActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private UpdateBindPhoneActivity target;

  public UpdateBindPhoneActivity_ViewBinding(UpdateBindPhoneActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateBindPhoneActivity_ViewBinding(UpdateBindPhoneActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_new_phone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'et_new_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
  }

  @Override
  public void unbind() {
    UpdateBindPhoneActivity target = this.target;
    // A second unbind call fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_new_phone = null;
    target.et_code = null;
    target.tv_send_code = null;
    target.bt_confirm = null;

    // This class's fields are cleared before the base class releases its own bindings.
    super.unbind();
  }
}
