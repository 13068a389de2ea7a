/*
 * Binds each collected goods entry to one row: a rounded remote image with a fallback picture, the
 * goods name and price, and a buy button that opens the goods detail screen for that entry. The
 * fragment uses the three-argument constructor to pass in its Context, which both the image sizing
 * and the navigation call read.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.CollectionGoodListEntity;
import com.pelvolor.wight.RemoteRoundCornerImageView;

import java.util.List;

import ygg.supper.utils.UiUtils;

public class MineCollectionContentAdapter extends BaseQuickAdapter<CollectionGoodListEntity, BaseViewHolder>{
    /**
     * Context for the dip-to-pixel conversion and for starting navigation; only the three-argument
     * constructor sets it, and the other two constructors leave it null.
     */
    private Context mContext;
    public MineCollectionContentAdapter(Context context,int layoutResId, @Nullable List<CollectionGoodListEntity> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    public MineCollectionContentAdapter(@Nullable List<CollectionGoodListEntity> data) {
        super(data);
    }

    public MineCollectionContentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionGoodListEntity item) {
        RemoteRoundCornerImageView iv_good_img = helper.getView(R.id.iv_good_img);
        // The head picture is shown while the remote image loads and again if loading fails.
        iv_good_img.setDefaultImageResource(R.mipmap.ic_head);//设置默认图片
        iv_good_img.setErrorImageResource(R.mipmap.ic_head);//设置图片加载失败后显示的图片
        // The picture URL comes from the entry, and the size argument is 64 dp converted with this
        // adapter's Context.
        iv_good_img.setImageResource1(item.getPicpath(), UiUtils.dip2px(mContext,64));
        helper.setText(R.id.tv_good_content, item.getGoodName());
        helper.setText(R.id.tv_good_price, item.getGoodprice());
        TextView tv_buy = helper.getView(R.id.tv_buy);
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's item, so each buy button sends its own goods
                // id, with type fixed at 1, as int extras on the detail route.
                ARouter.getInstance().build("/app/module/mallGoodDetailActivity")
                        .withInt("type", 1)
                        .withInt("goodsId",item.getGoodId())
                        .navigation(MineCollectionContentAdapter.this.mContext);
            }
        });
    }
}
