/*
 * Shows the videos that match a search keyword in a pull-to-refresh list, and opens a video's
 * detail page when a row is tapped. The keyword arrives through the arguments from onNewInstance.
 * initViews builds the list, runs the first search and installs the click handler. searchVideo
 * sends an encrypted request bound to the fragment lifecycle. On code 200 it swaps in the server
 * list both in the adapter and in searchVideoEntities, which the click handler indexes by
 * position.
 */
package com.pelvolor.mouble.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.SearchVideoEntity;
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

public class SearchVideoFragment extends BaseFragment implements OnRefreshListener{

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;

    /**
     * 关键字
     */
    private String parmas;
    /**
     * Read by the click handler and replaced on each successful search, so it tracks the rows on
     * screen.
     */
    private List<SearchVideoEntity> searchVideoEntities;
    private SearchVideoAdapter searchVideoAdapter;
    /**
     * Replaced by each search request.
     */
    SecretKeySpec aesKey=null;
    /**
     * The keyword is stored under "parmas", which initViews reads back.
     */
    public static SearchVideoFragment onNewInstance(String parmas){
        SearchVideoFragment searchVideoFragment=new SearchVideoFragment();
        Bundle mBundle=new Bundle();
        mBundle.putString("parmas",parmas);
        searchVideoFragment.setArguments(mBundle);
        return searchVideoFragment;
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
        searchVideoEntities = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        searchVideoAdapter = new SearchVideoAdapter(getActivity(), R.layout.item_search_video, searchVideoEntities);
        rv_content.setAdapter(searchVideoAdapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip_one, null);
        TextView textView = emptyView.findViewById(R.id.tv_tip);
        // The empty view reads "暂无搜索结果哦~" (no search results yet) when the list has no rows.
        textView.setText("\n暂无搜索结果哦~\n");
        // The search starts before the empty view is set, but results arrive asynchronously, so
        // the empty view is in place first.
        searchVideo(parmas);
        searchVideoAdapter.setEmptyView(emptyView);

        searchVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null or empty list ignores taps; otherwise position indexes the list that the
                // adapter is showing.
                if (searchVideoEntities != null && searchVideoEntities.size() > 0) {
                    // Opens the detail page with the video id and type 1, using the picture enter
                    // and fade-in animations.
                    ARouter.getInstance().build("/app/module/videoPlayDetailActivity")
                            .withInt("id", searchVideoEntities.get(position).getId())
                            .withInt("type", 1)
                            .withTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in).
                            navigation(getActivity());
                }
            }
        });
    }

    /**
     * 搜索视频
     *
     * @param parmas 关键字
     */
    public void searchVideo(String parmas) {
        // Storing the keyword lets onRefresh repeat it, and lets a caller switch the keyword by
        // calling this directly.
        this.parmas = parmas;
        // When the connectivity check fails, the refresh is finished as unsuccessful.
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // The request body comes from HttpBusinessFactory.searchVideoMember with the
                // keyword and the stored userId, and is sent to the searchVideo endpoint.
                jsonObject = HttpBusinessFactory.searchVideoMember(parmas, SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the request could not be built, nothing is sent and a running refresh is not
            // finished.
            if (jsonObject != null) {
                RetrofitManager.getInstance().Apiservice()
                        .searchVideo(jsonObject.optString("token"), jsonObject.optString("param"))

                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<SearchVideoEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<SearchVideoEntity>> dataBaseEntity) {
                                if (dataBaseEntity.getCode() == 200) {
                                    // Reassigning the field keeps click positions in step with the
                                    // list just handed to the adapter.
                                    searchVideoEntities = dataBaseEntity.getData();
                                    searchVideoAdapter.setNewData(dataBaseEntity.getData());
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
                                // The refresh spinner stops once the stream completes.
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
        searchVideo(parmas);
    }
}
