/*
 * Renders a footprint list in which each row is a view time plus a nested three-column grid of
 * that row's goods. Each bind builds a fresh inner FootPrintGoodsAdapter over the row's goods
 * list. Tapping a cell opens the goods detail route with that entry's type and goods id.
 * themeType, set by the four-argument constructor, only changes the time text color.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.MemberViewLogListEntity;
import com.pelvolor.wight.AutoGridLayoutManager;

import java.util.List;

public class MineFootPrintAdapter extends BaseQuickAdapter<MemberViewLogListEntity, BaseViewHolder> {
    private Context mContext;
    /**
     * Defaults to 1. Only the value 2 alters rendering, in convert.
     */
    private int themeType = 1;

    public MineFootPrintAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MineFootPrintAdapter(Context context, int layoutResId, List<MemberViewLogListEntity> data, int themeType) {
        super(layoutResId, data);
        this.mContext=context;
        this.themeType=themeType;
    }

    public MineFootPrintAdapter(List<MemberViewLogListEntity> data) {
        super(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MemberViewLogListEntity item) {
        // Only theme 2 recolors the time to text_33. Other values keep the color from the item
        // layout.
        if(themeType==2){
            helper.setTextColor(R.id.tv_time,mContext.getResources().getColor(R.color.text_33));
        }
        helper.setText(R.id.tv_time, item.getViewtime());
        RecyclerView tv_good_content=helper.getView(R.id.tv_good_content);
        // A new layout manager and a new adapter are made on every bind, so a recycled row never
        // keeps the previous row's goods.
        tv_good_content.setLayoutManager(new AutoGridLayoutManager(mContext, 3));
        FootPrintGoodsAdapter goodsAdapter=new FootPrintGoodsAdapter(mContext,R.layout.item_foot_print_good,item.getGoodsList());
        // ALPHAIN fades the goods cells in as they appear.
        goodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        tv_good_content.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is looked up in the row's own goods list. For example, tapping the
                // third cell sends the type and goodsid of getGoodsList().get(2).
                ARouter.getInstance()
                        .build("/app/module/mallGoodDetailActivity")
                        .withInt("type", item.getGoodsList().get(position).getType())
                        .withInt("goodsId", item.getGoodsList().get(position).getGoodsid()).navigation(mContext);
            }
        });
    }
}
