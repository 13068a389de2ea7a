/*
 * Shows a paged list of search results for the keyword held in parmas, which the user can sort and
 * filter. initViews wires up the refresh layout, the list and two dropdown windows, then sends the
 * first request. Each later trigger sets the shared page, sorttype, isFeePost and price fields and
 * calls mallSearchGoodsDomain again: pull to refresh, load more, the sales tap, a sort choice or a
 * filter choice. The request's observer runs on the main thread. For page 1 it replaces the list
 * and for later pages it appends, then it toggles load more and swaps between the tip and the
 * list. page must be set before each call because the request reads it when it is built.
 */
package com.pelvolor.mouble.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.SearchGoodsListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.SelectorGoodComprehensiveWindow;
import com.pelvolor.mouble.general.SelectorGoodScreenPupwindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.commone.BaseFragment;
import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class SearchGoodsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    @BindView(R.id.refresh_footer)
    BallPulseFooter refresh_footer;
    @BindView(R.id.ly_comprehensive)
    LinearLayout ly_comprehensive;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    @BindView(R.id.iv_comprehensive)
    ImageView iv_comprehensive;
    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.ly_screen)
    LinearLayout ly_screen;
    @BindView(R.id.tv_screen)
    TextView tv_screen;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    private SearchGoodsAdapter searchGoodsAdapter;
    /**
     * Backing list shared with searchGoodsAdapter; it is changed in place, so the adapter shows
     * the new rows after notifyDataSetChanged.
     */
    private List<SearchGoodsListEntity.records> searchGoods;

    private SelectorGoodComprehensiveWindow selectorGoodComprehensiveWindow;
    private SelectorGoodScreenPupwindow selectorGoodScreenPupwindow;
    /**
     * One-based page number sent with each request; callers reset it to 1 for a new query and
     * raise it for load more, and the failure paths step it back.
     */
    int page = 1;
    String maxPrice,minPrice;
    /**
     * Filter values set by the screen window; until a filter is chosen the request carries -1 here
     * and null for both prices.
     */
    int isFeePost=-1;
    /**
     * Sort code sent with the request: 1 to 4 come from the labels in the comprehensive window and
     * 5 from the sales tap.
     */
    int sorttype=1;
    SecretKeySpec aesKey = null;
    private String  parmas;

    /**
     * Stores the keyword under the "parmas" argument key, which initViews reads back.
     */
    public static SearchGoodsFragment onNewInstance(String parmas){
        SearchGoodsFragment searchGoodsFragment = new SearchGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("parmas",parmas);
        searchGoodsFragment.setArguments(bundle);
        return searchGoodsFragment;
    }

    @Override
    protected void initViews() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Without arguments parmas stays null and the first request is built with a null keyword.
        if (getArguments()!=null){
            parmas=getArguments().getString("parmas");
        }
        searchGoods =new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        searchGoodsAdapter =new SearchGoodsAdapter(searchGoods,getActivity(),1);
        rv_content.setAdapter(searchGoodsAdapter);
        rv_content.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL ));
        // The request runs on a new thread and its result comes back through the main thread
        // queue, so the two visibility lines below run first; the tip shows until a successful,
        // non-empty page replaces it.
        mallSearchGoodsDomain(parmas);
        tv_tip.setVisibility(View.VISIBLE);
        rv_content.setVisibility(View.GONE);
        initSelectorGoodComprehensiveWindow();
        initselectorGoodScreenPupwindow();
        // Tapping either header toggles its window, and both windows drop down from
        // iv_comprehensive.
        ly_comprehensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectorGoodComprehensiveWindow.isShowing()) {
                    selectorGoodComprehensiveWindow.dismiss();
                } else {
                    selectorGoodComprehensiveWindow.showAsDropDown(iv_comprehensive);
                }
            }
        });
        ly_screen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectorGoodScreenPupwindow.isShowing()) {
                    selectorGoodScreenPupwindow.dismiss();
                } else {
                    selectorGoodScreenPupwindow.showAsDropDown(iv_comprehensive);
                }
            }
        });
    }

    /**
     * The generated binding routes only tv_sales here. Choosing sales sets sorttype to 5, restarts
     * at page 1, highlights sales instead of the comprehensive header and resets the comprehensive
     * window's text before querying again.
     */
    @OnClick({R.id.tv_sales})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sales:
                sorttype=5;
                page=1;
                tv_sales.setTextColor(getResources().getColor(R.color.text_d7));
                tv_comprehensive.setTextColor(getResources().getColor(R.color.text_33));
                if (selectorGoodComprehensiveWindow!=null){
                    selectorGoodComprehensiveWindow.setAginText();
                }
                mallSearchGoodsDomain(parmas);
                break;
        }
    }

    private void initSelectorGoodComprehensiveWindow() {
        selectorGoodComprehensiveWindow = new SelectorGoodComprehensiveWindow(getActivity());
        selectorGoodComprehensiveWindow.setArrowImageView(iv_comprehensive);
        // The callback maps the chosen label to sorttype: the four fixed labels give 1, 2, 3 and 4
        // in order. Any other label keeps the previous sorttype, but the text is still shown and
        // the query still runs again.
        selectorGoodComprehensiveWindow.setSelector(new SelectorGoodComprehensiveWindow.completed() {
            @Override
            public void completed(String str) {
                tv_comprehensive.setText(str);
                if (str.equals("综合")){
                    sorttype=1;
                }else if (str.equals("评分")){
                    sorttype=2;
                }else if (str.equals("价格降序")){
                    sorttype=3;
                }else if (str.equals("价格升序")){
                    sorttype=4;
                }
                // The mirror of the sales tap: whichever sort header was chosen last shows the
                // selected colour text_d7 and the other shows text_33.
                tv_comprehensive.setTextColor(getResources().getColor(R.color.text_d7));
                tv_sales.setTextColor(getResources().getColor(R.color.text_33));
                page=1;
                mallSearchGoodsDomain(parmas);

            }
        });
    }

    private void initselectorGoodScreenPupwindow() {

        selectorGoodScreenPupwindow = new SelectorGoodScreenPupwindow(getActivity());
        selectorGoodScreenPupwindow.setSelector(new SelectorGoodScreenPupwindow.completed() {
            @Override
            public void completed(int isFeePost, String minPrice, String maxPrice) {
                // Qualified with SearchGoodsFragment.this because the callback parameters shadow
                // the fields of the same names; a new filter always restarts at page 1.
                SearchGoodsFragment.this.isFeePost=isFeePost;
                SearchGoodsFragment.this.minPrice=minPrice;
                SearchGoodsFragment.this.maxPrice=maxPrice;
                page=1;
                mallSearchGoodsDomain(parmas);
            }
        });
    }

    /**
     * Sends the search for the current page with a page size of 15 and the stored sort and filter
     * fields, and keeps the keyword so refresh and load more reuse it. With no connection it steps
     * back a load-more page and ends both indicators as failed, so the next load more asks for the
     * same page again.
     */
    public void mallSearchGoodsDomain(String  parmas) {
        this.parmas=parmas;
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // The returned object supplies the token and param entries sent below; if building
                // it throws, jsonObject stays null and no request is sent.
                jsonObject = HttpBusinessFactory.mallSearchGoodsDomain(page,15,SPUtils.getInstance("com.pelvolor").getString("userId"),isFeePost,maxPrice,minPrice,sorttype,parmas,-1,-1);
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance().Apiservice()
                        .mallSearchGoodsDomain(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<SearchGoodsListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<SearchGoodsListEntity> baseEntity) {
                                // Only code 200 changes the list or the visibility of the tip and
                                // the list.
                                if (baseEntity.getCode() == 200) {
                                    if (baseEntity.getData().getRecords() != null && baseEntity.getData().getRecords().size() > 0) {
                                        // Load more stays on while the total exceeds what the
                                        // pages fetched so far hold. With total 40, page 2 gives
                                        // 40 > 30 and keeps it on; page 3 gives 40 > 45, which is
                                        // false, and turns it off.
                                        if (baseEntity.getData().getTotal() > page * 15) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                        // Page 1 replaces the list, so a new sort, filter or
                                        // refresh drops the old rows; later pages append.
                                        if (page > 1) {
                                            searchGoods.addAll(baseEntity.getData().getRecords());
                                        } else {
                                            searchGoods.clear();
                                            searchGoods.addAll(baseEntity.getData().getRecords());
                                        }
                                        searchGoodsAdapter.notifyDataSetChanged();

                                        if (searchGoods != null && searchGoods.size()>0) {
                                            tv_tip.setVisibility(View.GONE);
                                            rv_content.setVisibility(View.VISIBLE);
                                        } else {
                                            tv_tip.setVisibility(View.VISIBLE);
                                            rv_content.setVisibility(View.GONE);
                                        }
                                    } else {
                                        tv_tip.setVisibility(View.VISIBLE);
                                        rv_content.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // Undoes the increment from onLoadMore so the failed page is asked
                                // for again next time; page 1 is never lowered to 0.
                                if (page > 1) {
                                    page--;
                                }
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                // Ends both indicators because the observer does not track whether
                                // a refresh or a load more started the request.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void OnDisposable(Disposable disposable) {
                                // Hands the subscription to the shared SubscriptionManager.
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
    protected int getLayoutId() {
        return R.layout.fragment_search_goods_result;
    }

    /**
     * Left empty; initViews already sends the first request.
     */
    @Override
    protected void lazyFetchData() {

    }

    /**
     * Pull to refresh restarts from page 1 with the current keyword, sort and filters.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        mallSearchGoodsDomain(parmas);
    }

    /**
     * Raises page before the request; the failure paths in mallSearchGoodsDomain step it back.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        mallSearchGoodsDomain(parmas);
    }
}
