/*
 * Shows the signed-in member's collected videos in a vertical list with an empty-state tip, and
 * opens the video player when a row is tapped. initViews builds a SearchVideoAdapter over an empty
 * list, starts loading and then sets the click listener. The loader builds a request body from the
 * stored user id and sends its token and param fields off the main thread, with results delivered
 * on the main thread and bound to the fragment's lifecycle. A 200 response replaces both datas and
 * the adapter rows, so the click handler indexes the same list that is on screen. Failure or
 * completion ends the refresh animation.
 */
package com.pelvolor.mouble.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.SearchVideoEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.home.SearchVideoAdapter;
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

/**
 * 视频收藏列表页面
 */
public class MineCollectionContentVideoFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    private SearchVideoAdapter searchVideoAdapter;
    /**
     * Rows currently shown; replaced by each 200 response, and read by the click handler to find
     * the tapped video's id.
     */
    private List<SearchVideoEntity> datas;
    SecretKeySpec aesKey = null;

    /**
     * Attaches an empty arguments Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static MineCollectionContentVideoFragment onNewInstance() {
        MineCollectionContentVideoFragment fragment = new MineCollectionContentVideoFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_content;
    }

    @Override
    protected void initViews() {
        datas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(manager);
        // Uses the search screen's video adapter with its item layout, so collected videos look
        // like search results.
        searchVideoAdapter = new SearchVideoAdapter(getActivity(),R.layout.item_search_video,datas);
        rv_content.setAdapter(searchVideoAdapter);
        // The tip is inflated without a parent, and the adapter shows it whenever its row list is
        // empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip_one, null);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        tv_tip.setText("\n当前没有收藏视频~\n");
        searchVideoAdapter.setEmptyView(emptyView);
        // The load runs before the click listener is set, but its result is delivered on the main
        // thread only after initViews returns, so the listener is already in place when rows
        // appear.
        memberCollVideoList();
        searchVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The check skips the click when datas is null or empty, for example when a
                // response carried null data.
                if (datas != null && datas.size() > 0) {
                    // The tapped video's id and type 1 travel as int extras, and the two
                    // animations play as the player screen opens.
                    ARouter.getInstance().build("/app/module/videoPlayDetailActivity")
                            .withInt("id", datas.get(position).getId())
                            .withInt("type", 1)
                            .withTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in)
                            .navigation(getActivity());
                }
            }
        });
    }

    private void memberCollVideoList(){
        if(SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // Parsing the stored userId or building the request can throw. If that happens
                // before jsonObject is assigned, it stays null and no request is sent.
                jsonObject = HttpBusinessFactory.findMemberDetailByMemberId(Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId")));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // retryWhen with RetryWithDelay resubscribes to the call before an error reaches
            // OnFail.
            if (jsonObject != null)
                RetrofitManager.getInstance().Apiservice()
                        .memberCollVideoList(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(this.<BaseEntity<List<SearchVideoEntity>>>bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<SearchVideoEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<SearchVideoEntity>> response) {
                                if (response.getCode() == 200) {
                                    // datas is updated together with the adapter so that a click
                                    // position maps to the entry shown in that row.
                                    datas = response.getData();
                                    searchVideoAdapter.setNewData(response.getData());
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // Stops the refresh header on error and shows the error's message
                                // as a toast.
                                refreshLayout.finishRefresh(true);
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // The subscription is registered with the shared
                                // SubscriptionManager so it can be disposed from there.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
        } else {
            // With no connection, the request is skipped and the refresh ends marked as failed.
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * Empty: loading starts in initViews and onRefresh.
     */
    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Reruns the video request and replaces the whole list.
        memberCollVideoList();
    }
}
