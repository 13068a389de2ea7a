/*
 * Search entry screen that shows past queries as tappable tags and opens the search-result screen
 * for a typed or tapped query. Past queries come from the "videoSearchHistory" preference, a
 * comma-joined string with new queries put in front. initViews splits that string into the
 * videoSearchHistory list that backs the tag adapter. The editor listener writes the updated
 * string back and adds new queries to the list before navigating. Both the typed and the tapped
 * path pass the query to the result screen in the "parmas" extra.
 */
package com.pelvolor.mouble.home;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.wight.FlowLayout.FlowLayout;
import com.pelvolor.wight.FlowLayout.TagAdapter;
import com.pelvolor.wight.FlowLayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.UiUtils;

public class SearchActivity extends BaseTitleActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.ly_history_search)
    LinearLayout ly_history_search;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;

    /**
     * Null until stored history is loaded or the first search runs; holds the stored entries in
     * stored order, and new queries are added at its end.
     */
    private List<String> videoSearchHistory;
    /**
     * Set at the start of initViews, before setFlowLayout, whose tag views are inflated with it.
     */
    LayoutInflater mInflater;

    @Override
    protected void setTitleLayout() {
        // Hides the base title bar parts; this screen uses its own search box and cancel text
        // instead.
        content_layout.setVisibility(View.GONE);
        title_name.setVisibility(View.GONE);
        title_left_image_one.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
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
        mInflater = LayoutInflater.from(this);

        // The history area is shown only when a non-empty string is stored; otherwise the list
        // stays null and no tag adapter is set.
        if(SPUtils.getInstance("com.pelvolor").getString("videoSearchHistory") != null
                && !SPUtils.getInstance("com.pelvolor").getString("videoSearchHistory").isEmpty()){
            ly_history_search.setVisibility(View.VISIBLE);

            // Example: a stored "cat,dog" gives list entries "cat" and "dog", in that order.
            String[] strs = SPUtils.getInstance("com.pelvolor").getString("videoSearchHistory").split(",");
            videoSearchHistory = new ArrayList<>();
            for (String str : strs) {
                videoSearchHistory.add(str);
            }
            setFlowLayout();
        }else {
            ly_history_search.setVisibility(View.GONE);
        }

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled, and an empty or blank query only
                // shows a toast.
                if(i == EditorInfo.IME_ACTION_SEARCH){
                    if(!et_search.getText().toString().trim().isEmpty()){
                        String searchInfo = et_search.getText().toString().trim();
                        String videoSearchHistoryS = SPUtils.getInstance("com.pelvolor").getString("videoSearchHistory");
                        // The new query starts the string, so the newest query comes first.
                        StringBuilder sbVideoSearchHistory = new StringBuilder(searchInfo);
                        if(videoSearchHistory == null || videoSearchHistory.size() <= 0){
                            // the stored history may have been written during this session
                            if(videoSearchHistoryS != null && !videoSearchHistoryS.isEmpty()){
                                sbVideoSearchHistory.append("," + videoSearchHistoryS);
                            }else {
                                sbVideoSearchHistory.append(videoSearchHistoryS);
                            }
                        }else {
                            // A query already in the list is not added again and the stored string
                            // is kept as is. Example: with list [cat, dog] and stored "cat,dog",
                            // searching "fish" stores "fish,cat,dog", while searching "dog" keeps
                            // "cat,dog".
                            if(!videoSearchHistory.contains(searchInfo)){
                                sbVideoSearchHistory.append("," + videoSearchHistoryS);
                            }else if(videoSearchHistoryS != null){
                                sbVideoSearchHistory = new StringBuilder(videoSearchHistoryS);
                            }
                        }
                        // The list is still null here when no history was stored at start.
                        if(videoSearchHistory == null){
                            videoSearchHistory = new ArrayList<>();
                        }
                        // The list keeps one entry per query, so a repeated search does not
                        // duplicate a tag position.
                        if(!videoSearchHistory.contains(searchInfo)){
                            videoSearchHistory.add(searchInfo);
                        }
                        // Saved before navigating, so the result screen reads this value when it
                        // updates the same history.
                        SPUtils.getInstance("com.pelvolor").put("videoSearchHistory", sbVideoSearchHistory.toString());

                        // The route path and the "parmas" key must match SearchResultActivity's
                        // injected field.
                        ARouter.getInstance().build("/app/module/searchResultActivity").withString("parmas",et_search.getText().toString().trim()).navigation(SearchActivity.this);
                        // Clears the box so that returning to this screen shows it empty.
                        et_search.setText("");
                    }else {
                        UiUtils.showToast(SearchActivity.this, "搜索内容不能为空哦～");
                    }
                }
                // Returning false leaves the editor action to the default handling as well.
                return false;
            }
        });

        //取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchActivity.this.finish();
            }
        });
    }

    private void setFlowLayout(){
        // The adapter is built over the videoSearchHistory list, so tag positions index into that
        // list.
        id_flowlayout.setAdapter(new TagAdapter<String>(videoSearchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout,
                        id_flowlayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String o) {
                return true;
            }
        });

        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //跳转搜索内容详情
                ARouter.getInstance().build("/app/module/searchResultActivity").withString("parmas",videoSearchHistory.get(position)).navigation(SearchActivity.this);
                return true;
            }
        });
    }
}
