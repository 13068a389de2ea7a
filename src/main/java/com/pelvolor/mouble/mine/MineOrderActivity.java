/*
 * Shows the order list as five tabs: a ViewPager filled by MineOrderPageAdapter, with a
 * MagicIndicator strip kept in step with it, under a title bar colored by themeType. The values of
 * themeType and Type when initViews runs decide the title color, the status bar color and the
 * first page shown. initViews creates the popup, colors the bar, fills the title list, attaches
 * the pager adapter and then builds the indicator, which reads that list. The more button toggles
 * the popup, and the back arrow finishes the activity.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelvolor.R;
import com.pelvolor.mouble.general.MallTopPoppupWindow;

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

import ygg.supper.commone.BaseComoneAcvity;
import ygg.supper.utils.StaturBarColorUtil;

/**
 * 我的订单
 */

public class MineOrderActivity extends BaseComoneAcvity {
    /**
     * A value of 2 selects text_8f for the title and status bar; any other value uses text_33. The
     * value is also passed to the page adapter.
     */
    int themeType=1;
    /**
     * Index of the first page shown, where 0 is the first tab. It comes from the Type extra.
     */
    int Type=0;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.ly_title)
    LinearLayout ly_title;
    @BindView(R.id.mine_indicator)
    MagicIndicator mine_indicator;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    private List<String> mTitleDataList;
    private MineOrderPageAdapter mineOrderPageAdapter;
    private MallTopPoppupWindow mallTopPoppupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_order;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Created first so the more-button listener always has a popup to show or dismiss.
        initMallTopPoppupWindow();
        if(themeType==2){
            ly_title.setBackgroundColor(getResources().getColor(R.color.text_8f));
        }else{
            ly_title.setBackgroundColor(getResources().getColor(R.color.text_33));
        }
        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Title i is wired to page i through setCurrentItem(index), and the list's size is the tab
        // count.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("全部");
        mTitleDataList.add("待支付");
        mTitleDataList.add("待发货");
        mTitleDataList.add("待收货");
        mTitleDataList.add("待评价");
        // Receives themeType so the pages can follow the same theme as this screen.
        mineOrderPageAdapter = new MineOrderPageAdapter(getSupportFragmentManager(),themeType);
        vp_content.setAdapter(mineOrderPageAdapter);
        // Keeps up to three pages on each side of the current page alive. For example, on page 0,
        // pages 1 to 3 stay alive and page 4 may be destroyed.
        vp_content.setOffscreenPageLimit(3);
        // Runs after the adapter is attached and after mTitleDataList is filled, because getCount
        // and getTitleView read that list.
        initMagicIndicator();
        // Runs after the indicator is bound, so the strip sees the page change. For example, Type
        // 2 opens the third tab.
        vp_content.setCurrentItem(Type);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the more button closes the open popup; otherwise the popup drops
                // down below the button.
                if(mallTopPoppupWindow.isShowing()){
                    mallTopPoppupWindow.dismiss();
                }else{
                    mallTopPoppupWindow.showAsDropDown(iv_more);
                }
            }
        });
    }

    private void initMallTopPoppupWindow() {
        mallTopPoppupWindow = new MallTopPoppupWindow(this,0,null,0,1,null);
        mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
            @Override
            public void completed(String index) {
                // Selection from the popup is not handled here.
            }
        });
    }

    @Override
    protected void checkStaturBar() {
        // On API 21 and above, the status bar takes the same theme color as the title bar and the
        // light-status-bar setting is turned off. Older versions always use text_AF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(themeType==2){
                StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_8f));
            }else{
                StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            }
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    /**
     * 初始化magic_indicator
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode divides the strip's width among the five titles instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the list is null, so the navigator builds no tabs instead of
                // failing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_f9));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_ff));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(14);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a title moves the pager; the pager then updates the strip
                        // through the binding made at the end of this method.
                        vp_content.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line is a fixed 10dp wide and 6dp tall, rounded by 3dp.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 6));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                // A single color is given, so the line stays text_d7 on every tab.
                indicator.setColors(getResources().getColor(R.color.text_d7));
                return indicator;
            }
        });
        // The navigator is installed before ViewPagerHelper.bind, which forwards the pager's
        // scroll and selection events to the indicator.
        mine_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mine_indicator, vp_content);
    }

}
