/*
 * Hosts a search result screen with a search box, a two-tab title indicator and a ViewPager. Its
 * GoodSearchPageAdapter is created with the starting keyword. That keyword arrives in parmas
 * through ARouter injection from the "parmas" intent extra and fills both the pager adapter and
 * the search box. The keyboard's search action adds the keyword to a comma-separated history in
 * shared preferences and passes it to the adapter through setDate. ViewPagerHelper keeps title
 * taps and pager swipes in step.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.mouble.general.MallTopPoppupWindow;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.UiUtils;

public class SearchGoodsResultActivity extends BaseTitleActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.mine_indicator)
    MagicIndicator mine_indicator;
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    private GoodSearchPageAdapter goodSearchPageAdapter;
    private MallTopPoppupWindow mallTopPoppupWindow;
    private List<String> mTitleDataList;
    /**
     * Filled by the ARouter injector from the "parmas" intent extra; it is null when the intent
     * carries no such extra.
     */
    @Autowired
    String parmas;

    /**
     * Hides the base title views; back and more are handled by this layout's own iv_title_back and
     * iv_more.
     */
    @Override
    protected void setTitleLayout() {
        content_layout.setVisibility(View.GONE);
        title_name.setVisibility(View.GONE);
        title_left_image_one.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_good_result;
    }
    /**
     * From Lollipop on, the status bar takes text_f9 with setLightStatusBar turned on; older
     * versions get text_AF instead.
     */
    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, this.getResources().getColor(R.color.text_f9));
            StaturBarColorUtil.setLightStatusBar(this, true);
        } else
            StaturBarColorUtil.setStatusBarColor(this, this.getResources().getColor(R.color.text_AF));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Two titles give two tabs, and tapping title i selects pager page i, so this order has to
        // line up with the adapter's pages.
        mTitleDataList=new ArrayList<>();
        mTitleDataList.add("商品");
        mTitleDataList.add("店铺");
        goodSearchPageAdapter=new GoodSearchPageAdapter(getSupportFragmentManager(),parmas);
        vp_content.setAdapter(goodSearchPageAdapter);
        initMagicIndicator();
        if (parmas!=null){
            et_search.setText(parmas);
        }
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled; a blank query shows a toast and changes
                // nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!et_search.getText().toString().trim().isEmpty()) {
                        String keyword = et_search.getText().toString().trim();
                        String searchHistrory = SPUtils.getInstance("com.pelvolor").getString("videoSearchHistory");
                        // A new keyword goes in front: "shoes" with history "hat,bag" becomes
                        // "shoes,hat,bag". A keyword already present leaves the history as it was,
                        // and contains is a substring test, so "hat" counts as present in
                        // "hats,bag".
                        StringBuilder sb = new StringBuilder(keyword);
                        if (searchHistrory != null && !searchHistrory.isEmpty() && !searchHistrory.isEmpty()) {
                            if (!searchHistrory.contains(keyword)) {
                                sb.append("," + searchHistrory);
                            } else {
                                sb.setLength(0);
                                sb.append(searchHistrory);
                            }
                        } else {
                            sb.append(searchHistrory);
                        }
                        // Saved under videoSearchHistory in the com.pelvolor preferences, the same
                        // store the fragment reads userId from.
                        SPUtils.getInstance("com.pelvolor").put("videoSearchHistory", sb.toString());
                        if (goodSearchPageAdapter!=null){
                            // Passes the trimmed keyword to the pager adapter so its pages can use
                            // the new search.
                            goodSearchPageAdapter.setDate(et_search.getText().toString().trim());
                        }
                    }else {
                        UiUtils.showToast(SearchGoodsResultActivity.this, "搜索内容不能为空哦～");
                    }
                }
                // Returning false leaves the action unconsumed, so the system's default handling
                // of it still runs.
                return false;
            }
        });
        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initMallTopPoppupWindow();
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping more toggles the popup below iv_more.
                if (mallTopPoppupWindow.isShowing()) {
                    mallTopPoppupWindow.dismiss();
                } else {
                    mallTopPoppupWindow.showAsDropDown(iv_more);
                }
            }
        });
    }

    private void initMallTopPoppupWindow() {
        mallTopPoppupWindow =new MallTopPoppupWindow(this,0,null,0,1,null);
        mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
            @Override
            public void completed(String str) {
            }
        });
    }

    private void initMagicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the indicator width; the skim-over setting and the
        // 0.35 scroll pivot are passed straight to CommonNavigator.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports no tabs when the title list is null.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleSubTextView = new ColorTransitionPagerTitleView(context);
                titleSubTextView.setNormalColor(getResources().getColor(R.color.text_33));
                titleSubTextView.setSelectedColor(getResources().getColor(R.color.text_d7));
                titleSubTextView.setText(mTitleDataList.get(index));
                titleSubTextView.setTextSize(18);
                // Tapping a title selects the pager page with the same index.
                titleSubTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        vp_content.setCurrentItem(index);
                    }
                });
                return titleSubTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no indicator under the selected title; only the title
                // colour changes, from text_33 to text_d7.
                return null;
            }
        });
        mine_indicator.setNavigator(commonNavigator);
        // Forwards pager scrolls and page changes to the indicator so the title colours follow
        // swipes.
        ViewPagerHelper.bind(mine_indicator, vp_content);
    }
}
