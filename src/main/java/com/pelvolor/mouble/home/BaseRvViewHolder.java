/*
 * Wraps one item view for adapters built on BaseRvAdapter, which requires its holders to extend
 * this class.
 */
package com.pelvolor.mouble.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRvAdapter 的 ViewHolder 基类
 */
public class BaseRvViewHolder extends RecyclerView.ViewHolder {

    public BaseRvViewHolder(View itemView) {
        super(itemView);
    }
}
