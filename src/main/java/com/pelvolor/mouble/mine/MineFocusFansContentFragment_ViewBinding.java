/*
 * Connects the fragment's four view fields to views found by id under the given root. Each lookup
 * requires the view to exist and to have the field's type. unbind clears those fields and can run
 * only once.
 */
package com.pelvolor.mouble.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;

public class MineFocusFansContentFragment_ViewBinding implements Unbinder {
  private MineFocusFansContentFragment target;

  public MineFocusFansContentFragment_ViewBinding(MineFocusFansContentFragment target,
      View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", BezierRadarHeader.class);
    target.refresh_footer = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refresh_footer'", BallPulseFooter.class);
  }

  @Override
  public void unbind() {
    MineFocusFansContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail at the null check above.
    this.target = null;

    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;
    target.refresh_footer = null;
  }
}
