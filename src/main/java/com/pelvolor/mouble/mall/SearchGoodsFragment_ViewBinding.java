/*
 * Binds the view fields of SearchGoodsFragment to views found by id in the given root, and sends
 * clicks on tv_sales to the fragment's onClick. The constructor fills every field and unbind
 * clears them all. unbind may run only once: it nulls target, so a second call throws
 * IllegalStateException.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SearchGoodsFragment_ViewBinding implements Unbinder {
  private SearchGoodsFragment target;

  private View tvSalesView;

  public SearchGoodsFragment_ViewBinding(final SearchGoodsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, citing the quoted field description, when the id is missing
    // from the layout or the view has another type.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
    target.refresh_footer = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refresh_footer'", BallPulseFooter.class);
    target.ly_comprehensive = Utils.findRequiredViewAsType(source, R.id.ly_comprehensive, "field 'ly_comprehensive'", LinearLayout.class);
    target.tv_comprehensive = Utils.findRequiredViewAsType(source, R.id.tv_comprehensive, "field 'tv_comprehensive'", TextView.class);
    target.iv_comprehensive = Utils.findRequiredViewAsType(source, R.id.iv_comprehensive, "field 'iv_comprehensive'", ImageView.class);
    // tv_sales is looked up and cast in two steps because the same view also gets a click
    // listener; the view is kept in tvSalesView so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.tv_sales, "field 'tv_sales' and method 'onClick'");
    target.tv_sales = Utils.castView(view, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    tvSalesView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so rapid
    // taps on sales start one query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ly_screen = Utils.findRequiredViewAsType(source, R.id.ly_screen, "field 'ly_screen'", LinearLayout.class);
    target.tv_screen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tv_screen'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;
    target.refresh_footer = null;
    target.ly_comprehensive = null;
    target.tv_comprehensive = null;
    target.iv_comprehensive = null;
    target.tv_sales = null;
    target.ly_screen = null;
    target.tv_screen = null;
    target.tv_tip = null;

    // Removing the listener drops its reference to the fragment along with the view.
    tvSalesView.setOnClickListener(null);
    tvSalesView = null;
  }
}
