/*
 * Finds the three views this activity marks with @BindView in the given root and stores them,
 * after the base class binds its own; unbind nulls them and then lets the base class clear its
 * views. The view with id refresh_header must be a BezierRadarHeader, or the lookup fails.
 */
package com.pelvolor.mouble.mine;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;

public class MineVouchersActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineVouchersActivity target;

  @UiThread
  public MineVouchersActivity_ViewBinding(MineVouchersActivity target) {
    // The decor view only contains the layout's views after the content view is set, so this must
    // run after that.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineVouchersActivity_ViewBinding(MineVouchersActivity target, View source) {
    super(target, source);
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", BezierRadarHeader.class);
  }

  @Override
  public void unbind() {
    MineVouchersActivity target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;

    super.unbind();
  }
}
