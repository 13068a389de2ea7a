/*
 * Fills one row of a followed-store list. It loads the store logo into a rounded image at 64 dp,
 * shows the name, a five-star rating parsed from a string and three score texts, and wires the
 * row's button to open the store detail screen by shop id through ARouter. Binding a row reads
 * mContext both for the dp-to-pixel size and for navigation, so the adapter relies on the
 * constructor that supplies a context.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.AttentionStoreListEntity;
import com.pelvolor.wight.RemoteRoundCornerImageView;

import java.util.List;

import ygg.supper.utils.UiUtils;

public class AttentionStoreAdapter extends BaseQuickAdapter<AttentionStoreListEntity, BaseViewHolder> {
    /**
     * Assigned only by the three-argument constructor; the other two leave it null.
     */
    private Context mContext;
    public AttentionStoreAdapter(Context context,int layoutResId, List<AttentionStoreListEntity> data) {
        super(layoutResId, data);
        mContext=context;
    }

    public AttentionStoreAdapter(List<AttentionStoreListEntity> data) {
        super(data);
    }

    public AttentionStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AttentionStoreListEntity item) {
        RemoteRoundCornerImageView imageView = helper.getView(R.id.iv_store_img);
        imageView.setDefaultImageResource(R.drawable.shape_defult_bg);
        imageView.setErrorImageResource(R.drawable.shape_defult_bg);
        imageView.setImageResource1(item.getLogo(), UiUtils.dip2px(mContext,64));
        helper.setText(R.id.tv_store_name,item.getShopname());
        RatingBar rb_shopStar = helper.getView(R.id.rb_shopStar);
        // Five stars in half-star steps, so a rating such as 3.5 shows three full stars and one
        // half star.
        rb_shopStar.setMax(5);
        rb_shopStar.setNumStars(5);
        rb_shopStar.setStepSize(0.5f);
        // The star value arrives as text, and a value that is not a number makes Float.parseFloat
        // throw.
        rb_shopStar.setRating(Float.parseFloat(item.getShopStar()));
        TextView btn= helper.getView(R.id.tv_to_store_home);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final so that the click listener can capture this row's shop id when the
                // row is bound.
                ARouter.getInstance().build("/app/module/storeDetailActivity").
                        withInt("shopId",item.getShopId()).navigation(mContext);
            }
        });
        helper.setText(R.id.tv_intScore,item.getIntScore());
        helper.setText(R.id.tv_serveScore,item.getServeScore());
        helper.setText(R.id.tv_postScore,item.getPostScore());
    }

}
