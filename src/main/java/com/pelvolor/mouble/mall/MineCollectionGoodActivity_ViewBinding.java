/*
 * Binds the collection screen's list, refresh layout and refresh header on top of the title views
 * that the base binding handles. The constructor runs the base binding first, and unbind clears
 * this class's fields before handing over to the base unbind.
 */
package com.pelvolor.mouble.mall;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MineCollectionGoodActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Kept apart from the base binding's own reference, so this class can detect a second unbind on
   * its own.
   */
  private MineCollectionGoodActivity target;

  public MineCollectionGoodActivity_ViewBinding(MineCollectionGoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectionGoodActivity_ViewBinding(MineCollectionGoodActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required and typed, so a missing id or a wrong view class throws while
    // binding.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    MineCollectionGoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;

    // Runs after this class's fields are cleared, so the base class releases its title bindings
    // last.
    super.unbind();
  }
}
