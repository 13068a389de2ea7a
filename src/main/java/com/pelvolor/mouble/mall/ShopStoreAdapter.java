/*
 * Binds a store tile showing its name and a logo loaded through Glide; a row whose shop name is
 * null hides its content. The logo is center-cropped, rounded on its two top corners, sized square
 * to the image height, and cross-faded in over 300 ms.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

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
import com.pelvolor.bean.MallHomeShopStoreEntity;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import ygg.supper.utils.UiUtils;

public class ShopStoreAdapter extends BaseQuickAdapter<MallHomeShopStoreEntity, BaseViewHolder> {
    private Context mContext;

    public ShopStoreAdapter(Context mContext, int layoutResId, @Nullable List<MallHomeShopStoreEntity> data) {
        super(layoutResId, data);

        this.mContext=mContext;
    }

    public ShopStoreAdapter(@Nullable List<MallHomeShopStoreEntity> data) {
        super(data);
    }

    public ShopStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallHomeShopStoreEntity item) {
        LinearLayout ly_content=helper.getView(R.id.ly_content);
        // Visibility is set in both branches because a recycled row may still be GONE from an
        // earlier item.
        if(item.getShopname()==null){
            ly_content.setVisibility(View.GONE);
        }else {
            ly_content.setVisibility(View.VISIBLE);
        }
        ImageView iv_store_img = helper.getView(R.id.rv_goods_img);
        LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) iv_store_img.getLayoutParams();
        int w=mContext.getResources().getDisplayMetrics().widthPixels;
        // The image height is a quarter of the screen width minus 25 dp, for example 270 - 75 =
        // 195 on a 1080-pixel-wide screen where 25 dp is 75 pixels.
        layoutParams.height=w/4-UiUtils.dip2px(mContext,25);
        iv_store_img.setLayoutParams(layoutParams);
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.shape_home_good_defult_bg)//预加载图片
                .error(R.drawable.shape_home_good_defult_bg);//错误图片
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        // Transformations run in list order, so the crop happens before the corners are rounded.
        transformations.add(new CenterCrop());
        //添加圆角效果 上左右
        transformations.add(new RoundedCornersTransformation(UiUtils.dip2px(mContext,4), 0, RoundedCornersTransformation.CornerType.TOP_LEFT));
        transformations.add(new RoundedCornersTransformation(UiUtils.dip2px(mContext,4), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT));
        options.transform(new MultiTransformation<>(transformations));
        // With one argument, Glide uses that size for both width and height, so the bitmap is
        // loaded square at the view's height.
        options.override(layoutParams.height);
        DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300)
                .setCrossFadeEnabled(true).build();//设置淡入淡出效果
        Glide.with(mContext)
                .load(item.getLogo())
                .apply(options)
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .into(iv_store_img);
        helper.setText(R.id.tv_content,item.getShopname());

    }
}
