/*
 * Lists the member's own reviews with pull-to-refresh, following the same flow as the
 * collected-goods screen: initViews sets up refresh and the adapter and loads once, and onRefresh
 * repeats the load. Each load reads the stored user id and turns it into request data through
 * HttpBusinessFactory. It then calls findMemberCommentList off the main thread and, on a 200
 * response, gives the returned list to MineCommentAdapter.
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
import com.pelvolor.bean.MineCommentListEntity;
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
 * As the refresh listener, it receives every pull gesture through onRefresh.
 */
public class MineCommentActivity extends BaseTitleActivity implements OnRefreshListener {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;

    /**
     * Replaced on every load from the aesKeyStr value of the member-detail output; it stays null
     * if the first load fails before that point.
     */
    SecretKeySpec aesKey = null;

    private List<MineCommentListEntity> datas;

    /**
     * Built over the initially empty datas list with the item_mine_comment row layout; results
     * arrive through setNewData.
     */
    private MineCommentAdapter mineCommentAdapter;

    @Override
    protected void setTitleLayout() {
        title_name.setText("我的评价");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Load-more stays off, so the list is never paged; a pull fetches everything again.
        refreshLayout.setEnableLoadMore(false);   //禁止加载更多
        refreshLayout.setHeaderHeight(120.0f);  //下拉刷新头部高度
        refreshLayout.setEnableRefresh(true);  //启用刷新
        refreshLayout.setOnRefreshListener(this);
        datas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        mineCommentAdapter = new MineCommentAdapter(this,R.layout.item_mine_comment, datas);
        rv_content.setAdapter(mineCommentAdapter);
        // The tip view is inflated without a parent and handed to the adapter as its empty view,
        // padded by the surrounding newlines.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_list_tip, null);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText("\n当前暂无评价内容~\n");
        mineCommentAdapter.setEmptyView(view);
        // Initial fetch, started without a pull.
        findMemberCommentList();
    }

    private void findMemberCommentList() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject output = null;
            try {
                // If userId is absent or not numeric, or the member-detail call returns null, the
                // exception is caught with output still null, so no request is sent and the header
                // closes with false; a failure in loadKeyAES alone lets the request go ahead with
                // output set.
                int mid = Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId"));
                output = HttpBusinessFactory.findMemberDetailByMemberId(mid);
                aesKey = AESUtil.loadKeyAES(output.optString("aesKeyStr"));
            }  catch (Exception e) {
                e.printStackTrace();
            }
            if (output != null) {
                // Network work happens on a new thread; RetryWithDelay governs resubscribing after
                // an error, and results are observed on the main thread before they touch the
                // adapter or the refresh layout.
                RetrofitManager.getInstance().Apiservice().findMemberCommentList(output.optString("token"), output.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<MineCommentListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<MineCommentListEntity>> entity) {
                                // Codes other than 200 leave the list as it was, without any
                                // message.
                                if(entity.getCode() == 200){
                                    mineCommentAdapter.setNewData(entity.getData());
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // Failure closes the header with true and shows the error message
                                // as a toast.
                                refreshLayout.finishRefresh(true);//关闭刷新
                                UiUtils.showToast(MineCommentActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);//关闭刷新
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // Adds the Disposable to the shared SubscriptionManager.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            } else {
                // Without request data nothing is sent, and the header is marked failed.
                refreshLayout.finishRefresh(false);//关闭刷新
            }
        } else {
            // No connection: the header is closed as failed without sending anything.
            refreshLayout.finishRefresh(false);//关闭刷新
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The shadowing parameter is ignored; the fetch uses the field.
        findMemberCommentList();
    }
}
