/*
 * On each measure pass, records whether the height is unbounded, then uses that flag both to lay
 * out every item and to turn off its own vertical scrolling. The flag is set before the superclass
 * measures, so calculateExtraLayoutSpace and canScrollVertically always read the result of the
 * latest pass.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 可放在 ScrollView / NestedScrollView 或列表条目中的网格布局：高度不受限时布局全部条目，
 * 按全部内容测量高度，并且自身不再纵向滚动，由外层滚动容器处理滑动；高度受限时与 GridLayoutManager 相同。
 */
public class AutoGridLayoutManager extends GridLayoutManager {
    /**
     * False until the first measure; after that, true exactly when the last height spec was
     * UNSPECIFIED.
     */
    private boolean mWrapContent;

    public AutoGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // 滚动容器给子控件的高度是 UNSPECIFIED（ScrollView 还会带上自身高度作为参考值）
        mWrapContent = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED;
        super.onMeasure(recycler, state, widthSpec, heightSpec);
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        if (mWrapContent) {
            // 不止填满参考高度，而是把后面的条目全部布局出来，测量时高度即全部内容的高度
            extraLayoutSpace[1] = Integer.MAX_VALUE / 2;
        }
    }

    @Override
    public boolean canScrollVertically() {
        // With a bounded height this behaves like GridLayoutManager, and a horizontal grid still
        // reports false through super.
        return !mWrapContent && super.canScrollVertically();
    }
}
