/*
 * Binds each comment photo URL to a rounded image view, sizing its height from the screen width so
 * thumbnails in the three-column grid scale with the device.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.wight.RemoteRoundCornerImageView;

import java.util.List;

import ygg.supper.utils.UiUtils;

public class MineCommentImgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * Set only by the three-argument constructor; convert reads it for display metrics and the dp
     * conversion.
     */
    private Context mContext;
    public MineCommentImgAdapter(Context context,int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.mContext = context;
    }
    public MineCommentImgAdapter(List<String> data) {
        super(data);
    }
    public MineCommentImgAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        RemoteRoundCornerImageView  imageView = helper.getView(R.id.iv_good_img);

        // The cast requires LinearLayout params, that is a LinearLayout parent, or it throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Height is a third of the screen width minus 40dp; e.g. on a 1080px-wide screen where
        // 40dp is 120px, 360 - 120 = 240px.
        layoutParams.height = mContext.getResources().getDisplayMetrics().widthPixels/3-UiUtils.dip2px(mContext, 40.0F);
        imageView.setLayoutParams(layoutParams);
        imageView.setDefaultImageResource(R.drawable.shape_home_good_defult_bg);
        imageView.setErrorImageResource(R.drawable.shape_home_good_defult_bg);
        imageView.setImageResource(item);
    }
}
