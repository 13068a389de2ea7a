/*
 * Binds ten required views of the store application form to fields of StoreApplyEnterActivity: the
 * store image, the name, city, contact, phone and code inputs, the send-code label, the license
 * image, the introduction and the submit button. It extends the base title binding, which binds
 * the shared title views first. unbind clears this class's fields and then lets the base clear its
 * own.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.RemoteImageView;

public class StoreApplyEnterActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private StoreApplyEnterActivity target;

  /**
   * With only the activity given, its window's decor view is the root, so every id is searched in
   * the whole window.
   */
  public StoreApplyEnterActivity_ViewBinding(StoreApplyEnterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StoreApplyEnterActivity_ViewBinding(StoreApplyEnterActivity target, View source) {
    // The base binding runs first so the inherited title fields are set before the form fields are
    // looked up.
    super(target, source);

    this.target = target;

    target.iv_store_img = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'iv_store_img'", RemoteImageView.class);
    target.et_store_name = Utils.findRequiredViewAsType(source, R.id.et_store_name, "field 'et_store_name'", EditText.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_user_name = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'et_user_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.tv_send_code = Utils.findRequiredViewAsType(source, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    target.iv_business_license = Utils.findRequiredViewAsType(source, R.id.iv_business_license, "field 'iv_business_license'", RemoteImageView.class);
    target.et_introduction = Utils.findRequiredViewAsType(source, R.id.et_introduction, "field 'et_introduction'", EditText.class);
    target.bt_sumbit = Utils.findRequiredViewAsType(source, R.id.bt_sumbit, "field 'bt_sumbit'", Button.class);
  }

  /**
   * A second call finds the target already null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    StoreApplyEnterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_store_img = null;
    target.et_store_name = null;
    target.tv_city = null;
    target.et_user_name = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_send_code = null;
    target.iv_business_license = null;
    target.et_introduction = null;
    target.bt_sumbit = null;

    // The base class is cleared last, after this class's own fields, which mirrors the order of
    // construction.
    super.unbind();
  }
}
