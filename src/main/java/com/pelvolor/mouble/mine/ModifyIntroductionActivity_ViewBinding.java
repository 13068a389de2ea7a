/*
 * Binds et_introdution on top of the title views bound by BaseTitleActivity_ViewBinding. The
 * one-argument constructor uses the window's decor view as the root. unbind clears this class's
 * field before calling super.unbind, and a second call throws IllegalStateException.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class ModifyIntroductionActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ModifyIntroductionActivity target;

  public ModifyIntroductionActivity_ViewBinding(ModifyIntroductionActivity target) {
    // Delegates with the activity's decor view, so every view is looked up in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyIntroductionActivity_ViewBinding(ModifyIntroductionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_introdution = Utils.findRequiredViewAsType(source, R.id.et_introdution, "field 'et_introdution'", EditText.class);
  }

  @Override
  public void unbind() {
    ModifyIntroductionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_introdution = null;

    super.unbind();
  }
}
