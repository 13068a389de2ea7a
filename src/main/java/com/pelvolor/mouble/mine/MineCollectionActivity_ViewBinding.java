/*
 * Looks up MineCollectionActivity's indicator and pager by id in the given root, after the base
 * binding, and clears both on unbind.
 */
package com.pelvolor.mouble.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCollectionActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineCollectionActivity target;

  public MineCollectionActivity_ViewBinding(MineCollectionActivity target) {
    // Falls back to the window decor view, which requires the layout to be inflated already.
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectionActivity_ViewBinding(MineCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if either id is missing or does not have the requested view type.
    target.mine_indicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mine_indicator'", MagicIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MineCollectionActivity target = this.target;
    // Unbinding a second time throws, and the base bindings are released after these two fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_indicator = null;
    target.vp_content = null;

    super.unbind();
  }
}
