package com.pelvolor.mouble.home;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView 适配器基类：持有自己的数据列表，子类只需创建 ViewHolder 并在 onBindData 里绑定一条数据。
 */
public abstract class BaseRvAdapter<T, VH extends BaseRvViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    /**
     * A copy of the list given, so clearDatas never empties the caller's own list (the feeds
     * clear the adapter and then add their list back).
     */
    protected List<T> mDatas = new ArrayList<>();

    public BaseRvAdapter(Context context, List<T> datas) {
        this.context = context;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindData(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    protected abstract void onBindData(VH holder, T data, int position);

    /**
     * 追加数据
     */
    public void addDatas(List<T> datas) {
        if (datas == null || datas.isEmpty()) {
            return;
        }
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }
}
