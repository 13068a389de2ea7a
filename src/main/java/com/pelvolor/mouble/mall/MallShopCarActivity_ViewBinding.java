/*
 * Binds the shopping cart screen's list, refresh layout and header, select-all checkbox and total
 * and settlement text views onto fields of MallShopCarActivity. No click listeners are set, so
 * unbind only nulls the fields and then calls the base unbind.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class MallShopCarActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MallShopCarActivity target;

  /**
   * Roots the lookups at the window's decor view, so the cart layout must already be inflated.
   */
  public MallShopCarActivity_ViewBinding(MallShopCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallShopCarActivity_ViewBinding(MallShopCarActivity target, View source) {
    // The base title views are bound from the same source first.
    super(target, source);

    this.target = target;

    // Each required lookup throws IllegalStateException if the id is missing or of another type,
    // and the quoted text names the field in that error.
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    // The refresh layout and its header are bound as two separate fields, each checked against its
    // own class.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
    target.tv_total_number = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'tv_total_number'", TextView.class);
    target.tv_mannege = Utils.findRequiredViewAsType(source, R.id.tv_mannege, "field 'tv_mannege'", TextView.class);
    target.cb_all = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cb_all'", CheckBox.class);
    target.tv_total_money_tip = Utils.findRequiredViewAsType(source, R.id.tv_total_money_tip, "field 'tv_total_money_tip'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_settlement = Utils.findRequiredViewAsType(source, R.id.tv_settlement, "field 'tv_settlement'", TextView.class);
  }

  @Override
  public void unbind() {
    MallShopCarActivity target = this.target;
    // A second call finds target null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
    target.refreshLayout = null;
    target.refresh_header = null;
    target.tv_total_number = null;
    target.tv_mannege = null;
    target.cb_all = null;
    target.tv_total_money_tip = null;
    target.tv_total_money = null;
    target.tv_settlement = null;

    super.unbind();
  }
}
