/*
 * Shows the current user's browsing footprints as one list with no paging, coloured according to
 * themeType. initViews applies the theme colours, sets up the adapter and the empty view, and then
 * calls memberViewLogList. Pull-to-refresh calls memberViewLogList again. A 200 response replaces
 * the adapter's rows with the returned list.
 */
package com.pelvolor.mouble.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.MemberViewLogListEntity;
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

public class MineFootPrintActivity extends BaseTitleActivity implements OnRefreshListener {
    /**
     * Theme selector filled from the "themeType" Intent extra: 2 picks the text_f9 and text_8f
     * colours, and any other value uses text_33.
     */
    @Autowired
    int themeType = 1;
    private MineFootPrintAdapter mineFootPrintAdapter;
    private List<MemberViewLogListEntity> datas;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;


    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.fragment_mine_foot_print_title));
    }

    @Override
    protected void checkStaturBar() {
        // From Lollipop on, the status bar colour follows themeType and light-status-bar mode is
        // turned off; older versions get one fixed colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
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
    protected int getLayoutId() {
        return R.layout.activity_mine_foot_print;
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
        // Only pull-to-refresh is offered, because the footprint request carries no page number
        // and returns its list in one response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderHeight(120);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        datas = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(layoutManager);
        // The adapter receives themeType so its rows can follow the same theme as the screen.
        mineFootPrintAdapter = new MineFootPrintAdapter(this, R.layout.item_mine_foot_print, datas, themeType);
        rv_content.setAdapter(mineFootPrintAdapter);

        // Theme 2 uses layout_list_tip and other themes use layout_list_tip_one; both show the
        // same "no browsing footprints yet" message.
        if (themeType == 2) {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_tip, null);
            TextView textView = emptyView.findViewById(R.id.tv_tip);
            textView.setText("\n暂无浏览足迹哦~\n");
            mineFootPrintAdapter.setEmptyView(emptyView);
        } else {
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_tip_one, null);
            TextView textView = emptyView.findViewById(R.id.tv_tip);
            textView.setText("\n暂无浏览足迹哦~\n");
            mineFootPrintAdapter.setEmptyView(emptyView);
        }
        memberViewLogList();
    }

    SecretKeySpec aesKey = null;
    /**
     * Loads the footprint list once per call. When offline, or when the request cannot be built,
     * it ends the refresh indicator as failed; otherwise OnFail or OnCompleted ends it.
     */
    private void memberViewLogList() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                // The stored userId must parse as an int. A value that does not parse throws here,
                // is caught, and leaves jsonObject null, so the else branch below ends the refresh
                // as failed.
                jsonObject = HttpBusinessFactory.findMemberDetailByMemberId(Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId")));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance()
                        .Apiservice()
                        .memberViewLogList(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<MemberViewLogListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<MemberViewLogListEntity>> response) {
                                if (response.getCode() == 200) {
                                    // A 200 response replaces all rows with the returned list; any
                                    // other code leaves the current rows in place.
                                    mineFootPrintAdapter.setNewData(response.getData());
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                refreshLayout.finishRefresh(true);
                                UiUtils.showToast(MineFootPrintActivity.this, throwable.message);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                            }
                        });
            } else {
                refreshLayout.finishRefresh(false);
            }
        } else {
            refreshLayout.finishRefresh(false);
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh reloads the full list, since there is no page counter to reset.
        memberViewLogList();
    }
}
