/*
 * Fills one goods row inside an order with its image, name, spec values, quantity and a unit price
 * whose wording depends on the type given to the four-argument constructor.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.MineOrderListEntity;
import com.pelvolor.wight.RemoteImageView;

import java.util.List;

import ygg.supper.utils.UiUtils;

/**
 * The two shorter constructors leave type at 0, so rows built through them get no price text.
 */
public class MineOrderGoodAdapter extends BaseQuickAdapter<MineOrderListEntity.records.goodsList, BaseViewHolder> {
    private Context mContext;
    private int type;

    public MineOrderGoodAdapter(Context context, int layoutId, List<MineOrderListEntity.records.goodsList> data,int type) {
      super(layoutId, data);
        this.mContext = context;
      this.type = type;
    }

  public MineOrderGoodAdapter(List<MineOrderListEntity.records.goodsList> data) {
    super(data);
  }

  public MineOrderGoodAdapter(int layoutResId) {
    super(layoutResId);
  }

    @Override
    protected void convert(BaseViewHolder helper, MineOrderListEntity.records.goodsList item) {
      RemoteImageView remoteImageView = helper.getView(R.id.iv_good_img);
      remoteImageView.setDefaultImageResource(R.drawable.shape_home_good_defult_bg);
      remoteImageView.setErrorImageResource(R.drawable.shape_home_good_defult_bg);
      // The size is 90 dp converted to pixels with mContext; the placeholder and error drawables
      // are set first so they apply to this load.
      remoteImageView.setImageResource1(item.getGoodImg(), UiUtils.dip2px(mContext, 90));
      helper.setText(R.id.tv_good_content,item.getGoodsName());
      helper.setText(R.id.tv_good_rule,item.getItemValues());
      helper.setText(R.id.tv_good_number,"x"+item.getQuality());
      // type 1 puts a currency sign before the price, and 2 and 3 add different unit suffixes
      // after it; any other value leaves the price view as it was.
      if (type == 1){
        helper.setText(R.id.tv_total_money,"¥ "+item.getSinglePrice());
      }else if (type == 2){
        helper.setText(R.id.tv_total_money,item.getSinglePrice()+"积分");
      }else if (type == 3){
        helper.setText(R.id.tv_total_money,item.getSinglePrice()+"礼品券");
      }


    }



}
