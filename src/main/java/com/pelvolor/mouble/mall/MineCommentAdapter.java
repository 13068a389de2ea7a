/*
 * Fills each row of a user's comment list from a MineCommentListEntity: shop name and image, three
 * ratings out of five in half steps, comment text, and a nested three-column grid of comment
 * photos. Tapping the shop name routes by ARouter path to a store detail page with the shop id.
 * Tapping a photo opens CommontPreviewActivity with the whole photo list and the tapped index. The
 * stored context drives routing, the nested grid and starting the preview.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.MineCommentListEntity;
import com.pelvolor.mouble.CommontPreviewActivity;
import com.pelvolor.wight.AutoGridLayoutManager;
import com.pelvolor.wight.RemoteImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评论列表适配器
 */
public class MineCommentAdapter extends BaseQuickAdapter<MineCommentListEntity, BaseViewHolder> {

    /**
     * Assigned only by the three-argument constructor; convert reads it for routing, the grid
     * layout manager, the photo adapter and starting the preview.
     */
    private Context mContext;

    public MineCommentAdapter(Context context,int layoutResId, List<MineCommentListEntity> data) {
        super(layoutResId, data);
        mContext = context;
    }

    public MineCommentAdapter(List<MineCommentListEntity> data) {
        super(data);
    }

    public MineCommentAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, MineCommentListEntity item) {
        TextView storeName = helper.getView(R.id.tv_store_name);
        storeName.setText(item.getShopname());

        // A new listener is set on every bind, so a recycled row routes with the shop id of the
        // item it now shows.
        storeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/app/module/storeDetailActivity")
                        .withInt("shopId", item.getShopid())
                        .navigation(mContext);
            }
        });
        RemoteImageView photo =helper.getView(R.id.iv_store_img);
        photo.setDefaultImageResource(R.drawable.shape_defult_bg);
        photo.setErrorImageResource(R.drawable.shape_defult_bg);
        photo.setImageResource(item.getPicPath());
        helper.setText(R.id.tv_name, item.getShopname());
        RatingBar store = helper.getView(R.id.rb_store);
        RatingBar postScore = helper.getView(R.id.rb_postScore);
        RatingBar serveScore = helper.getView(R.id.rb_serveScore);
        store.setMax(5);
        store.setStepSize(0.5f);
        // Scores arrive as strings; Float.parseFloat throws on null or non-numeric text, so each
        // score must be numeric text such as "4.5".
        store.setRating(Float.parseFloat(item.getScore()));
        postScore.setMax(5);
        postScore.setStepSize(0.5f);
        postScore.setRating(Float.parseFloat(item.getPostScore()));
        serveScore.setMax(5);
        serveScore.setStepSize(0.5f);
        serveScore.setRating(Float.parseFloat(item.getServeScore()));
        helper.setText(R.id.tv_content, item.getComment());
        RecyclerView rv_goods_content = helper.getView(R.id.ry_goods_content);
        //图片
        if (item.getImgs()!= null &&!item.getImgs().isEmpty()){
            // This list is captured by the click listener below, so the preview receives exactly
            // the photos shown in this row.
            final List<String> commentImgs = new ArrayList<>();
            String[] commentImgsArray = item.getImgs().split(",");
            for (String img : commentImgsArray) {
                commentImgs.add(img);
            }
            AutoGridLayoutManager gridLayoutManager = new AutoGridLayoutManager(mContext, 3);
            rv_goods_content.setLayoutManager(gridLayoutManager);
            MineCommentImgAdapter commentAdapter = new MineCommentImgAdapter(mContext,R.layout.item_comment_img, commentImgs);
            commentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            rv_goods_content.setAdapter(commentAdapter);
            commentAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(mContext, CommontPreviewActivity.class);
                    // The cast holds because commentImgs is created as an ArrayList above;
                    // position is the tapped index within that same list.
                    intent.putStringArrayListExtra("images", (ArrayList<String>) commentImgs);
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            // Clearing the adapter keeps a recycled row from still showing the previous item's
            // photos.
            rv_goods_content.setAdapter(null);
        }
    }
}
