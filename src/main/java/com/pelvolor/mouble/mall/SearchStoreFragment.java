/*
 * Shows stores matching a search string in a pageable list, fetching 15 records per request for
 * the current page and sort type. initViews reads the search string from the arguments, connects
 * pull-to-refresh and load-more to this fragment, and makes the first request. The three sort
 * tabs, onRefresh and onLoadMore each change page or sorttype and then call mallSearchShop again.
 * mallSearchShop builds the request through HttpBusinessFactory, sends its token and param through
 * the Retrofit service, and on the main thread either replaces or extends the list shown by
 * SeatchStoreAdapter. Every request reads the shared state page, sorttype and parmas.
 */
package com.pelvolor.mouble.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.SearchStoreListEntity;
import com.pelvolor.http.HttpBusinessFactory;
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

public class SearchStoreFragment  extends BaseFragment implements OnRefreshListener,OnLoadMoreListener{

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    @BindView(R.id.refresh_footer)
    BallPulseFooter refresh_footer;
    @BindView(R.id.tv_sorttype_one)
    TextView tv_sorttype_one;
    @BindView(R.id.tv_sorttype_two)
    TextView tv_sorttype_two;
    @BindView(R.id.tv_sorttype_three)
    TextView tv_sorttype_three;

    private  SeatchStoreAdapter seatchStoreAdapter;
    /**
     * Backing list handed to the adapter; a first-page response replaces it with the server's
     * record list, and later pages append to it.
     */
    private List<SearchStoreListEntity.records> searchStoreListEntities;
    /**
     * Current search string; set from the arguments and again on every mallSearchShop call.
     */
    private String parmas;
    /**
     * One-based page number sent with each request; load more raises it, and a failed or offline
     * load lowers it again.
     */
    int page=1;
    /**
     * Sort mode sent with each request, 1 to 3, one value per sort tab.
     */
    int sorttype=1;
    SecretKeySpec aesKey=null;


    @OnClick({R.id.tv_sorttype_one, R.id.tv_sorttype_two,R.id.tv_sorttype_three})
    public void onClick(View view) {
        // Every tab click restarts from the first page, so results in different orders are never
        // mixed in one list.
        page=1;
        switch (view.getId()) {
            case R.id.tv_sorttype_one:
                sorttype=1;
                // The chosen tab gets the text_d7 colour and the other two get text_33, which
                // marks the active sort.
                tv_sorttype_one.setTextColor(getResources().getColor(R.color.text_d7));
                tv_sorttype_two.setTextColor(getResources().getColor(R.color.text_33));
                tv_sorttype_three.setTextColor(getResources().getColor(R.color.text_33));
                mallSearchShop(parmas);
                break;
            case R.id.tv_sorttype_two:
                sorttype=2;
                tv_sorttype_one.setTextColor(getResources().getColor(R.color.text_33));
                tv_sorttype_two.setTextColor(getResources().getColor(R.color.text_d7));
                tv_sorttype_three.setTextColor(getResources().getColor(R.color.text_33));
                mallSearchShop(parmas);
                break;
            case R.id.tv_sorttype_three:
                sorttype=3;
                tv_sorttype_one.setTextColor(getResources().getColor(R.color.text_33));
                tv_sorttype_two.setTextColor(getResources().getColor(R.color.text_33));
                tv_sorttype_three.setTextColor(getResources().getColor(R.color.text_d7));
                mallSearchShop(parmas);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the search string under the "parmas" key, which initViews reads back.
     */
    public static SearchStoreFragment onNewInstance(String parmas){
        SearchStoreFragment searchStoreFragment=new SearchStoreFragment();
        Bundle bundle=new Bundle();
        bundle.putString("parmas",parmas);
        searchStoreFragment.setArguments(bundle);
        return searchStoreFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_store_result;
    }

    @Override
    protected void initViews() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Without arguments, parmas stays null and is passed to mallSearchShop as null.
        if (getArguments() != null) {
            parmas = getArguments().getString("parmas");
        }
        searchStoreListEntities=new ArrayList<>();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        // The adapter receives the same list object the fragment holds, so until a response
        // replaces it, both refer to one list.
        seatchStoreAdapter=new SeatchStoreAdapter(getActivity(),R.layout.item_search_store,searchStoreListEntities);
        rv_content.setAdapter(seatchStoreAdapter);
        View emptyView=LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip,null);
        TextView tv_tip=emptyView.findViewById(R.id.tv_tip);
        tv_tip.setText("\n暂无搜索结果哦~\n");
        // Results are delivered through the main-thread scheduler after initViews returns, so the
        // empty view set below is already in place when they arrive.
        mallSearchShop(parmas);
        seatchStoreAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void lazyFetchData() {

    }

    /**
     * Sends the search for the current page and sorttype and remembers parmas for later refreshes.
     * If HttpBusinessFactory throws, jsonObject stays null and no request goes out. When offline,
     * it ends both indicators as failed and undoes any page increment.
     */
    public void mallSearchShop(String parmas) {
        this.parmas=parmas;
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // Requests 15 records per page; the user id comes from the "com.pelvolor" shared
                // preferences.
                jsonObject = HttpBusinessFactory.mallSearchShop(page,15,SPUtils.getInstance("com.pelvolor").getString("userId"),sorttype,parmas);
                // A failure here is caught after jsonObject is already set, so the request is
                // still sent.
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // The call runs on a new thread, is resubscribed through RetryWithDelay(1, 15000),
                // and delivers its results on the main thread after passing through
                // bindLifecycle().
                RetrofitManager.getInstance().Apiservice().mallSearchShop(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<SearchStoreListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<SearchStoreListEntity> data) {
                                // A response with any other code changes neither the list nor the
                                // load-more state.
                                if (data.getCode() == 200) {
                                    if(data.getData().getRecords()!=null&&data.getData().getRecords().size()>0){
                                        // Load more stays on only while records remain beyond the
                                        // pages loaded: with a total of 40, page 2 gives 40 > 30
                                        // and keeps it on, while page 3 gives 40 > 45, which is
                                        // false and turns it off.
                                        if (data.getData().getTotal() > page * 15) {
                                            refreshLayout.setEnableLoadMore(true);
                                        }else {
                                            refreshLayout.setEnableLoadMore(false);
                                        }
                                        // Page 1 replaces the list so a refresh or a new sort
                                        // drops the old rows; later pages append to it.
                                        if (page > 1)
                                            searchStoreListEntities.addAll(data.getData().getRecords());
                                        else
                                            searchStoreListEntities = data.getData().getRecords();
                                        seatchStoreAdapter.setNewData(searchStoreListEntities);
                                    }else {
                                        // With no records, the adapter data is replaced by
                                        // whatever came back, which lets the empty view show.
                                        seatchStoreAdapter.setNewData(data.getData().getRecords());
                                    }

                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // Undoing the increment from onLoadMore makes the next load more
                                // ask for the same page again.
                                if (page > 1) page--;
                                // Both indicators are ended because the request may have come from
                                // either a refresh or a load more.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                UiUtils.showToast(getActivity(),e.message);

                            }
                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });

            }

        } else {
            // Passing false marks the refresh or load more as failed.
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            if (page > 1) page--;
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, so the response replaces the list.
        page=1;
        mallSearchShop(parmas);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment happens before the call; mallSearchShop undoes it when offline or when the
        // request fails.
        page++;
        mallSearchShop(parmas);
    }
}
