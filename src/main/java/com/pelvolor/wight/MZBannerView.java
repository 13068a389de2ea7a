/*
 * Wraps a ViewPager and a row of dots. setPages stores the data, installs a fresh adapter whose
 * count is the item count × 500 when there are at least two items, and jumps to the middle so
 * swiping works in both directions. Each page position is reduced modulo the item count, both for
 * binding and for choosing the lit dot. Auto play is one Runnable on a main-thread Handler that
 * moves one page ahead and reposts itself every 3 s while the play flag is set; touches and
 * detaching cancel it.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 的每一页由 MZHolderCreator 创建的 MZViewHolder 生成并绑定数据，
 * 支持自动轮播（start/pause）和底部圆点指示器。
 */
public class MZBannerView<T> extends RelativeLayout {
    /**
     * 自动轮播间隔
     */
    private static final int DELAY = 3000;
    /**
     * 多于一页时把页数放大，实现左右无限循环；页面位置对数据个数取余得到真实位置
     */
    private static final int LOOP_COUNT = 500;

    private ViewPager mViewPager;
    private LinearLayout mIndicatorContainer;
    /**
     * One dot per item, in data order; empty when there are fewer than two items.
     */
    private List<View> mIndicators = new ArrayList<>();
    private MZPagerAdapter mAdapter;
    /**
     * Kept by reference from setPages and read by the adapter on every call.
     */
    private List<T> mDatas = new ArrayList<>();
    private boolean mIsAutoPlay;
    /**
     * Uses the main looper, so the loop always runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once pause has cleared the flag, or when there is no adapter or only
            // one page, so a single item never auto-scrolls.
            if (mIsAutoPlay && mAdapter != null && mAdapter.getCount() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                mHandler.postDelayed(this, DELAY);
            }
        }
    };

    public MZBannerView(Context context) {
        this(context, null);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setPageTransformer(false, new ScaleYTransformer());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mIndicatorContainer = new LinearLayout(context);
        mIndicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(mIndicatorContainer, lp);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The lit dot follows the real item position, not the raw page index.
                updateIndicator(toRealPosition(position));
            }
        });
    }

    /**
     * 设置轮播数据和页面创建器
     */
    public void setPages(List<T> datas, MZHolderCreator mzHolderCreator) {
        // null becomes an empty list.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mAdapter = new MZPagerAdapter(mzHolderCreator);
        mViewPager.setAdapter(mAdapter);
        initIndicator();
        // 从中间开始，保证可以向左滑动；起始位置是数据个数的整数倍，对应第一张
        int start = mDatas.size() > 1 ? mDatas.size() * (LOOP_COUNT / 2) : 0;
        mViewPager.setCurrentItem(start, false);
        // Lights the first dot directly instead of relying on a page-change callback from the jump
        // above.
        updateIndicator(0);
    }

    /**
     * Null until setPages has been called.
     */
    public PagerAdapter getmAdapter() {
        return mAdapter;
    }

    /**
     * 是否显示指示器
     */
    public void setIndicatorVisible(boolean visible) {
        mIndicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 开始自动轮播
     */
    public void start() {
        // Removing first means that calling start twice never leaves two copies of the loop
        // posted.
        mIsAutoPlay = true;
        mHandler.removeCallbacks(mLoopRunnable);
        mHandler.postDelayed(mLoopRunnable, DELAY);
    }

    /**
     * 暂停自动轮播
     */
    public void pause() {
        mIsAutoPlay = false;
        mHandler.removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时不自动翻页，抬起后重新计时
        if (mIsAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mLoopRunnable);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mLoopRunnable);
                mHandler.postDelayed(mLoopRunnable, DELAY);
            }
        }
        // The event is always passed on, so swiping works whether or not auto play is on.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only the posted Runnable is removed and mIsAutoPlay stays set, so after reattaching the
        // loop resumes only through start or through a touch that ends while the flag is still
        // set.
        mHandler.removeCallbacks(mLoopRunnable);
        super.onDetachedFromWindow();
    }

    private int toRealPosition(int position) {
        // For example, with 4 items page 1003 maps to 3; the empty check avoids a modulo by zero.
        return mDatas.size() == 0 ? 0 : position % mDatas.size();
    }

    private void initIndicator() {
        mIndicatorContainer.removeAllViews();
        mIndicators.clear();
        // No dots are shown for zero or one item.
        if (mDatas.size() <= 1) {
            return;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(getContext());
            // Each dot is 6 dp square with 3 dp on each side.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.leftMargin = dp(3);
            lp.rightMargin = dp(3);
            mIndicatorContainer.addView(dot, lp);
            mIndicators.add(dot);
        }
    }

    private void updateIndicator(int realPosition) {
        for (int i = 0; i < mIndicators.size(); i++) {
            // Every page change makes a new oval for each dot: white for the current item,
            // translucent grey for the rest.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == realPosition ? Color.WHITE : Color.parseColor("#80999999"));
            mIndicators.get(i).setBackground(drawable);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class MZPagerAdapter extends PagerAdapter {
        private MZHolderCreator mzHolderCreator;

        MZPagerAdapter(MZHolderCreator mzHolderCreator) {
            this.mzHolderCreator = mzHolderCreator;
        }

        @Override
        public int getCount() {
            // One item gives one page with no looping, and no items give no pages.
            return mDatas.size() > 1 ? mDatas.size() * LOOP_COUNT : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 每页一个新的 ViewHolder，页面各自持有自己的控件
            int realPosition = toRealPosition(position);
            // The creator is called once for each page that is built. The view itself is returned
            // as the page key, which is why isViewFromObject compares by identity.
            MZViewHolder holder = mzHolderCreator.createViewHolder();
            View view = holder.createView(container.getContext());
            // The real position is always below the item count here, because pages exist only when
            // the count is above zero.
            holder.onBind(container.getContext(), realPosition, mDatas.get(realPosition));
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // notifyDataSetChanged 时重新创建并绑定所有页面
            return POSITION_NONE;
        }
    }
}
