/*
 * Fills one cell of a viewed-goods list from a MemberViewLogListEntity.goodsList item.
 * BaseQuickAdapter calls convert for each visible row, and convert sizes the image to the screen
 * width, sets placeholder and error drawables, loads the item's picture and shows the price.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.MemberViewLogListEntity;
import com.pelvolor.wight.RemoteRoundCornerImageView;

import java.util.List;

import ygg.supper.utils.UiUtils;

public class FootPrintGoodsAdapter extends BaseQuickAdapter<MemberViewLogListEntity.goodsList, BaseViewHolder> {
    /**
     * Only the constructor that takes a Context sets this, and convert needs it for resources and
     * display metrics.
     */
    private Context mContext;
    public FootPrintGoodsAdapter(Context context, int layoutResId, List<MemberViewLogListEntity.goodsList> data) {
        super(layoutResId, data);
        mContext = context;
    }

    public FootPrintGoodsAdapter(List<MemberViewLogListEntity.goodsList> data) {
        super(data);
    }

    public FootPrintGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, MemberViewLogListEntity.goodsList item) {


        RemoteRoundCornerImageView  view=helper.getView(R.id.iv_good_img);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        // Integer division of the screen width by three, minus UiUtils.dip2px(mContext, 40). For
        // example, a 1080-pixel width gives 360, and if that call returns 120 the image height is
        // 240.
        linearParams.height = mContext.getResources().getDisplayMetrics().widthPixels/3 - UiUtils.dip2px(mContext,40);
        view.setLayoutParams(linearParams);
        view.setDefaultImageResource(R.drawable.shape_home_good_defult_bg);
        view.setErrorImageResource(R.drawable.shape_home_good_defult_bg);
        view.setImageResource(item.getPicpath());



        // The price is shown exactly as getGoodprice returns it, with only the yuan sign
        // prepended.
        helper.setText(R.id.tv_price,"¥"+item.getGoodprice());



    }
}
