/*
 * Search-result screen with two pages, video and user, switched by a tab indicator bound to a
 * ViewPager. The query arrives in parmas and seeds both VideoSearchPageAdapter and the search box.
 * A new search from the box updates the shared "videoSearchHistory" preference. It then hands the
 * new query to the adapter through setDate instead of opening another screen. initMagicIndicator
 * builds the tab titles from mTitleDataList, so that list must be filled before it runs.
 */
package com.pelvolor.mouble.home;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;

import java.util.ArrayList;
import java.util.Arrays;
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

import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.UiUtils;

public class SearchResultActivity extends BaseTitleActivity {
    @BindView(R.id.mine_indicator)
    MagicIndicator mine_indicator;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;

    /**
     * Set by ARouter injection from the "parmas" extra; null when the extra is missing.
     */
    String parmas;  //搜索内容

    /**
     * Two fixed titles; its size gives the tab count, and each index is the ViewPager page that
     * tab selects.
     */
    private List<String> mTitleDataList;   //标题list
    private VideoSearchPageAdapter videoSearchPageAdapter;

    @Override
    protected void setTitleLayout() {
        content_layout.setVisibility(View.GONE);
        title_name.setVisibility(View.GONE);
        title_left_image_one.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0版本及以上
            StaturBarColorUtil.setStatusBarColor(this,getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        }else {
            StaturBarColorUtil.setStatusBarColor(this,getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Filled before initMagicIndicator runs, because the navigator adapter reads its size and
        // entries.
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("视频");
        mTitleDataList.add("用户");

        // The adapter gets the starting query when it is built; later queries reach it through
        // setDate.
        videoSearchPageAdapter = new VideoSearchPageAdapter(getSupportFragmentManager(),parmas);
        vp_content.setAdapter(videoSearchPageAdapter);

        initMagicIndicator();

        // The box stays empty when no query was passed.
        if(parmas != null){
            et_search.setText(parmas);
        }

        //搜索
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    if(!et_search.getText().toString().trim().isEmpty()){
                        String searchInfo = et_search.getText().toString().trim();
                        String videoSearchHistoryS = SPUtils.getInstance("com.pelvolor").getString("videoSearchHistory");
                        StringBuilder sbVideoSearchHistory = new StringBuilder(searchInfo);
                        // This checks entries of the stored string itself, not an in-memory list.
                        // Example: with "cat,dog" stored, the query "fish" stores "fish,cat,dog",
                        // while "dog" leaves "cat,dog" as is, so an existing entry is not moved to
                        // the front.
                        if(videoSearchHistoryS != null && !videoSearchHistoryS.isEmpty()){
                            // compare whole entries, not substrings
                            if(!Arrays.asList(videoSearchHistoryS.split(",")).contains(searchInfo)){
                                sbVideoSearchHistory.append("," + videoSearchHistoryS);
                            }else {
                                sbVideoSearchHistory = new StringBuilder(videoSearchHistoryS);
                            }
                        }else {
                            sbVideoSearchHistory.append(videoSearchHistoryS);
                        }
                        SPUtils.getInstance("com.pelvolor").put("videoSearchHistory", sbVideoSearchHistory.toString());

                        // The current adapter takes the new query; the screen itself stays open,
                        // and the box keeps the text.
                        if(videoSearchPageAdapter != null){
                            videoSearchPageAdapter.setDate(et_search.getText().toString().trim());
                        }
                    }else {
                        UiUtils.showToast(SearchResultActivity.this, "搜索内容不能为空哦～");
                    }
                }
                // Returning false lets the editor's default handling run after this listener.
                return false;
            }
        });

        //取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchResultActivity.this.finish();
            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode makes the tab titles share the navigator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setScrollPivotX(0.35f);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list gives zero tabs.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_f9));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_ff));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                // index is final, so each title's listener selects its own page.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab click moves the pager to the same index; swipes in the pager move
                        // the indicator through the ViewPagerHelper.bind call below.
                        vp_content.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 10dp line width set below rather than the title
                // width; with a 6dp height, the 3dp corner radius is half the height, so the ends
                // are fully round.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 6));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 10));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // An accelerating start and a decelerating end let the line stretch ahead and then
                // catch up while sliding between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                linePagerIndicator.setColors(getResources().getColor(R.color.text_d7));
                return linePagerIndicator;
            }
        });
        mine_indicator.setNavigator(commonNavigator);
        // Routes the pager's scroll and selection events to the indicator, so both stay on the
        // same page.
        ViewPagerHelper.bind(mine_indicator, vp_content);
    }
}
