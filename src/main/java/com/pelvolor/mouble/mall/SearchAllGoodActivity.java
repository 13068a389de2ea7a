/*
 * Pages through goods search results from the mall search API into a vertical list with
 * pull-to-refresh and load-more. The intent extras are read in initViews and fixed for the
 * activity's life; they set the title, the adapter's display type and every request. Each request
 * is built by HttpBusinessFactory, sent through Retrofit on a new thread and delivered on the main
 * thread. Page one replaces searchGoods and later pages append to it. The shared page counter
 * moves before each request and is rolled back when a load-more fails.
 */
package com.pelvolor.mouble.mall;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.SearchGoodsListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 商品列表：关键字 "parmas"、店铺 "shopId"、店铺推荐 "isShopAdv"（1）任意组合，都不带时为全部商品
 * （"type" 1 来自商城首页的发现好物）。
 */
public class SearchAllGoodActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv_content;
    private TextView tv_tip;

    private SearchGoodsAdapter searchGoodsAdapter;
    /**
     * Owned by this activity and handed to the adapter by reference, so changes to it show up
     * after notifyDataSetChanged.
     */
    private List<SearchGoodsListEntity.records> searchGoods;
    /**
     * Null when the "parmas" extra is absent; an empty or null value falls through to the other
     * title choices.
     */
    private String parmas;
    /**
     * -1 (absent) leaves shopId / isShopAdv out of the request.
     */
    private int shopId;
    /**
     * Only the value 1 changes the title; the value is always passed on to the request builder.
     */
    private int isShopAdv;
    /**
     * Read only by setTitleLayout; it has no effect on the request.
     */
    private int type;
    /**
     * One-based page index, shared by refresh, load-more and the response handlers.
     */
    int page = 1;
    /**
     * Replaced on each request from the built request's aesKeyStr field.
     */
    SecretKeySpec aesKey = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_all_good;
    }

    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void setTitleLayout() {
        // Runs after initViews (BaseTitleActivity.onCreate), so the extras are read by now.
        if (isShopAdv == 1) {
            title_name.setText("推荐商品");
        } else if (parmas != null && !parmas.isEmpty()) {
            title_name.setText(parmas);
        } else if (type == 1) {
            title_name.setText("发现好物");
        } else {
            title_name.setText("全部商品");
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        parmas = getIntent().getStringExtra("parmas");
        // Each int extra defaults to -1 when absent, and -1 is what the request builder and the
        // adapter choice receive.
        shopId = getIntent().getIntExtra("shopId", -1);
        isShopAdv = getIntent().getIntExtra("isShopAdv", -1);
        type = getIntent().getIntExtra("type", -1);
        refreshLayout = findViewById(R.id.refreshLayout);
        rv_content = findViewById(R.id.rv_content);
        tv_tip = findViewById(R.id.tv_tip);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        searchGoods = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        // Type 2 hides the store name, which is the same on every row of one shop's goods.
        searchGoodsAdapter = new SearchGoodsAdapter(searchGoods, this, shopId != -1 ? 2 : 1);
        rv_content.setAdapter(searchGoodsAdapter);
        rv_content.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The first page is requested as soon as the views exist; page is still 1 here.
        mallSearchGoodsDomain();
    }

    public void mallSearchGoodsDomain() {
        // When offline, page is rolled back and both indicators are ended with false, the failed
        // state.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                // A page size of 15 is used here and again in the load-more check; the user id
                // comes from the "com.pelvolor" preferences. If this builder throws, jsonObject
                // stays null and no request is sent.
                jsonObject = HttpBusinessFactory.mallSearchGoodsDomain(page, 15, SPUtils.getInstance("com.pelvolor").getString("userId"), -1, null, null, 1, parmas, shopId, isShopAdv);
                // An exception from loadKeyAES comes after jsonObject is set, so the request still
                // goes out.
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // The token and param fields of the built request are sent. The call retries once
                // after 15 seconds and then reports failure, and the subscription is tied to this
                // activity's lifecycle.
                RetrofitManager.getInstance().Apiservice()
                        .mallSearchGoodsDomain(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<SearchGoodsListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<SearchGoodsListEntity> baseEntity) {
                                // A code other than 200 or missing data changes nothing.
                                // OnCompleted still ends the refresh indicators.
                                if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                                    List<SearchGoodsListEntity.records> records = baseEntity.getData().getRecords();
                                    // Load-more stays on only while more records remain. Example:
                                    // total 32 on page 2 gives 32 > 30, so it stays on; on page 3,
                                    // 32 > 45 is false, so it turns off.
                                    refreshLayout.setEnableLoadMore(baseEntity.getData().getTotal() > page * 15);
                                    // Clearing only on page 1 makes a refresh replace the list
                                    // while later pages append to it.
                                    if (page == 1) {
                                        searchGoods.clear();
                                    }
                                    if (records != null) {
                                        searchGoods.addAll(records);
                                    }
                                    searchGoodsAdapter.notifyDataSetChanged();
                                    // An empty result shows tv_tip and hides the list, and the
                                    // reverse when there are records.
                                    tv_tip.setVisibility(searchGoods.isEmpty() ? View.VISIBLE : View.GONE);
                                    rv_content.setVisibility(searchGoods.isEmpty() ? View.GONE : View.VISIBLE);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // Both indicators are ended as successful even though the request
                                // failed.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                // Rolling back means the next load-more asks for the same page
                                // again. Page 1 never goes below 1.
                                if (page > 1) {
                                    page--;
                                }
                                UiUtils.showToast(SearchAllGoodActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void OnDisposable(Disposable disposable) {
                                // The disposable is registered with SubscriptionManager, which
                                // holds it outside this activity.
                                SubscriptionManager.getInstance().add(disposable);
                            }
                        });
            }
        } else {
            if (page > 1) {
                page--;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success handler clear the list before adding the new records.
        page = 1;
        mallSearchGoodsDomain();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request, so a failure must undo it, as OnFail and the
        // offline branch do.
        page++;
        mallSearchGoodsDomain();
    }
}
