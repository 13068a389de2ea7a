/*
 * Adapter for the coupon list. convert is empty, so each string item yields one row of the given
 * layout with no data bound to it.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineVouchersAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    /*======adapter======*/
    public MineVouchersAdapter(Context context, int layout, List<String> data) {
        super(layout, data);
        // Only this constructor records the context; the other two leave mContext null.
        this.mContext = context;
    }

    public MineVouchersAdapter(List<String> data) {
        super(data);
    }

    public MineVouchersAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
