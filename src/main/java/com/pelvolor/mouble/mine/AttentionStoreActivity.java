/*
 * Lists the stores the signed-in member follows. initViews picks colours by themeType (2 versus
 * any other value), sets up a pull-to-refresh list with load-more off and an empty-state view, and
 * then calls findMemberFavShopList; onRefresh calls the same method on each pull. That method
 * builds the token and parameters from the stored userId through HttpBusinessFactory, sends them
 * through Retrofit on a new thread, and on the main thread replaces the adapter's data when the
 * response code is 200. The refresh is ended as failed when the device is offline or the request
 * object could not be built, and as successful from OnFail or OnCompleted.
 */
package com.pelvolor.mouble.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.AttentionStoreListEntity;
import com.pelvolor.bean.BaseEntity;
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
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class AttentionStoreActivity extends BaseTitleActivity implements OnRefreshListener {
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * datas is the list given to the adapter when it is created. Later results reach the adapter
     * through setNewData, and nothing here adds to this list.
     */
    private List<AttentionStoreListEntity> datas;
    private AttentionStoreAdapter attentionStoreAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    /**
     * Filled by the ARouter injector from the "themeType" extra. It must hold its final value
     * before checkStaturBar and initViews run, since both branch on it: 2 selects the text_8f and
     * text_f9 colours with the layout_list_tip empty view, any other value selects text_33 with
     * layout_list_tip_one.
     */
    @Autowired
    int themeType = 1;
    SecretKeySpec aesKey = null;

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.fragment_mine_attention_store_title));
    }

    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar colour follows themeType so it matches the content_layout background
            // set in initViews.
            if (themeType == 2) {
                StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_8f));
            } else {
                StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            }
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        if (themeType == 2) {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.text_f9));
            content_layout.setBackgroundColor(getResources().getColor(R.color.text_8f));
        } else {
            refreshLayout.setBackgroundColor(getResources().getColor(R.color.text_33));
            content_layout.setBackgroundColor(getResources().getColor(R.color.text_33));
        }
        // Only pull-down refresh is enabled; the whole list comes from a single request, with no
        // paging.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderHeight(120);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);

        datas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        attentionStoreAdapter = new AttentionStoreAdapter(this, R.layout.item_attention_store, datas);
        rv_content.setAdapter(attentionStoreAdapter);
        // The two themes use different empty-view layouts that show the same text; the adapter
        // displays it whenever its data is empty.
        if (themeType == 2) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_tip, null);
            TextView mTitle = emptyView.findViewById(R.id.tv_tip);
            mTitle.setText("\n" + "暂无关注店铺哦~" + "\n");
            attentionStoreAdapter.setEmptyView(emptyView);
        } else {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_tip_one, null);
            TextView mTitle = emptyView.findViewById(R.id.tv_tip);
            mTitle.setText("\n" + "暂无关注店铺哦~" + "\n");
            attentionStoreAdapter.setEmptyView(emptyView);
        }
        // The first load starts here; every later load comes from onRefresh.
        findMemberFavShopList();
    }

    private void findMemberFavShopList() {
        JSONObject jsonObject = null;
        if (SystemUtils.isConnectedAndToast(this)) {
            try {
                // parseInt throws on a missing or non-numeric userId; the catch swallows the
                // error, jsonObject stays null, and the refresh ends as failed. If only loadKeyAES
                // throws, jsonObject is already set and the request still goes out.
                jsonObject = HttpBusinessFactory.findMemberDetailByMemberId(Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId")));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // Only the token and param fields of the built object are sent. RetryWithDelay(1,
                // 15000) decides any retry before OnFail is reached, and observeOn moves the
                // callbacks to the main thread so they can touch views.
                RetrofitManager.getInstance().Apiservice().findMemberFavShopList(jsonObject.optString("token"), jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<AttentionStoreListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<AttentionStoreListEntity>> response) {
                                // A code other than 200 leaves the current list in place; the
                                // refresh is still ended by OnCompleted.
                                if (response.getCode() == 200) {
                                    attentionStoreAdapter.setNewData(response.getData());
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                refreshLayout.finishRefresh(true);
                                UiUtils.showToast(AttentionStoreActivity.this, e.message);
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
            } else {
                // The request object could not be built, so the pull ends as failed without
                // contacting the server.
                refreshLayout.finishRefresh(false);
            }
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_attention_store;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        findMemberFavShopList();
    }
}
