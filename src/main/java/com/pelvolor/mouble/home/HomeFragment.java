/*
 * Builds the home screen: three child pages in a ViewPager, with a title strip bound to it,
 * opening on the middle page. initViews places the title bar and the pager below the status bar,
 * then setFragments creates the pages, the adapter and the title strip, and wires the cart and
 * search clicks. Each page selection stores its index in the static curPage and posts
 * PauseVideoEvent over RxBus: false for the other two indices first, then true for the selected
 * one. refresh forwards to the three child pages, which exist only after setFragments has run.
 */
package com.pelvolor.mouble.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;
import com.pelvolor.bean.PauseVideoEvent;
import com.pelvolor.utils.RxBus;
import com.pelvolor.wight.ScaleTransitionPagerTitleView;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.commone.BaseFragment;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.UiUtils;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    /**
     * Assigned from the layout by HomeFragment_ViewBinding, which writes the field directly, so it
     * must stay non-private, like the other bound fields.
     */
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.mine_indicator)
    MagicIndicator mine_indicator;
    @BindView(R.id.ry_title)
    RelativeLayout ry_title;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    /**
     * Titles for the strip; null until setFragments fills it, and getCount in initMagicIndicator
     * then reports 0 titles.
     */
    private List<String> mTitleDataList;
    /**
     * The insertion order in setFragments fixes the page indices: 0 FocusFragment, 1
     * RecommendFragment, 2 CurrentLocationFragment. onPageSelected and the PauseVideoEvent numbers
     * rely on this order.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private CommPagerAdapter pagerAdapter;
    private CurrentLocationFragment currentLocationFragment;
    private RecommendFragment recommendFragment;
    private FocusFragment focusFragment;
    /**
     * Static, so every HomeFragment instance shares it and it outlives this fragment; holds the
     * last selected page index.
     */
    public static int curPage = 1;
    @BindView(R.id.fy_shopp_cart)
    FrameLayout fy_shopp_cart;
    @BindView(R.id.tv_shopp_cart_number)
    TextView tv_shopp_cart_number;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * Each child field stays null until setFragments runs, so calling this before initViews does
     * nothing.
     */
    public void refresh() {
        if (currentLocationFragment != null) {
            currentLocationFragment.refresh();
        }
        if (recommendFragment != null) {
            recommendFragment.refresh();
        }
        if (focusFragment != null) {
            focusFragment.refresh();
        }

    }

    /**
     * The title list must be filled before initMagicIndicator, because the navigator adapter reads
     * it for its count and texts.
     */
    private void setFragments() {
        focusFragment = new FocusFragment();
        recommendFragment = new RecommendFragment();
        currentLocationFragment = new CurrentLocationFragment();
        fragments.add(focusFragment);
        fragments.add(recommendFragment);
        fragments.add(currentLocationFragment);

        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("关注");
        mTitleDataList.add("推荐");
        mTitleDataList.add("附近");


        // This array goes to the pager adapter separately from mTitleDataList, so both must keep
        // the same order as fragments.
        String[] strings = {"关注", "推荐", "附近"};
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, strings);
        // A limit of 3 with only three pages keeps every page attached, so swiping never destroys
        // a page's view.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
        // This runs before the listener is added, so opening on page 1 posts no PauseVideoEvent.
        // curPage is set to 1 to match: it is static and may still hold an earlier home screen's page.
        viewPager.setCurrentItem(1);
        curPage = 1;


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                curPage = position;
                // Example: selecting page 2 posts (false, 1), (false, 0), then (true, 2). The true
                // event for the selected page is always posted last, after both others are paused.
                if (position == 0) {
                    RxBus.getDefault().post(new PauseVideoEvent(false, 1));
                    RxBus.getDefault().post(new PauseVideoEvent(false, 2));
                    RxBus.getDefault().post(new PauseVideoEvent(true, 0));
                } else if (position == 1) {
                    RxBus.getDefault().post(new PauseVideoEvent(false, 0));
                    RxBus.getDefault().post(new PauseVideoEvent(false, 2));
                    RxBus.getDefault().post(new PauseVideoEvent(true, 1));
                } else if (position == 2) {
                    RxBus.getDefault().post(new PauseVideoEvent(false, 1));
                    RxBus.getDefault().post(new PauseVideoEvent(false, 0));
                    RxBus.getDefault().post(new PauseVideoEvent(true, 2));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        fy_shopp_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates by route path through ARouter, using the hosting activity as the
                // context.
                ARouter.getInstance().build("/app/module/mallShopCarActivity").navigation(getActivity());
            }
        });


    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the three titles across the full width instead of scrolling them;
        // the pivot only matters when the strip scrolls.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // ScaleTransitionPagerTitleView switches between these two colours as the pager
                // scrolls between titles.
                titleView.setNormalColor(getResources().getColor(R.color.text_97));
                titleView.setSelectedColor(getResources().getColor(R.color.text_ff));
                titleView.setText(mTitleDataList.get(index));
                titleView.setTextSize(18);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This fires onPageSelected like a swipe does, so tapping a title also
                        // posts the pause events.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator line is drawn under the titles.
                return null;
            }
        });
        mine_indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the strip so the highlighted
        // title follows the page.
        ViewPagerHelper.bind(mine_indicator, viewPager);

    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void initViews() {
        // The title bar is 45dp high, and its top margin equals the status bar height so it sits
        // below the status bar.
        FrameLayout.LayoutParams paramsTitle = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, UiUtils.dip2px(getActivity(), 45));
        paramsTitle.setMargins(0, StaturBarColorUtil.getStatusBarHeight(getActivity()), 0, 0);
        ry_title.setLayoutParams(paramsTitle);

        // The pager also fills its parent, with the same status-bar top margin.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, StaturBarColorUtil.getStatusBarHeight(getActivity()), 0, 0);

        viewPager.setLayoutParams(params);

        // The bound views are used here, so this must run after the view binding has filled the
        // fields.
        setFragments();
        onClickSearch();
    }


    private void onClickSearch() {
        // throttleFirst passes the first click and drops any further clicks within one second, so
        // a double tap opens the search screen once.
        RxView.clicks(iv_search).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                ARouter.getInstance().build("/app/module/searchActivity").navigation(getActivity());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
