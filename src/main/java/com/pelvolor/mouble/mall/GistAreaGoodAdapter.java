/*
 * Fills one goods cell from a MallHomeGoodsEntity. The image height is set to a third of the
 * screen width minus a 30dp margin. Then the picture is loaded, the price is shown with a fixed
 * suffix, the old-price view is hidden, and the goods name is set.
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

public class GistAreaGoodAdapter extends BaseQuickAdapter<MallHomeGoodsEntity, BaseViewHolder> {
    /**
     * Only the three-argument constructor sets this. convert reads it for the screen width and for
     * the dp conversions.
     */
    private Context mContext;

    public GistAreaGoodAdapter(Context context, int layoutResId, List<MallHomeGoodsEntity> data) {
        super(layoutResId, data);
        mContext = context;
    }

    public GistAreaGoodAdapter(List<MallHomeGoodsEntity> data) {
        super(data);
    }

    public GistAreaGoodAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallHomeGoodsEntity item) {
        RemoteImageView iv_good_img = helper.getView(R.id.iv_good_img);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) iv_good_img.getLayoutParams(); //取控件当前的布局参数
        // For example, a 1080px-wide screen gives 360, and if dip2px(…, 30) returns 90, the image
        // is 270px tall.
        linearParams.height = mContext.getResources().getDisplayMetrics().widthPixels / 3 - UiUtils.dip2px(mContext, 30);
        iv_good_img.setLayoutParams(linearParams);
        iv_good_img.setDefaultImageResource(R.drawable.shape_home_good_defult_bg);
        iv_good_img.setErrorImageResource(R.drawable.shape_home_good_defult_bg);
        // The second argument is the computed height passed through dip2px again.
        iv_good_img.setImageResource1(item.getPicpath(), UiUtils.dip2px(mContext, linearParams.height));


        TextView pricetextview = helper.getView(R.id.tv_good_price);
        // The formatted price comes first, followed directly by the fixed suffix, with no space
        // between them.
        pricetextview.setText(UiUtils.fmtMicrometer(item.getGoodprice()) + "礼品券");

        //原价
        TextView teloriginalcost = helper.getView(R.id.tv_old_good_price);
        // Hidden for every item, so no original price is ever shown in this cell.
        teloriginalcost.setVisibility(View.GONE);


        helper.setText(R.id.tv_good_content, item.getGoodName());
    }
}
