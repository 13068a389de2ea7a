/*
 * Binds a goods card showing an image sized from the screen width, the goods name, and the price
 * prefixed with the ¥ sign.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.shopAdvGoodsListEntity;
import com.pelvolor.wight.RemoteImageView;

import java.util.List;

import ygg.supper.utils.UiUtils;

public class SellingOutGoodAdapter extends BaseQuickAdapter<shopAdvGoodsListEntity, BaseViewHolder> {
    /**
     * Only the three-argument constructor sets this; convert needs it to read the screen width.
     */
    private Context mContext;

    public SellingOutGoodAdapter(Context mContext, int layoutResId, @Nullable List<shopAdvGoodsListEntity> data) {
        super(layoutResId, data);

        this.mContext=mContext;
    }

    public SellingOutGoodAdapter(@Nullable List<shopAdvGoodsListEntity> data) {
        super(data);
    }

    public SellingOutGoodAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, shopAdvGoodsListEntity item) {

        RemoteImageView iv_good_img = helper.getView(R.id.iv_good_img);
        iv_good_img.setDefaultImageResource(R.drawable.shape_defult_bg);
        iv_good_img.setErrorImageResource(R.drawable.shape_defult_bg);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) iv_good_img.getLayoutParams();
        int w=mContext.getResources().getDisplayMetrics().widthPixels;
        // The height is half the screen width minus 30 dp and is recomputed on each bind: on a
        // 1080-pixel-wide screen where 30 dp is 90 pixels, it is 540 - 90 = 450. The cast assumes
        // the image sits inside a LinearLayout.
        layoutParams.height=w/2-UiUtils.dip2px(mContext,30);
        iv_good_img.setLayoutParams(layoutParams);
        iv_good_img.setImageResource(item.getPicpath());
        helper.setText(R.id.tv_good_content, item.getGoodname());
        helper.setText(R.id.tv_good_price,"\u00A5"+item.getGoodPrice());

    }
}
