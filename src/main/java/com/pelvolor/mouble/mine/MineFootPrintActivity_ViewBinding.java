/*
 * Binds the footprint screen's list, refresh container and refresh header into fields on the
 * activity, after the parent title binding has done its own lookups, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. unbind nulls these fields
 * before handing off to the parent, and a second call throws.
 */
package com.pelvolor.mouble.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MineFootPrintActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineFootPrintActivity target;

  public MineFootPrintActivity_ViewBinding(MineFootPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFootPrintActivity_ViewBinding(MineFootPrintActivity target, View source) {
    // The parent binds its views first, so they are in place before these lookups run.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    MineFootPrintActivity target = this.target;
    // The target was nulled by the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;

    // The parent clears its own fields last, after this subclass's fields.
    super.unbind();
  }
}
