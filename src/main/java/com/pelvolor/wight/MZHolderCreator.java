package com.pelvolor.wight;

/**
 * MZBannerView 每个页面的 ViewHolder 工厂，每页调用一次 createViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    /**
     * 创建一个页面的 ViewHolder
     */
    VH createViewHolder();
}
