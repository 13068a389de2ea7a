/*
 * Shows the signed-in member's collected goods in a vertical list with pull-to-refresh and an
 * empty-state tip. initViews builds the adapter over an empty list and then loads straight away,
 * and each pull calls the same loader again. The loader turns the stored user id into a request
 * body through HttpBusinessFactory and sends its token and param fields. It runs the call off the
 * main thread and delivers the result on the main thread, bound to the fragment's lifecycle. A 200
 * response replaces the adapter rows, and failure or completion ends the refresh animation.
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

import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.CollectionGoodListEntity;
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

/**
 * 商品收藏列表页面
 */
public class MineCollectionContentFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    private MineCollectionContentAdapter mineCollectionContentAdapter;
    /**
     * The list given to the adapter when it is built; responses reach the adapter through
     * setNewData, not through this field.
     */
    private List<CollectionGoodListEntity> datas;
    SecretKeySpec aesKey = null;

    /**
     * Attaches an empty arguments Bundle, so getArguments() returns a Bundle rather than null.
     */
    public static MineCollectionContentFragment onNewInstance() {
        MineCollectionContentFragment fragment = new MineCollectionContentFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collection_content;
    }

    @Override
    protected void initViews() {
        // Only pull-down refresh is on, with load-more off, so rows come only from the loader
        // below.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderHeight(120);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        datas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(manager);
        mineCollectionContentAdapter = new MineCollectionContentAdapter(getActivity(),R.layout.item_collection_shop,datas);
        rv_content.setAdapter(mineCollectionContentAdapter);
        // The tip is inflated without a parent, and the adapter shows it whenever its row list is
        // empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip_one, null);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        tv_tip.setText("\n当前没有收藏内容~\n");
        mineCollectionContentAdapter.setEmptyView(emptyView);
        // The first load starts here because lazyFetchData is empty.
        findMemberCollGoodsList();
    }

    private void findMemberCollGoodsList(){
        if(SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            // Parsing the stored userId or building the request can throw. If that happens before
            // jsonObject is assigned, it stays null and no request is sent. A failure in
            // loadKeyAES comes after the assignment, so the request still goes out.
            try {
                jsonObject = HttpBusinessFactory.findMemberDetailByMemberId(Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId")));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // retryWhen with RetryWithDelay resubscribes to the call before an error reaches
            // OnFail. The observer callbacks run on the main thread, so they can touch the views
            // directly.
            if (jsonObject != null)
                RetrofitManager.getInstance().Apiservice()
                        .findMemberCollGoodsList(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(this.<BaseEntity<List<CollectionGoodListEntity>>>bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<CollectionGoodListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<CollectionGoodListEntity>> response) {
                                // Any code other than 200 leaves the current rows as they are.
                                if (response.getCode() == 200) {
                                    // Replaces all rows with the response list; an empty list
                                    // brings up the empty-state tip.
                                    mineCollectionContentAdapter.setNewData(response.getData());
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
     * Empty: loading is started from initViews and onRefresh.
     */
    @Override
    protected void lazyFetchData() {

    }

    /**
     * A pull-down reruns the same request and replaces the whole list.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        findMemberCollGoodsList();
    }
}
