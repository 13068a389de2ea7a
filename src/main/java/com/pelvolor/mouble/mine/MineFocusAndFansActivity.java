/*
 * Hosts two pages, follow and fans, as tabs: a ViewPager filled by MineFocusFansPageAdapter and a
 * MagicIndicator strip whose titles come from mTitleDataList. initViews fills the titles, attaches
 * the pager adapter, builds the strip and then opens the page chosen by the type extra. Tapping a
 * title moves the pager, and ViewPagerHelper.bind makes the strip follow the pager's scrolling and
 * page changes.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import ygg.supper.utils.StaturBarColorUtil;

/**
 * 粉丝关注
 */
public class MineFocusAndFansActivity extends BaseTitleActivity {
    @BindView(R.id.mine_indicator)
    MagicIndicator mine_indicator;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    /**
     * Page to open first: 0 for the first tab, 1 for the second. It is filled from the "type"
     * Intent extra and stays 0 when that extra is missing.
     */
    @Autowired
    int type;
    /**
     * Tab titles in page order; the strip takes its count and labels from this list.
     */
    private List<String> mTitleDataList;
    private MineFocusFansPageAdapter mineFocusFansPageAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_fouce_fans;
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.app_name));
    }

    @Override
    protected void checkStaturBar() {
        // From Lollipop on, the status bar gets the text_33 color with light-status-bar mode off.
        // Older versions only get the text_AF color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        }else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The titles must exist before initMagicIndicator, because the navigator adapter reads
        // this list for the count and the labels.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("关注");
        mTitleDataList.add("粉丝");
        mineFocusFansPageAdapter = new MineFocusFansPageAdapter(getSupportFragmentManager());
        vp_content.setAdapter(mineFocusFansPageAdapter);
        initMagicIndicator();
        // The page is chosen last, after the strip is bound, so the strip highlights it. ViewPager
        // clamps a value outside 0 to 1 into that range.
        vp_content.setCurrentItem(type);
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list gives 0 tabs, so no title is built before the titles exist.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title blends between the normal and selected colors as the pager scrolls
                // toward or away from its page.
                ColorTransitionPagerTitleView clipPagerTitleView = new ColorTransitionPagerTitleView(context);
                clipPagerTitleView.setNormalColor(getResources().getColor(R.color.text_f9));
                clipPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_ff));
                clipPagerTitleView.setText(mTitleDataList.get(index));
                clipPagerTitleView.setTextSize(18);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per title, so tapping the second title moves the pager
                        // to page 1.
                        vp_content.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                // MODE_EXACTLY draws the line at the fixed 10 dp width rather than the title's
                // width. A 3 dp radius is half of the 6 dp height, so the ends are fully round.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // Each end of the line moves with its own curve, the start accelerating and the
                // end decelerating, so the line stretches and then shrinks as it moves between
                // tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.text_d7));
                return indicator;
            }
        });
        mine_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mine_indicator, vp_content);
    }
}
