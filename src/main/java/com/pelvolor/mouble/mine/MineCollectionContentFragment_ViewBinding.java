/*
 * Fills MineCollectionContentFragment's three view fields from an inflated view tree and clears
 * them again on unbind. The constructor must get the root that holds all three ids. Each lookup
 * throws IllegalStateException, naming the field, when its id is missing or the view has another
 * type.
 */
package com.pelvolor.mouble.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MineCollectionContentFragment_ViewBinding implements Unbinder {
  private MineCollectionContentFragment target;

  @UiThread
  public MineCollectionContentFragment_ViewBinding(MineCollectionContentFragment target,
      View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCollectionContentFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views once the bindings are
    // released.
    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;
  }
}
