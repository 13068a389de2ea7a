/*
 * Builds each row of a points-area goods list from a remote image, the formatted goods price
 * followed by the 积分 label, and the goods name. The image height is a third of the screen width
 * minus dip2px(30), and the old-price view is hidden on every bind.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.MallHomeGoodsEntity;
import com.pelvolor.wight.RemoteImageView;

import java.util.List;

import ygg.supper.utils.UiUtils;

public class InterGralAreaGoodAdapter extends BaseQuickAdapter<MallHomeGoodsEntity, BaseViewHolder> {
    private Context mContext;

    /**
     * Only this constructor sets mContext, which convert needs for the screen width.
     */
    public InterGralAreaGoodAdapter(Context mContext,int layoutResId, List<MallHomeGoodsEntity> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public InterGralAreaGoodAdapter(List<MallHomeGoodsEntity> data) {
        super(data);
    }

    public InterGralAreaGoodAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallHomeGoodsEntity item) {
        RemoteImageView img = helper.getView(R.id.iv_good_img);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        layoutParams.height = mContext.getResources().getDisplayMetrics().widthPixels / 3 - UiUtils.dip2px(mContext, 30);
        img.setLayoutParams(layoutParams);

        img.setDefaultImageResource(R.drawable.shape_home_good_defult_bg);
        img.setErrorImageResource(R.drawable.shape_home_good_defult_bg);
        // The computed height is passed with the URL, matching the view height set above.
        img.setImageResource1(item.getPicpath(), layoutParams.height);

        TextView price = helper.getView(R.id.tv_good_price);
        price.setText (UiUtils.fmtMicrometer(item.getGoodprice()) + "积分");

        TextView tvOldPrice = helper.getView(R.id.tv_old_good_price);
        // Hidden on every bind, so a recycled row never shows an old price.
        tvOldPrice.setVisibility(View.GONE);

          helper.setText(R.id.tv_good_content,item.getGoodName());
    }
}
