/*
 * Fills each row of the confirm-order goods list from one orderCartlist entry with a remote
 * thumbnail, name, spec values, quantity and price. It mirrors the order-detail adapter but reads
 * the cart entity's fields. The price unit comes from the type fixed at construction.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.SureOrderEntity;
import com.pelvolor.wight.RemoteImageView;

import java.util.List;

import ygg.supper.utils.UiUtils;

/**
 * 确认订单的商品列表。type 决定价格的单位：1 现金，2 积分，3 礼品券。
 */
public class OrderGoodAdapter extends BaseQuickAdapter<SureOrderEntity.orderCartlist, BaseViewHolder> {
    private Context mContext;
    private int type;

    public OrderGoodAdapter(Context context, int layoutId, List<SureOrderEntity.orderCartlist> data, int type) {
        super(layoutId, data);
        this.mContext = context;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, SureOrderEntity.orderCartlist item) {
        RemoteImageView remoteImageView = helper.getView(R.id.iv_good_img);
        remoteImageView.setDefaultImageResource(R.drawable.shape_home_good_defult_bg);
        remoteImageView.setErrorImageResource(R.drawable.shape_home_good_defult_bg);
        // The picture path and a 90dp size, converted to pixels, go to the image loader; the
        // default and error placeholders are set first so they apply while loading or on failure.
        remoteImageView.setImageResource1(item.getPicPath(), UiUtils.dip2px(mContext, 90));
        helper.setText(R.id.tv_good_content, item.getGoodname());
        helper.setText(R.id.tv_good_rule, item.getItemvalues());
        helper.setText(R.id.tv_good_number, "x" + item.getQuality());
        // The price comes from getGoodprice. A type outside 1 to 3 writes no price, leaving the
        // row's previous text.
        if (type == 1) {
            helper.setText(R.id.tv_total_money, "¥ " + item.getGoodprice());
        } else if (type == 2) {
            helper.setText(R.id.tv_total_money, item.getGoodprice() + "积分");
        } else if (type == 3) {
            helper.setText(R.id.tv_total_money, item.getGoodprice() + "礼品券");
        }
    }
}
