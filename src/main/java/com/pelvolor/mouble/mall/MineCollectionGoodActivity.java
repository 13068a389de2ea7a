/*
 * Shows the member's collected goods in a vertical list with pull-to-refresh. initViews configures
 * the refresh layout and adapter and then starts the first load; each later pull calls onRefresh,
 * which runs the same fetch. The fetch reads the stored user id, builds the request from the
 * member-detail output and runs the call off the main thread. On a 200 response it replaces the
 * adapter's data. The refresh header is closed as successful in the OnFail and OnCompleted
 * callbacks, and as failed when no request is sent.
 */
package com.pelvolor.mouble.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.CollectionGoodListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.mine.MineCollectionContentAdapter;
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
 * Registers itself as the pull-to-refresh listener, so a pull gesture calls onRefresh on this
 * activity.
 */
public class MineCollectionGoodActivity extends BaseTitleActivity implements OnRefreshListener {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;

    /**
     * Reloaded from the aesKeyStr value on every fetch; it stays null, or keeps the earlier key,
     * when that step throws.
     */
    SecretKeySpec aesKey = null;

    /**
     * Starts empty and is handed to the adapter; fetched results go in through setNewData rather
     * than through this list.
     */
    private List<CollectionGoodListEntity> datas;

    private MineCollectionContentAdapter mineCollectionContentAdapter;

    @Override
    protected void setTitleLayout() {
        title_name.setText("收藏商品");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collection_good;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only refresh is enabled, so each pull reloads the whole list instead of appending pages.
        refreshLayout.setEnableLoadMore(false);   //禁止加载更多
        refreshLayout.setHeaderHeight(120.0f);  //下拉刷新头部高度
        refreshLayout.setEnableRefresh(true);  //启用刷新
        refreshLayout.setOnRefreshListener(this);
        datas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        mineCollectionContentAdapter = new MineCollectionContentAdapter(this,R.layout.item_collection_shop, datas);
        rv_content.setAdapter(mineCollectionContentAdapter);
        // Inflated with a null parent because the adapter, not this activity, places it; the
        // newlines around the tip pad it above and below.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_list_tip, null);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText("\n当前没有收藏商品~\n");
        mineCollectionContentAdapter.setEmptyView(view);
        // The first load runs straight away, without a pull gesture.
        findMemberCollGoodsList();
    }

    private void findMemberCollGoodsList() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject output = null;
            try {
                // A missing or non-numeric userId makes parseInt throw, and a null result from
                // findMemberDetailByMemberId makes optString throw; both are caught with output
                // still null, so the else branch below closes the header with false. A failure in
                // loadKeyAES alone leaves output set, so the request still goes out.
                int mid = Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId"));
                output = HttpBusinessFactory.findMemberDetailByMemberId(mid);
                aesKey = AESUtil.loadKeyAES(output.optString("aesKeyStr"));
            }  catch (Exception e) {
                e.printStackTrace();
            }
            if (output != null) {
                // The token and param strings from the member-detail output are the request
                // arguments; the call runs on a new thread, RetryWithDelay decides whether a
                // failed call is subscribed again, and callbacks come back on the main thread so
                // they may touch views.
                RetrofitManager.getInstance().Apiservice().findMemberCollGoodsList(output.optString("token"), output.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<CollectionGoodListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<CollectionGoodListEntity>> entity) {
                                // Only code 200 replaces the list; any other code keeps the
                                // current items and shows no message.
                                if(entity.getCode() == 200){
                                    mineCollectionContentAdapter.setNewData(entity.getData());
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // A failed call still closes the header as successful and reports
                                // the error message in a toast.
                                refreshLayout.finishRefresh(true);//关闭刷新
                                UiUtils.showToast(MineCollectionGoodActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);//关闭刷新
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // The subscription's Disposable is registered with the shared
                                // SubscriptionManager.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            } else {
                // No request data was built, so nothing is sent and the header is closed with
                // false to mark the refresh as failed.
                refreshLayout.finishRefresh(false);//关闭刷新
            }
        } else {
            // With no connection no request is made, and the header closes with false.
            refreshLayout.finishRefresh(false);//关闭刷新
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        findMemberCollGoodsList();
    }
}
