/*
 * Looks up eight required views in the given root view and stores them in the
 * StoreAllGoodFragment's fields: the sort row, the sales label, the list, and the refresh layout
 * with its header and footer. unbind sets them back to null. The constructor must run before
 * unbind, and unbind works only once per binding.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class StoreAllGoodFragment_ViewBinding implements Unbinder {
  private StoreAllGoodFragment target;

  /**
   * Each lookup fails at once if its id is missing or the view has the wrong type, so a layout
   * without one of these views throws here rather than leaving a null field.
   */
  public StoreAllGoodFragment_ViewBinding(StoreAllGoodFragment target, View source) {
    this.target = target;

    target.ly_comprehensive = Utils.findRequiredViewAsType(source, R.id.ly_comprehensive, "field 'ly_comprehensive'", LinearLayout.class);
    target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    target.iv_comprehensive = Utils.findRequiredViewAsType(source, R.id.iv_comprehensive, "field 'iv_comprehensive'", ImageView.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
    target.refresh_footer = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refresh_footer'", BallPulseFooter.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is cleared first, so a second unbind finds
    // null and throws instead of silently clearing fields again.
    StoreAllGoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_comprehensive = null;
    target.tv_comprehensive = null;
    target.iv_comprehensive = null;
    target.tv_sales = null;
    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;
    target.refresh_footer = null;
  }
}
