/*
 * Binds the five view fields of SearchGoodsResultActivity from its layout when constructed and
 * nulls them again on unbind, on top of the fields the base title binding handles through super.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchGoodsResultActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  private SearchGoodsResultActivity target;

  @UiThread
  public SearchGoodsResultActivity_ViewBinding(SearchGoodsResultActivity target) {
    // With no source view given, lookups run against the window's decor view, so the whole
    // activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGoodsResultActivity_ViewBinding(SearchGoodsResultActivity target, View source) {
    // The base binding runs first, so its fields are set before these.
    super(target, source);

    this.target = target;

    target.mine_indicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mine_indicator'", MagicIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchGoodsResultActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mine_indicator = null;
    target.vp_content = null;
    target.iv_title_back = null;
    target.et_search = null;
    target.iv_more = null;

    // Base fields are cleared after this class's own, which is the reverse of the constructor's
    // order.
    super.unbind();
  }
}
