/*
 * Binds MineQrActivity's QR image and save button on top of the title bindings done by the base
 * class, and clears them on unbind.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.RemoteImageView;

public class MineQrActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineQrActivity target;

  public MineQrActivity_ViewBinding(MineQrActivity target) {
    // With no view given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MineQrActivity_ViewBinding(MineQrActivity target, View source) {
    super(target, source);
    this.target = target;

    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", RemoteImageView.class);
    target.save_img = Utils.findRequiredViewAsType(source, R.id.save_img, "field 'save_img'", Button.class);
  }

  @Override
  public void unbind() {
    MineQrActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qr = null;
    target.save_img = null;

    // This class clears its own fields first, and then the base class clears the title bindings.
    super.unbind();
  }
}
