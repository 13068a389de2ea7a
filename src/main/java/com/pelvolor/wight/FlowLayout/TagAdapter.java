/*
 * Holds a list of items and turns each one into a tag view through getView, with setSelected
 * giving each tag's starting selected state.
 */
package com.pelvolor.wight.FlowLayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout 的数据适配器：每条数据生成一个标签
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;

    public TagAdapter(List<T> datas) {
        // A null list becomes empty; any other list is kept by reference, so changes to it show up
        // the next time setAdapter runs.
        mTagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 生成第 position 个标签
     */
    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 标签初始是否为选中状态
     */
    public boolean setSelected(int position, T t) {
        // By default no tag starts selected.
        return false;
    }
}
