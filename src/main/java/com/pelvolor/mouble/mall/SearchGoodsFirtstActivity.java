/*
 * Search entry screen that shows past goods searches as tags and starts a search from the
 * keyboard's search action or from a tag tap. Past terms are kept in SPUtils under
 * goodsSearchHistory as one comma-joined string, newest first. initViews splits that string into
 * goodsSearchHistory, which feeds both the tag adapter and the duplicate check. A search first
 * saves the term, then routes with the term as parmas: to searchAllGoodActivity with shopId when
 * type is 2, otherwise to searchGoodsResultActivity.
 */
package com.pelvolor.mouble.mall;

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

public class SearchGoodsFirtstActivity extends BaseTitleActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.ly_history_search)
    LinearLayout ly_history_search;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.tv_search_title)
    TextView tv_search_title;
    LayoutInflater mInflater;
    private List<String> goodsSearchHistory;
    /**
     * Value 2 selects the goods-name hint and the searchAllGoodActivity route carrying shopId;
     * other values use the result route with only the term.
     */
    int type;
    int shopId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_good;
    }

    @Override
    protected void setTitleLayout() {
        // Hides three views the base title layout provides.
        content_layout.setVisibility(View.GONE);
        title_name.setVisibility(View.GONE);
        title_left_image_one.setVisibility(View.GONE);
    }

    @Override
    protected void checkStaturBar(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_f9));
            StaturBarColorUtil.setLightStatusBar(this,true);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if(type == 2){
            et_search.setHint("请输入商品名称");
        }
        tv_search_title.setText("最近搜索");
        mInflater = LayoutInflater.from(this);
        // The history block shows only when the stored string is non-null and non-empty; otherwise
        // goodsSearchHistory stays null, which the search handler checks. Example: "b,a" splits
        // into ["b","a"], shown as tags in that order.
        if(SPUtils.getInstance("com.pelvolor").getString("goodsSearchHistory") != null
                &&
                !SPUtils.getInstance("com.pelvolor").getString("goodsSearchHistory").isEmpty()){
            ly_history_search.setVisibility(View.VISIBLE);
            String[] result = SPUtils.getInstance("com.pelvolor").getString("goodsSearchHistory").split(",");
            goodsSearchHistory = new ArrayList<>();
            for (String temp : result) {
                goodsSearchHistory.add(temp);
            }
            setFlowLayout();
        }else{
            ly_history_search.setVisibility(View.GONE);
        }

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Text that is blank after trimming shows a toast instead of searching.
                    if(!et_search.getText().toString().trim().isEmpty()){
                        String newinfo = et_search.getText().toString().trim();
                        String history = SPUtils.getInstance("com.pelvolor").getString("goodsSearchHistory");
                        StringBuilder sb = new StringBuilder(newinfo);
                        // New terms are put in front of the stored string, and a term already in
                        // the list loaded on open or searched since leaves the string as it was. With "b,a" stored,
                        // "c" gives "c,b,a" and "a" keeps "b,a".
                        if (goodsSearchHistory != null && goodsSearchHistory.size() > 0) {
                            //如果内存里面有值，就判断是否保存过，如果没有，就保存
                            if (!goodsSearchHistory.contains(newinfo)) {
                                sb.append("," + history);
                            } else {
                                sb = new StringBuilder(history);
                            }
                        } else if (history != null && !history.isEmpty()) {
                            sb.append("," + history);
                        }//第一次搜索直接保存
                        // The list gets the new term at its end and is only used here for the
                        // duplicate test; the stored string keeps the newest-first order.
                        if (goodsSearchHistory == null) {
                            goodsSearchHistory = new ArrayList<>();
                        }
                        if (!goodsSearchHistory.contains(newinfo)) {
                            goodsSearchHistory.add(newinfo);
                        }
                        // Writes the whole rebuilt string, so the stored history is replaced
                        // rather than appended to.
                        SPUtils.getInstance("com.pelvolor").put("goodsSearchHistory",sb.toString());
                        if(type == 2){
                            ARouter.getInstance().build("/app/module/searchAllGoodActivity").withString("parmas",et_search.getText().toString().trim())
                                    .withInt("shopId",shopId)
                                    .navigation(SearchGoodsFirtstActivity.this);
                        }else{
                            ARouter.getInstance().build("/app/module/searchGoodsResultActivity").withString("parmas",et_search.getText().toString().trim()).navigation(SearchGoodsFirtstActivity.this);
                        }

                        // Cleared only after navigation, because both routes read the search text
                        // from et_search.
                        et_search.setText("");//搜索完清空内容；
                    }else{
                        UiUtils.showToast(SearchGoodsFirtstActivity.this,"搜索内容不能为空哦～");
                    }
                }
                // Returning false leaves the editor action unconsumed for the system's own
                // handling.
                return false;
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Builds tags from goodsSearchHistory, so it must run after that list is filled. Each tag is a
     * TextView inflated from item_flowlayout without attaching it to the parent.
     */
    private void setFlowLayout(){
        id_flowlayout.setAdapter(new TagAdapter<String>(goodsSearchHistory) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout, id_flowlayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public boolean setSelected(int position, String s){
                return true;
            }
        });

        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A tag tap routes the same way as a typed search but does not touch the stored
                // history or its order.
                if(type == 2){
                    ARouter.getInstance().build("/app/module/searchAllGoodActivity").withString("parmas",goodsSearchHistory.get(position))
                            .withInt("shopId",shopId)
                            .navigation(SearchGoodsFirtstActivity.this);
                }else{
                    ARouter.getInstance().build("/app/module/searchGoodsResultActivity").withString("parmas",goodsSearchHistory.get(position)).navigation(SearchGoodsFirtstActivity.this);
                }

                return true;
            }
        });
    }


}
