/*
 * Shows a vertically paged video feed, loading pages of 10 videos from the server into a
 * RecyclerView with a ViewPagerLayoutManager. It autoplays the page in view, logs the view and
 * asks the server whether the video's member is followed, so the controller can be updated. page
 * and curPlayPos are shared between the refresh and load-more callbacks and the pager listener.
 * Playback starts and releases only while MainActivity.curPage is 0 and HomeFragment.curPage
 * equals homePage(). homePage and videoType are protected, so a subclass can reuse the feed for
 * another page and video type. Each request is built by HttpBusinessFactory as a token and param
 * pair, sent through Retrofit on a new thread and delivered on the main thread, bound to the
 * fragment's lifecycle.
 */
package com.pelvolor.mouble.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.HomeVideoEntity;
import com.pelvolor.bean.PauseVideoEvent;
import com.pelvolor.bean.VideoListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.general.BottomSheetGoodFragment;
import com.pelvolor.utils.OnVideoGoodListener;
import com.pelvolor.utils.RxBus;
import com.pelvolor.wight.ControllerView;
import com.pelvolor.wight.LikeView;
import com.pelvolor.wight.video.JzvdStdTikTok;
import com.pelvolor.wight.viewpagerlayoutmanager.OnViewPagerListener;
import com.pelvolor.wight.viewpagerlayoutmanager.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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

public class FocusFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * likeview, jzvd and controllerView belong to the page currently in view. autoPlayVideo
     * replaces all three, and each stays null until then.
     */
    LikeView likeview;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_footer)
    BallPulseFooter refresh_footer;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    JzvdStdTikTok jzvd;

    ControllerView controllerView;
    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * On a first-page load this field is reassigned to the server's record list. The adapter is
     * kept in step by clearing it and adding the whole list again.
     */
    private List<VideoListEntity> videoListEntities;
    private VideoAdapter videoAdapter;
    /**
     * -1 means no page has been selected since the last refresh. Readers then use index 0 instead.
     */
    private int curPlayPos=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_focus;
    }

    /** This feed's page in HomeFragment (0 关注). */
    protected int homePage() {
        return 0;
    }

    /** The findIndexVideoList type this feed shows (1 全部视频). */
    protected int videoType() {
        return 1;
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when MainActivity.curPage is 0 and HomeFragment.curPage is this feed's page, the same guard
        // used by every play and release call here.
        if(MainActivity.curPage==0&&HomeFragment.curPage==homePage()){
            findMemberIsFavOth();
            // jzvd is null until autoPlayVideo has found a player in the first attached child.
            if(jzvd!=null){
                jzvd.startVideoAfterPreloading();
            }
        }
    }

    private BottomSheetGoodFragment bottomSheetGoodFragment;
    private Disposable pauseVideoDisposable;

    @Override
    protected void initViews() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setHeaderHeight(120);//下拉头高度
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        videoListEntities=new ArrayList<>();
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity(),
                OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        videoAdapter = new VideoAdapter(getActivity(),
                this,videoListEntities);
        recyclerView.setAdapter(videoAdapter);
        setViewPagerLayoutManager();
        findIndexVideoList();
        // Pause requests for this feed's page arrive over RxBus: true restarts the current player; false
        // closes the goods sheet and pauses playback.
        pauseVideoDisposable = RxBus.getDefault().toObservable(PauseVideoEvent.class).subscribe(pauseVideoEvent -> {
            if(pauseVideoEvent.getPage()==homePage()){
                if(pauseVideoEvent.isPlayOrPause()){
                    if(jzvd!=null){
                        jzvd.startVideoAfterPreloading();
                    }
                }else{
                    if(bottomSheetGoodFragment!=null){
                        bottomSheetGoodFragment.dismiss();
                    }
                    // goOnPlayOnPause is a static call on the player class, so it pauses whatever
                    // player is current, not only jzvd.
                    JzvdStdTikTok.goOnPlayOnPause();
                }
            }
        });
    }

    /**
     * This is a 1-based page number with 10 records per page. onLoadMore raises it before
     * fetching, and every failure path lowers it again, but never below 1.
     */
    private int page=1;

    /**
     * When the device is offline or the request cannot be built, the page is rolled back and both
     * spinners finish with a failure flag. Otherwise the response either replaces the list (page
     * 1) or extends it.
     */
    private void findIndexVideoList() {
        if (!SystemUtils.isConnectedAndToast(getActivity())) {
            if (page > 1) {
                page--;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        } else {
            JSONObject object = null;
            try {
                object = HttpBusinessFactory.findIndexVideoList(SPUtils.getInstance("com.pelvolor").getString("userId"), 10, page,videoType(),null,null);
                aesKey = AESUtil.loadKeyAES(object.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (object != null) {
                RetrofitManager.getInstance().Apiservice().findIndexVideoList(
                        object.optString("token"),
                        object.optString("param")).subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15000)).
                        observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).
                        subscribe(new DefaultObserver<BaseEntity<HomeVideoEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<HomeVideoEntity> t) {//返回200
                                if (t.getCode() == 200) {
                                    // Load more stays on only while the total exceeds the records
                                    // fetched so far. For example, with a total of 25, page 2
                                    // gives 25 > 20, so it stays on. Page 3 gives 25 > 30, which
                                    // is false, so it is turned off.
                                    if (t.getData().getTotal() > page * 10) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    if (page > 1) {
                                        videoListEntities.addAll(t.getData().getRecords());
                                    } else {
                                        videoListEntities = t.getData().getRecords();
                                    }
                                    // An empty result hides the list and shows tv_tip in its
                                    // place. A non-200 code leaves both the list and the views
                                    // unchanged.
                                    if (videoListEntities != null && videoListEntities.size() > 0) {
                                        tv_tip.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    } else {
                                        recyclerView.setVisibility(View.GONE);
                                        tv_tip.setVisibility(View.VISIBLE);
                                    }
                                    videoAdapter.clearDatas();
                                    videoAdapter.addDatas(videoListEntities);

                                }

                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // A failed load-more is undone, so the next pull requests the same
                                // page again.
                                if (page > 1) {
                                    page--;
                                }
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            } else {
                // The request could not be built, so this is handled like the offline case.
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        }
    }


    /**
     * Each field holds the key loaded for one request. aesKey is set by findIndexVideoList,
     * aesKey1 by findMemberIsFavOth and aesKey3 by saveMemberViewLog.
     */
    SecretKeySpec aesKey = null, aesKey1= null,aesKey3= null;

    @Override
    public void onPause() {
        super.onPause();
        // Jzvd.releaseAllVideos is static. The guard keeps a feed that is not on screen from
        // stopping the player of the feed that is.
        if(MainActivity.curPage==0&&HomeFragment.curPage==homePage()){
            Jzvd.releaseAllVideos();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if(MainActivity.curPage==0&&HomeFragment.curPage==homePage()){
            Jzvd.releaseAllVideos();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing here stops RxBus pause events from reaching a fragment whose views are already
        // gone.
        if (pauseVideoDisposable != null) {
            pauseVideoDisposable.dispose();
            pauseVideoDisposable = null;
        }
        if(MainActivity.curPage==0&&HomeFragment.curPage==homePage()){
            Jzvd.releaseAllVideos();
        }
    }

    private void setViewPagerLayoutManager(){
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                autoPlayVideo(0);
                findMemberIsFavOth();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releasing only when the page leaving is the current one keeps a neighbouring
                // page's release from stopping the playing video.
                if (FocusFragment.this.curPlayPos == position) {
                    Jzvd.releaseAllVideos();
                }
                if(controllerView!=null){
                    controllerView.stopAnimation();
                }
                if(likeview!=null){
                    likeview.removeAllViews();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // The goods sheet is dismissed on every selection, even when the same page is
                // reselected and the early return follows.
                if(bottomSheetGoodFragment!=null){
                    bottomSheetGoodFragment.dismiss();
                }
                if (FocusFragment.this.curPlayPos == position) {
                    return;
                }
                FocusFragment.this.curPlayPos = position;
                // curPlayPos is set first and autoPlayVideo runs next, so the follow request below
                // is sent for the new video. Its result then lands on the new page's
                // controllerView.
                autoPlayVideo(position);
                findMemberIsFavOth();
                if(controllerView!=null){
                    controllerView.stopAnimation();
                }
                if(likeview!=null){
                    likeview.removeAllViews();
                }
            }
        });
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {//判断是否释放
                // The detached item's player is looked up. If that item holds the current
                // URL and the current player is not full screen, all playback stops.
                JzvdStdTikTok detachedJzvd = view.findViewById(R.id.jz_video);
                if (detachedJzvd != null && JzvdStdTikTok.CURRENT_JZVD != null &&
                        detachedJzvd.jzDataSource != null && detachedJzvd.jzDataSource.containsTheUrl(JzvdStdTikTok.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && JzvdStdTikTok.CURRENT_JZVD != null && JzvdStdTikTok.CURRENT_JZVD.screen != JzvdStdTikTok.SCREEN_FULLSCREEN) {
                    JzvdStdTikTok.releaseAllVideos();
                }
                // controllerView keeps referring to the current item until the next autoPlayVideo
                // call.
            }
        });
    }

    private void findMemberIsFavOth() {
        // Nothing is sent when the list is empty or the device is offline. In that case the
        // controller keeps its previous follow state.
        if (videoListEntities != null && videoListEntities.size()>0) {
            if (!SystemUtils.isConnectedAndToast(getActivity())) {

            } else {
                JSONObject object = null;
                try {
                    object = HttpBusinessFactory.findMemberIsFavOth(
                            SPUtils.getInstance("com.pelvolor").getString("phone"),videoListEntities.get(curPlayPos == -1?0:curPlayPos).getMemberId());
                    aesKey1 = AESUtil.loadKeyAES(object.optString("aesKeyStr"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (object != null) {
                    RetrofitManager.getInstance().Apiservice().findMemberIsFavOth(
                            object.optString("token"),
                            object.optString("param")).subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15000)).
                            observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).
                            subscribe(new DefaultObserver<BaseEntity<String>>() {
                                @Override
                                public void OnSuccess(BaseEntity<String> t) {//返回200
                                    if (t.getCode() == 200) {
                                        // A video counts as followed when the server's count is
                                        // above 0, or when its memberId equals the stored userId
                                        // (the user's own video). curPlayPos is read again when
                                        // the response arrives, so after a quick swipe the
                                        // comparison uses the newer page's video. Integer.parseInt
                                        // throws if the data or the stored userId is not a number.
                                        if (Integer.parseInt(t.getData()) > 0 || videoListEntities.get(curPlayPos == -1?0:curPlayPos).getMemberId() == Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId"))) {
                                            if (controllerView != null) {
                                                controllerView.saveMemberFav();
                                            }
                                        } else {
                                            if (controllerView != null) {
                                                controllerView.saveMemberFav1();
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void OnFail(ExceptionHandle.ResponeThrowable e) {

                                }

                                @Override
                                public void OnCompleted() {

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

    private void autoPlayVideo(int position) {
        // With no attached child yet, for example before the first layout, this returns early.
        // Nothing plays and no view is logged.
        if (recyclerView == null || recyclerView.getChildAt(0) == null) {
            return;
        }
        // Child 0 is taken as the page in view. position is used only to pick the entry for the
        // view log.
        jzvd=recyclerView.getChildAt(0).findViewById(R.id.jz_video);
        controllerView= recyclerView.getChildAt(0).findViewById(R.id.controller);
        likeview= recyclerView.getChildAt(0).findViewById(R.id.likeview);
        // Playback starts only while this feed is on screen. The goods listener and the view log
        // below are set up either way.
        if(jzvd!=null&&MainActivity.curPage==0&&HomeFragment.curPage==homePage()){
            jzvd.startVideoAfterPreloading();
        }
        if(controllerView!=null){
            controllerView.setGoodListener(new OnVideoGoodListener() {
                @Override
                public void onGoodClick(int goodId) {
                    // The sheet is kept in a field so that page changes and pause events can
                    // dismiss it. showNow adds it to the child fragment manager right away.
                    bottomSheetGoodFragment = new BottomSheetGoodFragment();
                    Bundle bundle=new Bundle();
                    bundle.putInt("goodid",goodId);
                    bottomSheetGoodFragment.setArguments(bundle);
                    bottomSheetGoodFragment.showNow(getChildFragmentManager(), "bottomSheetGoodFragment");
                }
            });
        }
        // position indexes videoListEntities, so it must match the adapter's order.
        saveMemberViewLog(videoListEntities.get(position).getId());
    }

    /**
     * Records that the user viewed video id. The response is ignored and failures are swallowed,
     * so a failed log has no visible effect.
     */
    private void saveMemberViewLog(int id) {
        JSONObject object = null;
        try {
            object = HttpBusinessFactory.saveMemberViewLog(SPUtils.getInstance("com.pelvolor").getString("userId"),id);
            aesKey3 = AESUtil.loadKeyAES(object.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (object != null){
            RetrofitManager.getInstance().Apiservice().saveMemberViewLog(
                    object.optString("token"),
                    object.optString("param")).subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15000)).
                    observeOn(AndroidSchedulers.mainThread()).as(bindLifecycle()).
                    subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> t) {//返回200
                            if (t.getCode() == 200) {

                            }

                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {

                        }

                        @Override
                        public void OnCompleted() {

                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            SubscriptionManager.getInstance().add(d);
                        }
                    });
        }
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before fetching. findIndexVideoList lowers it again on any failure.
        page++;
        findIndexVideoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        // Resetting curPlayPos lets the next selection, including page 0, play again after the
        // list is replaced.
        curPlayPos=-1;
        findIndexVideoList();
    }

    /**
     * Reloads the feed from the first page and resets the play position.
     */
    public void refresh(){
        page=1;
        curPlayPos=-1;
        findIndexVideoList();
    }
}
