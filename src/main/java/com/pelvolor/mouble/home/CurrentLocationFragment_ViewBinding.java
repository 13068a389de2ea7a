/*
 * Wires a CurrentLocationFragment's views to its fields and clears them again. The constructor
 * stores the fragment and looks up six views in the given root by resource id. unbind nulls the
 * stored fragment first and then the six fields, so the binding can be released only once.
 */
package com.pelvolor.mouble.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class CurrentLocationFragment_ViewBinding implements Unbinder {
  private CurrentLocationFragment target;

  /**
   * Each findRequiredViewAsType call fails with an exception if the id is missing from source or
   * has the wrong type, and the quoted field name is used in that message. Binding therefore
   * either fills all six fields or stops at the first missing view.
   */
  public CurrentLocationFragment_ViewBinding(CurrentLocationFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
    target.refresh_footer = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refresh_footer'", BallPulseFooter.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.ly_adress = Utils.findRequiredViewAsType(source, R.id.ly_adress, "field 'ly_adress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CurrentLocationFragment target = this.target;
    // The stored reference is cleared below, so a second unbind call always ends here with an
    // exception rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.refresh_header = null;
    target.refresh_footer = null;
    target.tv_tip = null;
    target.ly_adress = null;
  }
}
