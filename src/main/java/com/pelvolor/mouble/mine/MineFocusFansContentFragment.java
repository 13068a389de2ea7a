/*
 * Shows one paged list of users, either the people the current user follows (type 0) or their fans
 * (type 1), picked by the "type" argument that onNewInstance stores. initViews sets up the adapter
 * and empty view, then loads page 1. Pull-to-refresh resets page to 1 and load-more increments it;
 * both then go back through findFavoursList or findFansList, which share the page counter and the
 * datas list. Each 200 response either replaces or extends datas, and turns load-more on or off by
 * comparing the server total with page * 15. The inner adapter draws each row, and a tap on a
 * row's status button sends a follow change and then reloads page 1 through the same fragment
 * methods.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.FocusFansListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.RemoteCircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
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
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 关注 粉丝
 */
public class MineFocusFansContentFragment extends BaseFragment implements OnRefreshListener,OnLoadMoreListener {
    /**
     * Selects which list is shown: 0 loads followed users and 1 loads fans. Any other value sends
     * no request and leaves the empty-view text unset.
     */
    private int type = 0;
    /**
     * Stores the list type in the arguments Bundle under "type" so initViews can read it back; the
     * field itself stays 0 until then.
     */
    public static MineFocusFansContentFragment onNewInstance(int type) {
        MineFocusFansContentFragment mineFocusFansContentFragment = new MineFocusFansContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        mineFocusFansContentFragment.setArguments(bundle);
        return mineFocusFansContentFragment;
    }

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    BezierRadarHeader refresh_header;
    @BindView(R.id.refresh_footer)
    BallPulseFooter refresh_footer;
    private MineFocusFansContentAdapter mineFocusFansContentAdapter;
    private List<FocusFansListEntity.records> datas;


    @Override
    protected void initViews() {
        // Load-more starts off and is switched on only by a successful non-empty page whose total
        // shows that more rows remain.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // Without arguments the type stays at its default 0, so the followed-users list is loaded.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // This empty list is the adapter's first data; a first-page response later replaces the
        // fragment's reference with the response's own list.
        datas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager  = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        // The adapter gets its own copy of type, so row labels and tap actions match the kind of
        // list shown.
        mineFocusFansContentAdapter = new MineFocusFansContentAdapter(getActivity(),R.layout.item_mine_focus_fans_content,datas,type);
        rv_content.setAdapter(mineFocusFansContentAdapter);
        // The tip view is inflated once and is set as the adapter's empty view after its text has
        // been chosen.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip_one, null);
        TextView textView = emptyView.findViewById(R.id.tv_tip);
        if (type == 0) {
            textView.setText("\n暂无关注用户哦~\n");
            findFavoursList();
        } else if (type == 1) {
            textView.setText("\n暂无粉丝哦~\n");
            findFansList();
        }
        mineFocusFansContentAdapter.setEmptyView(emptyView);
    }

    /**
     * One-based page number shared by both loaders, the paging listeners and the adapter's follow
     * action; every list request asks for 15 rows per page.
     */
    private int page = 1;
    SecretKeySpec aesKey = null;
    SecretKeySpec aesKey1 = null;
    private void findFavoursList(){
        // When not connected, the else branch undoes a load-more increment and ends both the
        // refresh and load-more indicators as failed.
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // The stored userId, the page and a page size of 15 go into the request object,
                // whose "token" and "param" fields become the two arguments of the call below. If
                // building it throws, jsonObject stays null and nothing is sent.
                jsonObject = HttpBusinessFactory.findMemberIdEncryptPage(SPUtils.getInstance("com.pelvolor").getString("userId"),page,15);
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // The request runs on a new thread and its results are delivered on the main
                // thread, so the callbacks can update views directly.
                RetrofitManager.getInstance()
                        .Apiservice()
                        .findFavoursList(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<FocusFansListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<FocusFansListEntity> response) {
                                if (response.getCode() == 200) {

                                    if (response.getData().getRecords() != null && response.getData().getRecords().size() > 0) {
                                        // Load-more stays enabled only while the server total is
                                        // larger than the rows fetched so far. With a total of 40,
                                        // page 2 gives 40 > 30 and keeps it on; page 3 gives 40 >
                                        // 45, which is false, so it is turned off.
                                        if (response.getData().getTotal() > (page * 15)) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);

                                        }
                                        // Later pages append to datas, which after a first page is
                                        // the response's own list, so the adapter and the fragment
                                        // keep one shared list. Page 1 swaps in the new list
                                        // instead.
                                        if (page > 1) {
                                            datas.addAll(response.getData().getRecords());
                                        } else {
                                            datas = response.getData().getRecords();
                                        }
                                    } else if (page == 1) {
                                        // An empty first page still replaces datas, so a refresh
                                        // that returns nothing clears the old rows. An empty later
                                        // page leaves datas as it was.
                                        datas = response.getData().getRecords();
                                    }
                                    // Runs for every 200 response, including an empty later page,
                                    // which simply sets the current rows again.
                                    mineFocusFansContentAdapter.setNewData(datas);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                // A failed load-more rolls the counter back, so the next attempt
                                // asks for the same page again; page 1 is never lowered.
                                if (page > 1) {
                                    page--;
                                }
                                // Both indicators are ended because this callback cannot tell
                                // whether a refresh or a load-more started the request.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                UiUtils.showToast(getActivity(), throwable.message);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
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

    /**
     * Follows the same flow as findFavoursList, with the same paging, list handling and rollback,
     * but calls the fans endpoint.
     */
    private void findFansList(){
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.findMemberIdEncryptPage(SPUtils.getInstance("com.pelvolor").getString("userId"),page,15);
                aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance()
                        .Apiservice()
                        .findFansList(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<FocusFansListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<FocusFansListEntity> response) {
                                if (response.getCode() == 200) {

                                    if (response.getData().getRecords() != null && response.getData().getRecords().size() > 0) {
                                        if (response.getData().getTotal() > (page * 15)) {
                                            refreshLayout.setEnableLoadMore(true);
                                        } else {
                                            refreshLayout.setEnableLoadMore(false);

                                        }
                                        if (page > 1) {
                                            datas.addAll(response.getData().getRecords());
                                        } else {
                                            datas = response.getData().getRecords();
                                        }
                                    } else if (page == 1) {
                                        datas = response.getData().getRecords();
                                    }
                                    mineFocusFansContentAdapter.setNewData(datas);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                if (page > 1) {
                                    page--;
                                }
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                UiUtils.showToast(getActivity(), throwable.message);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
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
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before the request; the loaders' failure paths decrement it again if
        // that page never arrives.
        page++;
        if (type == 0) {
            findFavoursList();
        } else if (type == 1) {
            findFansList();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to the first page so the response replaces datas instead of being appended to it.
        page = 1;
        if (type == 0) {
            findFavoursList();
        } else if (type == 1) {
            findFansList();
        }
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus_fans_content;
    }



    /**
     * Row adapter used by both lists; the type passed in decides the status label and what a tap
     * on it sends.
     */
    class MineFocusFansContentAdapter extends BaseQuickAdapter<FocusFansListEntity.records, BaseViewHolder> {
        private int type = 0;
        private Context mContext;
        public MineFocusFansContentAdapter(Context context, int layoutResId, List<FocusFansListEntity.records> data, int type) {
            super(layoutResId, data);
            mContext = context;
            this.type = type;
        }

        @Override
        protected void convert(BaseViewHolder helper, FocusFansListEntity.records item) {

            // The avatar uses ic_head as both the placeholder and the error image, and is loaded
            // at 48dp converted to pixels.
            RemoteCircleImageView remoteCircleImageView = helper.getView(R.id.iv_user_img);
            remoteCircleImageView.setDefaultImageResource(R.mipmap.ic_head);
            remoteCircleImageView.setErrorImageResource(R.mipmap.ic_head);
            remoteCircleImageView.setImageResource1(item.getHead_img(), UiUtils.dip2px(mContext, 48));
            // A row with a null or empty nickname shows a fallback name instead: "@sc" followed by
            // the Base64Util encoding of the UTF-8 bytes of "sc" plus the user id. For user 7, the
            // encoded text is "sc7".
            if (item.getNickname() != null && !item.getNickname().isEmpty()) {
                helper.setText(R.id.tv_name, item.getNickname());
            } else {
                try {
                    helper.setText(R.id.tv_name, "@sc" + Base64Util.encode(("sc" + item.getUserId()).getBytes("UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            helper.setText(R.id.tv_content,item.getSign());
            TextView tv_state = helper.getView(R.id.tv_state);
            // An isfav of 1 means mutual in both lists. Otherwise the following list shows
            // "followed" and the fans list shows "follow back", both on the red background.
            if (type == 0) {
                if (item.getIsfav() == 1) {
                    tv_state.setText("互相关注");
                    tv_state.setBackgroundResource(R.drawable.shape_rect_2_black_bg);
                } else {
                    tv_state.setText("已关注");
                    tv_state.setBackgroundResource(R.drawable.shape_rect_2_red_bg);
                }
            } else {
                if (item.getIsfav() == 1) {
                    tv_state.setText("互相关注");
                    tv_state.setBackgroundResource(R.drawable.shape_rect_2_black_bg);
                } else {
                    tv_state.setText("回关");
                    tv_state.setBackgroundResource(R.drawable.shape_rect_2_red_bg);
                }

            }

            tv_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From the following list every tap sends 2; from the fans list, a mutual row
                    // sends 2 and a follow-back row sends 1.
                    if (type == 0) {
                        saveMemberFav(2, item.getUserId());
                    } else {
                        saveMemberFav(item.getIsfav() == 1 ? 2 : 1, item.getUserId());
                    }
                }
            });

            remoteCircleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the avatar opens the other user's home page route, passing the row's
                    // user id as "userid".
                    ARouter.getInstance().build("/app/module/otherHomePageActivity")
                            .withInt("userid",item.getUserId())
                            .navigation(getActivity());
                }
            });
        }

        SecretKeySpec aesKey1 = null;
        /**
         * Sends the follow change, and on a 200 response reloads the fragment's list from the
         * first page. If building the request throws, jsonObject stays null and nothing is
         * sent.
         */
        private void saveMemberFav(int isfav, int userId) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.saveMemberFav(SPUtils.getInstance("com.pelvolor").getString("userId"), isfav, userId);
                aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance()
                        .Apiservice()
                        .saveMemberFav(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> response) {
                                if (response.getCode() == 200) {
                                    // Resets the outer fragment's page so the reload below fetches
                                    // page 1 and replaces the whole list with the server's current
                                    // rows.
                                    MineFocusFansContentFragment.this.page = 1;
                                    if (type == 0) {
                                        findFavoursList();
                                    } else if (type == 1) {
                                        findFansList();
                                    }
                                }
                            }

                            @Override
                            public void OnCompleted() {

                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                UiUtils.showToast(mContext, throwable.message);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }
}
