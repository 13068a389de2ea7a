/*
 * Contract for building one item's view, then binding a typed data item to it by position.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {
    /**
     * 滑动的Item中的View
     */
    View createView(Context context);

    /**
     * 数据于View绑定
     */
    void onBind(Context context, int position, T bean);
}
