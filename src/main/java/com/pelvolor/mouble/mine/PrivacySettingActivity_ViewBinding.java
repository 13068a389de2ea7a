/*
 * Binds the privacy screen's single Switch to the activity's swch_on_of_off field, after the base
 * title bindings, and clears it on unbind. The one-argument constructor uses the window's decor
 * view as the root for the lookup.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class PrivacySettingActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PrivacySettingActivity target;

  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.swch_on_of_off = Utils.findRequiredViewAsType(source, R.id.swch_on_of_off, "field 'swch_on_of_off'", Switch.class);
  }

  @Override
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swch_on_of_off = null;

    super.unbind();
  }
}
