/*
 * Binds SearchResultActivity's tab indicator, page container, search box and cancel text from a
 * view tree, after the base class binds its title views. unbind nulls those fields again. The
 * one-argument constructor searches the window's decor view, so the content layout must be in
 * place first.
 */
package com.pelvolor.mouble.home;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchResultActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and throws on a missing id or a view of another type.
    target.mine_indicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mine_indicator'", MagicIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // A repeated unbind throws because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_indicator = null;
    target.vp_content = null;
    target.et_search = null;
    target.tv_cancle = null;

    super.unbind();
  }
}
