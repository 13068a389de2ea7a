/*
 * Binds et_nick_name after BaseTitleActivity_ViewBinding binds the title views. The one-argument
 * constructor binds against the window's decor view. unbind nulls et_nick_name, then the base
 * bindings, and throws IllegalStateException if called twice.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class ModifyNickNameActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ModifyNickNameActivity target;

  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target) {
    // Uses the decor view as the root, so every view is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyNickNameActivity_ViewBinding(ModifyNickNameActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_nick_name = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'et_nick_name'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nick_name = null;

    super.unbind();
  }
}
