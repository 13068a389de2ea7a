/*
 * Shows the user's collection as two swipeable tabs, "视频" and "商品". mTitleDataList supplies the
 * tab titles and count, MineCollectionPageAdapter supplies the pages, and ViewPagerHelper keeps
 * the MagicIndicator tab strip in step with the ViewPager. Tapping a title switches page, and
 * swiping moves the rounded line indicator.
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
 * 我的收藏
 */
public class MineCollectionActivity extends BaseTitleActivity {

    @BindView(R.id.mine_indicator)
    MagicIndicator mine_indicator;

    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private MineCollectionPageAdapter mineCollectionPageAdapter;
    private List<String> mTitleDataList;


    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.fragment_mine_collection_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collection;
    }

    @Override
    protected void checkStaturBar() {
        // From Lollipop on, the status bar gets text_33 with the light-bar flag off. Older
        // versions only get the text_AF colour.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(MineCollectionActivity.this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(MineCollectionActivity.this, false);
        }else{
            StaturBarColorUtil.setStatusBarColor(this,getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // The title list must be filled before initMagicIndicator, since getCount and getTitleView
        // read it. It sets the tab count, so it has to match the adapter's page count.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("视频");
        mTitleDataList.add("商品");

        mineCollectionPageAdapter = new MineCollectionPageAdapter(getSupportFragmentManager());
        vp_content.setAdapter(mineCollectionPageAdapter);
        // A limit of 2 keeps up to two pages on each side of the current one alive.
        vp_content.setOffscreenPageLimit(2);

        initMagicIndicator();
    }



    private void initMagicIndicator(){
        CommonNavigator commonNavigatorTab = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        commonNavigatorTab.setAdjustMode(true);
        commonNavigatorTab.setSkimOver(true);
        commonNavigatorTab.setScrollPivotX(0.35f);
        commonNavigatorTab.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the list is still null, so no titles are built.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView commonPagerTitleView = new ColorTransitionPagerTitleView(context);
                commonPagerTitleView.setNormalColor(getResources().getColor(R.color.text_f9));
                commonPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_ff));
                commonPagerTitleView.setText(mTitleDataList.get(index));
                commonPagerTitleView.setTextSize(14);
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is the tab's position, captured when its view was made, so each
                        // title selects its own page.
                        vp_content.setCurrentItem(index);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the set width rather than the title width: 10dp
                // wide and 6dp tall. The 3dp radius, half the height, gives fully rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context,6));
                indicator.setLineWidth(UIUtil.dip2px(context,10));
                indicator.setRoundRadius(UIUtil.dip2px(context,3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.text_d7));
                return indicator;

            }
        });

        mine_indicator.setNavigator(commonNavigatorTab);
        // bind passes the ViewPager's scroll and selection events to the indicator so the line
        // follows swipes.
        ViewPagerHelper.bind(mine_indicator, vp_content);
    }
}
