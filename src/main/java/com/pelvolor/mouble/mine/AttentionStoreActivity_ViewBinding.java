/*
 * Binds AttentionStoreActivity's list, refresh layout and refresh header by id with ButterKnife;
 * the lookup fails if an id is missing or has the wrong type. None of the three gets a click
 * listener, so unbind only nulls the fields before calling the base unbind, and it throws if
 * called a second time.
 */
package com.pelvolor.mouble.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class AttentionStoreActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AttentionStoreActivity target;

  @UiThread
  public AttentionStoreActivity_ViewBinding(AttentionStoreActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionStoreActivity_ViewBinding(AttentionStoreActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    AttentionStoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;

    super.unbind();
  }
}
