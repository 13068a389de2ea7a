/*
 * Butter Knife binding that assigns viewPager from the layout after the base binding has run, and
 * clears it again on unbind.
 */
package com.pelvolor.mouble;

import android.view.View;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.luck.picture.lib.widget.PreviewViewPager;

public class CommontPreviewActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private CommontPreviewActivity target;

  public CommontPreviewActivity_ViewBinding(CommontPreviewActivity target) {
    // With no view given, binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CommontPreviewActivity_ViewBinding(CommontPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'viewPager'", PreviewViewPager.class);
  }

  @Override
  public void unbind() {
    CommontPreviewActivity target = this.target;
    // Unbinding a second time throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // The field is cleared before super.unbind releases the base bindings.
    target.viewPager = null;

    super.unbind();
  }
}
