/*
 * Fills each row of a recommended-goods list with a remote image, the goods name and a ¥-prefixed
 * price, and sizes the image from the screen width.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.shopAdvGoodsListEntity;
import com.pelvolor.wight.RemoteImageView;

import java.util.List;

import ygg.supper.utils.UiUtils;

public class GoodDetailStoreRecommendAdapter extends BaseQuickAdapter<shopAdvGoodsListEntity, BaseViewHolder> {
    private Context mContext;

    /**
     * Only this constructor sets mContext, which convert reads for the screen width and the dp
     * conversion.
     */
    public GoodDetailStoreRecommendAdapter(Context mContext,int layoutResId, List<shopAdvGoodsListEntity> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public GoodDetailStoreRecommendAdapter(List<shopAdvGoodsListEntity> data) {
        super(data);
    }

    public GoodDetailStoreRecommendAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, shopAdvGoodsListEntity item) {
        RemoteImageView img = helper.getView(R.id.iv_good_img);
        // The same background shape is shown while the image loads and when loading fails.
        img.setDefaultImageResource(R.drawable.shape_defult_bg);
        img.setErrorImageResource(R.drawable.shape_defult_bg);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
        // The height is a third of the screen width minus dip2px(30). On a 1080 px screen where
        // dip2px returns 90, that is 360 - 90 = 270 px, and the same value is passed to the image
        // load below.
        layoutParams.height = mContext.getResources().getDisplayMetrics().widthPixels / 3 - UiUtils.dip2px(mContext, 30);
        img.setLayoutParams(layoutParams);

        img.setImageResource1(item.getPicpath(), layoutParams.height);

        helper.setText(R.id.tv_good_content, item.getGoodname());
        helper.setText(R.id.tv_good_price, "¥" + item.getGoodPrice());
    }
}
