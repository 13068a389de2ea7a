/*
 * Binds SearchActivity's search box, cancel text, history container and tag layout from a view
 * tree, after the base class binds its title views. unbind nulls those fields again. Without an
 * explicit source view, the window's decor view is searched.
 */
package com.pelvolor.mouble.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.FlowLayout.TagFlowLayout;

public class SearchActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.ly_history_search = Utils.findRequiredViewAsType(source, R.id.ly_history_search, "field 'ly_history_search'", LinearLayout.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Guards against a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancle = null;
    target.ly_history_search = null;
    target.id_flowlayout = null;

    super.unbind();
  }
}
