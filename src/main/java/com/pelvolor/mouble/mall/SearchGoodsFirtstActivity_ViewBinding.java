/*
 * Binds the five views that the activity marks with @BindView into its fields, after the base
 * class binds its own. The views come from the given source view, or from the window's decor view
 * when no source is given. unbind nulls those fields and then lets the base class unbind. A second
 * unbind throws IllegalStateException, because target is already null.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.FlowLayout.TagFlowLayout;

public class SearchGoodsFirtstActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SearchGoodsFirtstActivity target;

  public SearchGoodsFirtstActivity_ViewBinding(SearchGoodsFirtstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchGoodsFirtstActivity_ViewBinding(SearchGoodsFirtstActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the id is missing from the layout
    // or the view has another type.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.ly_history_search = Utils.findRequiredViewAsType(source, R.id.ly_history_search, "field 'ly_history_search'", LinearLayout.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.tv_search_title = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tv_search_title'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later unbind call hit the check above.
    SearchGoodsFirtstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.tv_cancle = null;
    target.ly_history_search = null;
    target.id_flowlayout = null;
    target.tv_search_title = null;

    super.unbind();
  }
}
