/*
 * Adapter for goods tiles that loads each item's picture through Glide into an ImageView sized
 * from the screen width, with type choosing between two looks. Type 0 gives a shorter image with
 * only the top corners rounded and shows a formatted price. Any other type uses the full
 * quarter-width height, rounds all corners and hides the price.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.MallHomeGoodsEntity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import ygg.supper.utils.UiUtils;

public class HomeGoodsListAdapter extends BaseQuickAdapter<MallHomeGoodsEntity, BaseViewHolder> {
    private Context mContext;
    /**
     * Compared only against 0 and read on every bind. It is private and set only by the first
     * constructor, so it stays fixed for the adapter's life.
     */
    private int type;

    /**
     * Only this constructor sets mContext and type. The others leave mContext null and type 0, and
     * convert reads mContext.
     */
    public HomeGoodsListAdapter(Context mContext, int layoutResId, List<MallHomeGoodsEntity> data, int type) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.type = type;
    }

    public HomeGoodsListAdapter(List<MallHomeGoodsEntity> data) {
        super(data);
    }

    public HomeGoodsListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallHomeGoodsEntity item) {
        ImageView roundedImageView = helper.getView(R.id.rv_goods_img);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) roundedImageView.getLayoutParams();
        // The height is a quarter of the screen width, less dip2px(25) for type 0. On a 1080 px
        // screen where dip2px(25) returns 75, that is 270 - 75 = 195 px.
        if (type == 0) {
            layoutParams.height = mContext.getResources().getDisplayMetrics().widthPixels / 4 - UiUtils.dip2px(mContext, 25);
        } else {
            layoutParams.height = mContext.getResources().getDisplayMetrics().widthPixels / 4 - UiUtils.dip2px(mContext, 0);
        }
        roundedImageView.setLayoutParams(layoutParams);

        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.shape_home_good_defult_bg)                //占位的图片资源，规定正在加载图片的时候显示的资源
                .error(R.drawable.shape_home_good_defult_bg);                     //加载失败的时候显示的图片资源

        // MultiTransformation applies the list in order, so the bitmap is center-cropped first and
        // the rounding is then drawn on the cropped result.
        List<Transformation<Bitmap>> transformationList = new ArrayList<>();
        transformationList.add(new CenterCrop());        //填充
        if (type == 0) {
            // The radius is dip2px(4) with no margin. These two transformations round only the
            // top-left and top-right corners, leaving the bottom corners square.
            transformationList.add(new RoundedCornersTransformation(UiUtils.dip2px(mContext, 4), 0, RoundedCornersTransformation.CornerType.TOP_LEFT));
            transformationList.add(new RoundedCornersTransformation(UiUtils.dip2px(mContext, 4), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
        } else {
            transformationList.add(new RoundedCornersTransformation(UiUtils.dip2px(mContext, 4), 0, RoundedCornersTransformation.CornerType.ALL));
            transformationList.add(new RoundedCornersTransformation(UiUtils.dip2px(mContext, 4), 0, RoundedCornersTransformation.CornerType.ALL));
        }
        options.transform(new MultiTransformation(transformationList));
        // A single size makes Glide load a square of height by height pixels, matching the view
        // height set above.
        options.override(layoutParams.height);

        // A 300 ms cross-fade from the placeholder to the loaded image.
        DrawableCrossFadeFactory drawableCrossFadeFactory =
                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();

        Glide.with(mContext)
                .load(item.getPicpath())
                .apply(options)
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .into(roundedImageView);

        TextView tvContent = helper.getView(R.id.tv_content);
        // The price text appears only for type 0, and GONE also drops its space from the layout.
        if (type == 0) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText("¥" + UiUtils.fmtMicrometer(item.getGoodprice()));
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }
}
