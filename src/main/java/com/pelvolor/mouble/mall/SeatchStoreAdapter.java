/*
 * Fills one store row per search record with the name, a round logo, a five-star rating in half
 * steps, a button to the store detail screen, and a three-column grid of up to six goods images.
 * The inner AttachAdapter draws the grid and is created anew for each bound row from that record's
 * goods list. Each image opens the goods detail screen through ARouter.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.SearchStoreListEntity;
import com.pelvolor.wight.AutoGridLayoutManager;
import com.pelvolor.wight.RemoteCircleImageView;
import com.pelvolor.wight.RemoteRoundCornerImageView;

import java.util.List;

import ygg.supper.utils.CollectionUtils;
import ygg.supper.utils.UiUtils;

public class SeatchStoreAdapter extends BaseQuickAdapter<SearchStoreListEntity.records, BaseViewHolder> {
    /**
     * Set only by the three-argument constructor, which is the one SearchStoreFragment uses.
     */
    private Context mContext;

    public SeatchStoreAdapter(Context mContext, int layoutResId, @Nullable List<SearchStoreListEntity.records> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    public SeatchStoreAdapter(@Nullable List<SearchStoreListEntity.records> data) {
        super(data);
    }

    public SeatchStoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStoreListEntity.records item) {
        RemoteCircleImageView iv_store_img = helper.getView(R.id.iv_store_img);
        helper.setText(R.id.tv_store_name,item.getShopname());
        iv_store_img.setDefaultImageResource(R.drawable.shape_defult_bg);
        iv_store_img.setErrorImageResource(R.drawable.shape_defult_bg);
        // The logo is requested at 48 dp converted to pixels.
        iv_store_img.setImageResource1(item.getLogo(), UiUtils.dip2px(mContext,48));
        RatingBar rb_store=helper.getView(R.id.rb_store);
        // Five stars with a step of 0.5 let a value like 3.5 show as three and a half stars;
        // shopstar arrives as a string and is parsed here.
        rb_store.setMax(5);
        rb_store.setNumStars(5);
        rb_store.setStepSize(0.5f);
        rb_store.setRating(Float.parseFloat(item.getShopstar()));
        TextView tv_to_store_home=helper.getView(R.id.tv_to_store_home);
        tv_to_store_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the store detail route with the record's id as "shopId".
                ARouter.getInstance().build("/app/module/storeDetailActivity")
                        .withInt("shopId",item.getId()).navigation(mContext);
            }
        });
        RecyclerView ry_store_img = helper.getView(R.id.ry_store_img);
        // Rows without goods clear the grid adapter, because a recycled row view would otherwise
        // keep showing the previous store's images.
        if(item.getGoodsList()!=null&&item.getGoodsList().size()>0){
            // A new adapter and a 3-column AutoGridLayoutManager are created on every bind.
            AttachAdapter attachAdapter=new AttachAdapter(item.getGoodsList(),mContext);
            AutoGridLayoutManager autoGridLayoutManager=new AutoGridLayoutManager(mContext,3);
            ry_store_img.setLayoutManager(autoGridLayoutManager);
            ry_store_img.setAdapter(attachAdapter);
        }else{
            ry_store_img.setAdapter(null);
        }


    }

    /**
     * Shows one image per goods entry of a single store, up to six, and opens the goods detail on
     * tap.
     */
    public class AttachAdapter extends RecyclerView.Adapter<AttachAdapter.AttachHolder> {

        private Context context;
        private List<SearchStoreListEntity.records.goodsList> data;
        /**
         * Image height in pixels from the last onCreateViewHolder call; 0 until the first holder
         * is created.
         */
        private int height=0;

        public AttachAdapter(List<SearchStoreListEntity.records.goodsList> data, Context context) {
            this.context = context;
            this.data=data;
        }

        @NonNull
        @Override
        public AttachHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_view,parent,false);
            RemoteRoundCornerImageView remoteImageView=view.findViewById(R.id.image_view);
            RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams) remoteImageView.getLayoutParams();
            int w=context.getResources().getDisplayMetrics().widthPixels;
            // Each image is a third of the screen width minus 30 dp: if dip2px gives 90 for 30 dp
            // on a 1080-pixel-wide screen, the height is 360 - 90 = 270.
            layoutParams.height=w/3- UiUtils.dip2px(context,30);
            height=layoutParams.height;
            remoteImageView.setLayoutParams(layoutParams);
            return new AttachHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull AttachHolder holder, int position) {
            holder.remoteImageView.setDefaultImageResource(R.drawable.shape_defult_bg);//设置默认图片
            holder.remoteImageView.setErrorImageResource(R.drawable.picture_image_placeholder);//设置加载失败图片
            // Before any holder exists, height is 0 and 60 is used; otherwise the stored height is
            // passed through dip2px.
            holder.remoteImageView.setImageResource1(data.get(position).getPicpath(),UiUtils.dip2px(context,height==0?60:height));
            holder.remoteImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured when the row is bound; the goods detail route gets type
                    // 1 and the goods id.
                    ARouter.getInstance().build("/app/module/mallGoodDetailActivity")
                            .withInt("type",1)
                            .withInt("goodsId",data.get(position).getGoodId()).navigation(context);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null or empty list shows nothing, and longer lists are cut at six, so 8 goods fill
            // two rows of three.
            return CollectionUtils.isEmpty(data) ? 0 : Math.min(6, data.size());
        }

        class AttachHolder extends RecyclerView.ViewHolder {

            /**
             * Looked up once in the constructor, so binding does not search the view tree again.
             */
            RemoteRoundCornerImageView remoteImageView;

            public AttachHolder(View itemView) {
                super(itemView);
                remoteImageView = itemView.findViewById(R.id.image_view);
            }
        }

    }
}
