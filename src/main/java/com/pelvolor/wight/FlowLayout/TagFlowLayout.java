/*
 * Adds one child view per adapter item and sends each tag's click, along with its index, to a
 * single listener. Row wrapping comes from FlowLayout. Calling setAdapter again removes all old
 * tags and builds new ones.
 */
package com.pelvolor.wight.FlowLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：由 TagAdapter 生成标签，点击标签回调 OnTagClickListener
 */
public class TagFlowLayout extends FlowLayout {
    /**
     * Read at click time, so a listener set after setAdapter still receives clicks, and null means
     * clicks are ignored.
     */
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        /**
         * This layout does not use the returned value.
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * 设置适配器并重新生成全部标签
     */
    public void setAdapter(TagAdapter adapter) {
        // Clearing first means repeated calls replace the tags instead of adding more.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index, so each click handler reports its own tag's position.
            final int position = i;
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            // The starting selected state is applied before the view is added.
            tagView.setSelected(adapter.setSelected(i, adapter.getItem(i)));
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
