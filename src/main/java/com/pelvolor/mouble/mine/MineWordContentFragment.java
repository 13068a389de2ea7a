/*
 * Shows a member's videos in a three-column grid and opens a detail screen when one is tapped.
 * onNewInstance stores type and userid in the arguments, and initViews reads them back and builds
 * the adapter and an empty-state tip that depends on type. The host then calls
 * toFindMemberVideoList or toFindMemberFavVideoLis, which set userid and run the matching request.
 * Each request builds an encrypted payload, sends its token and param, and on code 200 replaces
 * the adapter's data. initViews has to run first, because the response callbacks use the adapter
 * and tip view it creates.
 */
package com.pelvolor.mouble.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.VideoListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.AutoGridLayoutManager;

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
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class MineWordContentFragment extends BaseFragment {

    /**
     * Filled by MineWordContentFragment_ViewBinding from R.id.rv_content.
     */
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    private MineWorkContentAdapter mMineWorkContentAdapter;
    /**
     * Items the click handler resolves a tapped position against, so it must hold the same list
     * the adapter shows. It starts empty in initViews and is replaced from each successful
     * response.
     */
    private List<VideoListEntity> videoListEntities;
    /**
     * List mode, defaulting to 0 when no arguments are set. It picks the empty-state tip, is
     * passed to the adapter to choose which count to show, and is forwarded as the type extra to
     * the detail screen.
     */
    private int type = 0;
    private String userid;
    /**
     * Tip inside the empty view, kept so findMemberFavVideoLis can overwrite its text when the
     * server reports likes as not open.
     */
    TextView textView;

    /**
     * Creates the fragment with type and userid stored in its arguments, so initViews can restore
     * them when it runs.
     */
    public static MineWordContentFragment onNewInstance(int type,String userid) {
        MineWordContentFragment mineWordContentFragment = new MineWordContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("userid", userid);
        mineWordContentFragment.setArguments(bundle);
        return mineWordContentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_word_content;
    }

    @Override
    protected void initViews() {
        videoListEntities = new ArrayList<>();
        if (null != getArguments()) {
            type = getArguments().getInt("type");
            userid = getArguments().getString("userid");
        }
        rv_content.setLayoutManager(new AutoGridLayoutManager(getActivity(), 3));
        // The adapter gets null data, so it starts empty and shows the empty view until setNewData
        // supplies items.
        mMineWorkContentAdapter = new MineWorkContentAdapter(getActivity(), R.layout.item_mine_content, null, type);
        rv_content.setAdapter(mMineWorkContentAdapter);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_one_tip, null);
        textView = emptyView.findViewById(R.id.tv_tip);
        // Types 3 and 4 share one tip. Any other value, such as 2, leaves the tip text as the
        // layout defines it.
        if (type == 0) {
            textView.setText("\n暂无作品哦，快去发布吧~\n");
        } else if (type == 1) {
            textView.setText("\n暂无喜欢的作品哦~\n");
        }else if (type == 3) {
            textView.setText("\n暂无作品哦~\n");
        }else if (type == 4) {
            textView.setText("\n暂无作品哦~\n");
        }
        mMineWorkContentAdapter.setEmptyView(emptyView);
        mMineWorkContentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap before any data has loaded does nothing. Otherwise the position indexes
                // videoListEntities, which lines up with the adapter because both come from the
                // same response.
                if(null!=videoListEntities&&videoListEntities.size()>0){
                    // Opens the detail route with the video id and this fragment's type, using the
                    // given enter and fade animations.
                    ARouter.getInstance().build("/app/module/videoPlayDetailActivity").withInt("id", videoListEntities.get(position).getId()).withInt("type", type)
                            .withTransition(R.anim.picture_anim_enter, R.anim.picture_anim_fade_in).navigation(getActivity());
                }
            }
        });
    }

    /**
     * Sets userid first, because findMemberVideoList reads the field rather than taking a
     * parameter.
     */
    public void toFindMemberVideoList(String userid) {
        this.userid = userid;
        findMemberVideoList();
    }
    /**
     * Sets userid and forwards isOpenLike. Only a value of 1 lets the liked list be shown.
     */
    public void toFindMemberFavVideoLis(int isOpenLike, String userid) {
        this.userid = userid;
        findMemberFavVideoLis(isOpenLike);
    }


    public void findMemberVideoList() {
        // Nothing is sent unless the connectivity check returns true.
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // The payload supplies aesKeyStr, token and param. If building it throws,
                // jsonObject stays null and the request below is skipped. If only the key load
                // throws, the request still goes out.
                jsonObject = HttpBusinessFactory.findMemberIdEncrypt(userid);
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != jsonObject) {
                // Runs on a new thread and retries through RetryWithDelay(1, 15000). Results are
                // delivered on the main thread and bound via bindLifecycle.
                RetrofitManager.getInstance().Apiservice().findMemberVideoList(jsonObject.optString("token"), jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000)).observeOn(AndroidSchedulers.mainThread()).as(this.<BaseEntity<List<VideoListEntity>>>bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<VideoListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<VideoListEntity>> baseEntity) {
                                // Any code other than 200 is ignored without a message.
                                if (baseEntity.getCode() == 200) {
                                    videoListEntities = baseEntity.getData();
                                    // The adapter is replaced only when data is non-null, so a
                                    // null payload keeps the cells already shown.
                                    if (null != baseEntity.getData()) {
                                        mMineWorkContentAdapter.setNewData(baseEntity.getData());
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                                // On failure the error message is shown as a toast and the current
                                // list is kept.
                                UiUtils.showToast(getActivity(), responeThrowable.message);
                            }

                            @Override
                            public void OnDisposable(Disposable disposable) {
                                // Each subscription is registered with SubscriptionManager.
                                SubscriptionManager.getInstance().add(disposable);
                            }

                            @Override
                            public void OnCompleted() {
                            }
                        });
            }
        }
    }
    /**
     * aesKey receives the key loaded for the video-list request and aesKey1 the one for the
     * favourites request.
     */
    SecretKeySpec aesKey = null, aesKey1 = null;

    public void findMemberFavVideoLis(int isOpenLike) {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.findMemberIdEncrypt(userid);
                aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != jsonObject) {
                RetrofitManager.getInstance().Apiservice().findMemberFavVideoLis(jsonObject.optString("token"), jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000)).observeOn(AndroidSchedulers.mainThread()).as(this.<BaseEntity<List<VideoListEntity>>>bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<VideoListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<VideoListEntity>> baseEntity) {
                                // Requires both code 200 and non-null data. Anything else leaves
                                // the list and the tip unchanged.
                                if (baseEntity.getCode() == 200&&null!=baseEntity.getData()) {
                                    // With isOpenLike 1 the liked videos replace the list. Any
                                    // other value, such as 2, only changes the empty-view tip,
                                    // which is visible only while the adapter has no items.
                                    if (isOpenLike==1){
                                        videoListEntities = baseEntity.getData();
                                        mMineWorkContentAdapter.setNewData(baseEntity.getData());
                                    }else {
                                        textView.setText("该用户已设置了隐私");
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                                UiUtils.showToast(getActivity(), responeThrowable.message);
                            }

                            @Override
                            public void OnDisposable(Disposable disposable) {
                                SubscriptionManager.getInstance().add(disposable);
                            }

                            @Override
                            public void OnCompleted() {
                            }
                        });
            }
        }
    }

    /**
     * Left empty: loading starts only when the host calls one of the two to* methods.
     */
    @Override
    protected void lazyFetchData() {
    }
}
