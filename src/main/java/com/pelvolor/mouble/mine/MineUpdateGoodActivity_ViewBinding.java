/*
 * Finds the four views this activity marks with @BindView in the given root and stores them in its
 * fields, after the base class binds its own views; unbind clears them. The one-argument
 * constructor uses the window's decor view as the root, so it must run after the layout is set.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MineUpdateGoodActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineUpdateGoodActivity target;

  @UiThread
  public MineUpdateGoodActivity_ViewBinding(MineUpdateGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineUpdateGoodActivity_ViewBinding(MineUpdateGoodActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup fails if the id is missing from the root or the view found there is of another
    // type.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
    target.bt_associat = Utils.findRequiredViewAsType(source, R.id.bt_associat, "field 'bt_associat'", Button.class);
  }

  @Override
  public void unbind() {
    MineUpdateGoodActivity target = this.target;
    // A second unbind throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;
    target.bt_associat = null;

    // This class's fields are nulled first, then the base class clears the views it bound.
    super.unbind();
  }
}
