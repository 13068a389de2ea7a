/*
 * Shows the users that match a search keyword in a pull-to-refresh list. onNewInstance puts the
 * keyword into the arguments, and initViews reads it, builds the list around SearchUserAdatepter
 * and starts the first search. searchVideoMember remembers the keyword, checks connectivity and
 * builds an encrypted request. It runs the call on a new thread bound to the fragment lifecycle
 * and replaces the adapter data on code 200. A pull-down refresh repeats the last keyword. The
 * refresh indicator is stopped on completion, on failure and when offline.
 */
package com.pelvolor.mouble.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.SearchUserEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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

public class SearchUserFragment extends BaseFragment implements OnRefreshListener {

    /**
     * These view fields are filled by SearchUserFragment_ViewBinding before initViews uses them.
     */
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;


    /**
     * The list handed to the adapter at creation; it starts empty.
     */
    private List<SearchUserEntity> searchUserEntities;
    private SearchUserAdatepter searchUserAdatepter;
    /**
     * Replaced by each search request.
     */
    SecretKeySpec aesKey = null;

    /**
     * 关键字
     */
    private String parmas;

    /**
     * The keyword travels in the arguments under "parmas", so initViews can read it back.
     */
    public static SearchUserFragment onNewInstance(String parmas) {
        SearchUserFragment searchUserFragment = new SearchUserFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("parmas", parmas);
        searchUserFragment.setArguments(mBundle);
        return searchUserFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initViews() {
        // Only pull-down refresh is enabled; there is no paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);

        // Without arguments the keyword stays null and is still passed to the first search.
        if (getArguments() != null) {
            parmas = getArguments().getString("parmas");
        }
        searchUserEntities = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        // Each row uses the item_mine_focus_fans_content layout, and the adapter starts with the
        // empty list created above.
        searchUserAdatepter = new SearchUserAdatepter(getActivity(), R.layout.item_mine_focus_fans_content, searchUserEntities);
        rv_content.setAdapter(searchUserAdatepter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip_one, null);
        TextView textView = emptyView.findViewById(R.id.tv_tip);
        // The empty view reads "暂无搜索结果哦~" (no search results yet), padded with blank lines above
        // and below.
        textView.setText("\n暂无搜索结果哦~\n");
        // The search starts before the empty view is set, but results arrive asynchronously on the
        // main thread, so the empty view is in place first.
        searchVideoMember(parmas);
        searchUserAdatepter.setEmptyView(emptyView);
    }

    /**
     * 搜索用户
     *
     * @param parmas 关键字
     */
    public void searchVideoMember(String parmas) {
        // Storing the keyword lets onRefresh repeat it, and lets a caller switch the keyword by
        // calling this directly.
        this.parmas = parmas;
        // When the connectivity check fails, the refresh is finished as unsuccessful.
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.searchVideoMember(parmas, SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the request could not be built, nothing is sent and a running refresh is not
            // finished.
            if (jsonObject != null) {
                RetrofitManager.getInstance().Apiservice()
                        .searchVideoMember(jsonObject.optString("token"), jsonObject.optString("param"))

                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<SearchUserEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<SearchUserEntity>> dataBaseEntity) {
                                if (dataBaseEntity.getCode() == 200) {
                                    // setNewData replaces the rows with the server list; the
                                    // searchUserEntities field itself is not reassigned.
                                    searchUserAdatepter.setNewData(dataBaseEntity.getData());
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                // The refresh is marked finished even on failure; the error
                                // reaches the user only as a toast.
                                refreshLayout.finishRefresh(true);
                                UiUtils.showToast(getActivity(), throwable.message);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        } else {
            refreshLayout.finishRefresh(false);
        }

    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats the search with the last keyword stored in parmas.
        searchVideoMember(parmas);
    }
}
