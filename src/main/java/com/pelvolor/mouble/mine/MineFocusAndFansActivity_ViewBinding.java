/*
 * Binds MineFocusAndFansActivity's indicator and pager on top of the title bindings of
 * BaseTitleActivity_ViewBinding. The base constructor runs first, and unbind clears this class's
 * two fields before handing over to the base unbind.
 */
package com.pelvolor.mouble.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineFocusAndFansActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineFocusAndFansActivity target;

  @UiThread
  public MineFocusAndFansActivity_ViewBinding(MineFocusAndFansActivity target) {
    // The window's decor view is the search root, so the lookups cover the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineFocusAndFansActivity_ViewBinding(MineFocusAndFansActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mine_indicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mine_indicator'", MagicIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineFocusAndFansActivity target = this.target;
    // Clearing target on the first call makes a second unbind throw before the base fields are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_indicator = null;
    target.vp_content = null;

    // The base class clears its own fields after this class has cleared the indicator and pager.
    super.unbind();
  }
}
