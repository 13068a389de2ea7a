/*
 * Shows a vertically paged feed of nearby videos, fetched ten at a time for a latitude and
 * longitude. The coordinates come either from a single AMap location fix or from values cached in
 * the "com.pelvolor" preferences. initViews picks the starting state: with location services on it
 * asks for permissions and a fix, otherwise it reuses cached coordinates or shows a tap-to-locate
 * row. Each fix is cached and passed to findIndexVideoList, whose results fill the adapter; the
 * pager listener then plays the visible page, logs the view and queries the follow relation.
 * Pull-to-refresh, load-more and an RxBus pause event drive the same methods, and the lifecycle
 * callbacks release players only while this tab is showing.
 */
package com.pelvolor.mouble.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.HomeVideoEntity;
import com.pelvolor.bean.PauseVideoEvent;
import com.pelvolor.bean.VideoListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.general.BottomSheetGoodFragment;
import com.pelvolor.mouble.general.DialogFactory;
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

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
import ygg.supper.utils.PermissionUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * Nearby video feed paged vertically one video at a time. It is visible only when
 * MainActivity.curPage is 0 and HomeFragment.curPage is 2, so every playback call is gated on
 * both. The position comes from a fresh location fix or from the lat/lon cached in SPUtils
 * "com.pelvolor".
 */
public class CurrentLocationFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_footer)
    BallPulseFooter refresh_footer;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    private VideoAdapter videoAdapter;
    /**
     * Rows behind the adapter; a page-1 response replaces this reference with the server's list
     * and later pages append to it, so an index here matches a pager position as used by
     * autoPlayVideo and findMemberIsFavOth.
     */
    private List<VideoListEntity> videoListEntities;
    /**
     * Pages one item per screen vertically; its listener, set in setViewPagerLayoutManager, is
     * what starts playback and view logging.
     */
    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * 浏览页面 标志位
     */
    private int curPlayPos = -1;
    /**
     * 页数
     */
    private int page = 1;
    /**
     * Subscription to PauseVideoEvent made in initViews; it is disposed and nulled in
     * onDestroyView so the lambda stops reaching this fragment's views.
     */
    private Disposable pauseVideoDisposable;

    SecretKeySpec aesKey = null;
    SecretKeySpec aesKey3 = null;
    SecretKeySpec aesKey1 = null;

    /**
     * Resumes the last known player and refreshes its follow state, but only when both tab indices
     * point at this feed, so a hidden fragment does not start sound in the background.
     */
    public void onResume() {
        super.onResume();
        if (MainActivity.curPage == 0 && HomeFragment.curPage == 2) {
            findMemberIsFavOth();
            if (jzvd != null) {
                jzvd.startVideoAfterPreloading();
            }
        }
    }

    @Override
    protected void initViews() {
        // Both gestures are wired to this fragment: onRefresh restarts from page 1, and onLoadMore
        // advances page before fetching.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setHeaderHeight(120);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // Three starting states: services off with cached coordinates fetches from the cache;
        // services off with no cache shows only the locate row; services on shows the tip and goes
        // through permissions and a fresh fix.
        if (!isLocationEnabled()) {
            if (SPUtils.getInstance("com.pelvolor").getString("lat") != null && !SPUtils.getInstance("com.pelvolor").getString("lat").isEmpty()) {
                tv_tip.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ly_adress.setVisibility(View.GONE);
                // The response is delivered through the main-thread scheduler after this method
                // returns, so the list and adapter created below already exist when OnSuccess uses
                // them.
                findIndexVideoList(SPUtils.getInstance("com.pelvolor").getString("lat"), SPUtils.getInstance("com.pelvolor").getString("lon"));
            } else {
                // With no coordinates at all the feed cannot be requested, so the user must tap
                // this row, which runs checkLocation.
                ly_adress.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
            }
        } else {
            tv_tip.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ly_adress.setVisibility(View.GONE);
            checkLocation();
        }

        // The adapter receives this list object, but a page-1 response swaps the field for a new
        // list; the adapter is then refilled through clearDatas and addDatas, not through this
        // shared reference.
        videoListEntities = new ArrayList<>();
        viewPagerLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(viewPagerLayoutManager);
        videoAdapter = new VideoAdapter(getActivity(), this, videoListEntities);
        recyclerView.setAdapter(videoAdapter);

        setViewPagerLayoutManager();

        // Events for page index 2 (this feed) either resume the current player or pause it; events
        // for other pages are ignored.
        pauseVideoDisposable = RxBus.getDefault().toObservable(PauseVideoEvent.class)
                .subscribe(pauseVideoEvent -> {
                    if (pauseVideoEvent.getPage() == 2) {
                        if (pauseVideoEvent.isPlayOrPause()) {
                            if (jzvd != null) {
                                jzvd.startVideoAfterPreloading();
                            }
                        } else {
                            // 取消掉第三方 商品
                            if (bottomSheetGoodFragment != null) {
                                bottomSheetGoodFragment.dismiss();
                            }

                            // Pausing first dismisses any open goods sheet so it does not stay
                            // over a paused video.
                            JzvdStdTikTok.goOnPlayOnPause();
                        }
                    }
                });

        // Retries the full permission and location-service flow each time the locate row is
        // tapped.
        ly_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkLocation();
            }
        });

    }

    /**
     * Views of the page touched most recently: autoPlayVideo sets them to the first attached
     * child, and the detach listener overwrites them with the views of a page leaving the screen.
     */
    JzvdStdTikTok jzvd;
    ControllerView controllerView;
    LikeView likeview;
    /**
     * Created on each goods tap in autoPlayVideo; dismissed when another page is selected or a
     * pause event arrives.
     */
    private BottomSheetGoodFragment bottomSheetGoodFragment;
    @BindView(R.id.ly_adress)
    LinearLayout ly_adress;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_current_location;
    }

    /**
     * 有视频附近视频列表
     */
    private void findIndexVideoList(String lat, String lon) {
        // Without a connection, a load-more increment is undone so the next attempt asks for the
        // same page (page 3 falls back to 2), and both indicators are finished as failed.
        if (!SystemUtils.isConnectedAndToast(getActivity())) {
            if (page > 1) {
                page = page - 1;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
            return;
        }

        JSONObject json = null;
        try {
            // Asks for 10 rows of the given page together with the user id, the fixed value 3 and
            // the coordinates; the factory returns the token and param strings sent below. If
            // building throws, json stays null and no request is sent.
            json = HttpBusinessFactory.findIndexVideoList(SPUtils.getInstance("com.pelvolor").getString("userId"), 10, page, 3, lat, lon);
            aesKey = AESUtil.loadKeyAES(json.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (json != null) {
            // Runs on a new thread, retries through RetryWithDelay with 1 and 15 * 1000 as
            // arguments, and delivers results on the main thread bound to this fragment's
            // lifecycle.
            RetrofitManager.getInstance().Apiservice().findIndexVideoList(json.optString("token"), json.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15 * 1000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<HomeVideoEntity>>() {
                        @Override
                        public void OnSuccess(BaseEntity<HomeVideoEntity> response) {
                            if (response.getCode() == 200) {
                                // Load-more stays on while the server reports more rows than the
                                // pages loaded so far hold: total 25 at page 2 gives 25 > 20, so
                                // it stays on; at page 3, 25 > 30 fails and it turns off.
                                if (response.getData().getTotal() > page * 10) {
                                    refreshLayout.setEnableLoadMore(true);
                                } else {
                                    refreshLayout.setEnableLoadMore(false);
                                }

                                // Page 1 (initial load or refresh) replaces the list; any later
                                // page appends, so pager positions already shown keep their items.
                                if (page > 1) {
                                    videoListEntities.addAll(response.getData().getRecords());
                                } else {
                                    videoListEntities = response.getData().getRecords();
                                }
                                // An empty or null record list hides the pager and shows the tip
                                // text instead.
                                if (videoListEntities != null && videoListEntities.size() > 0) {
                                    tv_tip.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.VISIBLE);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                    tv_tip.setVisibility(View.VISIBLE);
                                }
                                // The adapter is emptied and given the whole list again, even when
                                // only one page was appended.
                                videoAdapter.clearDatas();
                                videoAdapter.addDatas(videoListEntities);
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                            // Same rollback as the offline case, so a failed load-more does not
                            // skip a page.
                            if (page > 1) {
                                page = page - 1;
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
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player only when this feed is the visible tab, leaving playback started
        // by another tab alone; onStop and onDestroyView repeat the same check.
        if (MainActivity.curPage == 0 && HomeFragment.curPage == 2) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (MainActivity.curPage == 0 && HomeFragment.curPage == 2) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the RxBus listener and destroys the location client so neither calls back into a
        // destroyed view.
        if (pauseVideoDisposable != null) {
            pauseVideoDisposable.dispose();
            pauseVideoDisposable = null;
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        if (MainActivity.curPage == 0 && HomeFragment.curPage == 2) {
            Jzvd.releaseAllVideos();
        }
    }

    /**
     * 设置视频翻转监听
     */
    private void setViewPagerLayoutManager() {
        // Called by the pager as pages settle, so playback, view logging and the follow query
        // follow the user's swipes.
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                // The first layout plays and logs position 0 while curPlayPos is still -1, so
                // findMemberIsFavOth falls back to index 0.
                autoPlayVideo(0);
                findMemberIsFavOth();
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Only the page that was playing releases the players; releasing a neighbour that
                // was merely preloaded is skipped.
                if (curPlayPos == position) {
                    Jzvd.releaseAllVideos();
                }

                if (controllerView != null) {
                    controllerView.stopAnimation();
                }

                if (likeview != null) {
                    likeview.removeAllViews();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {

                // 切换之前取消掉第三方商品 之前播放的没有取消
                if (bottomSheetGoodFragment != null) {
                    bottomSheetGoodFragment.dismiss();
                }
                // Selecting the page already playing does nothing further; onRefresh resets
                // curPlayPos to -1 so position 0 is handled again after a reload.
                if (curPlayPos == position) {
                    return;
                }

                // Stored before autoPlayVideo and findMemberIsFavOth because the follow query
                // reads curPlayPos to choose the publisher.
                curPlayPos = position;
                autoPlayVideo(position);
                findMemberIsFavOth();
                if (controllerView != null) {
                    controllerView.stopAnimation();
                }

                if (likeview != null) {
                    likeview.removeAllViews();
                }
            }
        });

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A page scrolled off screen stops playback only if its player holds the URL now
                // playing and that player is not fullscreen, so a fullscreen video keeps running.
                jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && JzvdStdTikTok.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(JzvdStdTikTok.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (JzvdStdTikTok.CURRENT_JZVD != null && JzvdStdTikTok.CURRENT_JZVD.screen != JzvdStdTikTok.SCREEN_FULLSCREEN) {
                        JzvdStdTikTok.releaseAllVideos();
                    }
                }
                // These fields now point at the detached page, so onPageRelease and onPageSelected
                // stop its animation and clear its likes.
                controllerView = view.findViewById(R.id.controller);
                likeview = view.findViewById(R.id.likeview);
            }
        });

    }

    /**
     * 播放视频
     * 只能自动播放第一条数据
     */
    private void autoPlayVideo(int position) {
        // 播放第一条视频
        if (recyclerView == null || recyclerView.getChildAt(0) == null)
            return;
        // Plays the first attached child no matter which position is passed; position only picks
        // the entity whose id is logged to the server.
        jzvd = recyclerView.getChildAt(0).findViewById(R.id.jz_video);
        controllerView = recyclerView.getChildAt(0).findViewById(R.id.controller);
        likeview = recyclerView.getChildAt(0).findViewById(R.id.likeview);
        // Playback starts only when this feed is the visible tab; the view is still logged
        // otherwise.
        if (jzvd != null && MainActivity.curPage == 0 && HomeFragment.curPage == 2) {
            jzvd.startVideoAfterPreloading();
        }
        if (controllerView != null) {
            // Each goods tap builds a new bottom sheet with the good id as argument and shows it
            // synchronously in the child fragment manager, so a later pause or page change can
            // dismiss it.
            controllerView.setGoodListener(new OnVideoGoodListener() {
                @Override
                public void onGoodClick(int goodid) {
                    bottomSheetGoodFragment = new BottomSheetGoodFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("goodid", goodid);
                    bottomSheetGoodFragment.setArguments(bundle);
                    bottomSheetGoodFragment.showNow(getChildFragmentManager(), "bottomSheetGoodFragment");

                }
            });
        }
        // 通知浏览的视频
        saveMemberViewLog(videoListEntities.get(position).getId());
    }

    /**
     * 保存用户点击的视频
     *
     * @param videoId 视频 id
     */
    private void saveMemberViewLog(int videoId) {
        JSONObject json = null;
        try {
            // Sends the stored user id and the video id; the response is not used, so a failure
            // leaves no visible trace.
            String userId = SPUtils.getInstance("com.pelvolor").getString("userId");
            json = HttpBusinessFactory.saveMemberViewLog(userId, videoId);
            aesKey3 = AESUtil.loadKeyAES(json.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (json != null) {
            RetrofitManager.getInstance().Apiservice().saveMemberViewLog(json.optString("token"), json.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15 * 1000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> response) {
                            response.getCode();
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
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

    /**
     * 查询用户与当前视频发布者的收藏关系
     */
    private void findMemberIsFavOth() {
        // Does nothing before the first page arrives or without a connection; with curPlayPos
        // still -1 the first row's publisher is queried.
        if (videoListEntities == null || videoListEntities.size() <= 0)
            return;
        if (!SystemUtils.isConnectedAndToast(getActivity()))
            return;

        JSONObject json = null;
        try {
            int curPlayPost = curPlayPos == -1 ? 0 : curPlayPos;
            // Sends the stored phone value and the memberId of the current row's publisher.
            json = HttpBusinessFactory.findMemberIsFavOth(SPUtils.getInstance("com.pelvolor").getString("phone"), videoListEntities.get(curPlayPost).getMemberId());
            aesKey1 = AESUtil.loadKeyAES(json.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();

        }

        if (json != null) {
            RetrofitManager.getInstance().Apiservice().findMemberIsFavOth(json.optString("token"), json.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15 * 1000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> response) {
                            if (response.getCode() == 200) {
                                // The response data is parsed as a number; any value above 0
                                // counts as a follow.
                                int isfav = Integer.parseInt(response.getData());
                                if (controllerView != null) {
                                    // Following the publisher, or being the publisher (memberId
                                    // equal to the stored userId), selects saveMemberFav; every
                                    // other case selects saveMemberFav1. No change is made if no
                                    // controller view is held.
                                    if (isfav > 0 || videoListEntities.get(curPlayPos == -1 ? 0 : curPlayPos).getMemberId() == Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId"))) {
                                        controllerView.saveMemberFav();
                                    } else {
                                        controllerView.saveMemberFav1();
                                    }
                                }
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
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

    private void checkLocation() {
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEachCombined emits one result for all three permissions: granted only if every
        // one is granted, the rationale flag if any was denied without "don't ask again",
        // otherwise a permanent denial.
        rxPermission
                .requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if (!isLocationEnabled()) {
                            // Permissions alone are not enough with location services off, so the
                            // system location settings open with request code 100 and
                            // onActivityResult checks again on return.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 100);
                            UiUtils.showToast(getActivity(), "为保证更好的用户体验，请打开定位服务");
                        } else {
                            startLocaton();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // 拒绝权限
                        showPermissionCheckDialog1();
                    } else {
                        // After a permanent denial the system dialog will not show again, so only
                        // the app settings screen can grant it.
                        openSettingSystemPermission(getResources().getString(R.string.tip_permission_tip));
                    }

                });
    }

    private void showPermissionCheckDialog1() {
        // The positive button re-runs checkLocation, which asks again; the negative button only
        // closes the dialog.
        DialogFactory.showAlertDialog(getActivity(),
                getResources().getString(R.string.tip_permission_location_) + "/" + getResources().getString(R.string.tip_permission_read_phone_status_),
                getResources().getString(R.string.tip_permission_tip_1),
                getResources().getString(R.string.tip_permission_open),
                getResources().getString(R.string.cancal), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkLocation();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    private void openSettingSystemPermission(String message) {
        DialogFactory.showAlertDialog(getActivity(),
                message,
                getResources().getString(R.string.tip_permission_open),
                "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button goes to the system settings through PermissionUtil
                        // and leaves the dialog as is.
                        PermissionUtil.GoToSetting(getActivity());
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The toast appears right away, together with the dialog.
        UiUtils.showToast(getActivity(), getResources().getString(R.string.tip_permission_tip));
    }

    private boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        // KitKat and later expose a single location-mode setting; older releases list allowed
        // providers in a string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(getActivity().getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                // A missing mode setting counts as location off.
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            // An empty or null provider list counts as off.
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Receives the single fix requested by startLocaton; error code 0 marks a valid fix.
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {
                // The fix is kept in fields for onLoadMore and saved to preferences so later
                // launches with location off can still fetch the feed.
                lat = String.valueOf(amapLocation.getLatitude());
                lon = String.valueOf(amapLocation.getLongitude());
                SPUtils.getInstance("com.pelvolor").put("lat", lat);
                SPUtils.getInstance("com.pelvolor").put("lon", lon);
                findIndexVideoList(lat, lon);
            } else {
                // A failed fix stops the refresh and load-more spinners as finished, without
                // touching the list.
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isLocationEnabled()) {
            startLocaton();
        }
    }

    private void startLocaton() {
        // An earlier client is destroyed first so only one client and listener are active.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(getActivity());
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setNeedAddress(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One high-accuracy fix with address data; once-location means the client stops after the
        // first result.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位 自动停止定位
        mLocationClient.startLocation();
    }

    /**
     * Filled only by a successful fix; while null, load-more falls back to the cached preference
     * values.
     */
    String lat, lon;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The increment happens before the request; findIndexVideoList undoes it when the request
        // cannot be made or fails.
        page = page + 1;
        if (lat != null && !lat.isEmpty()) {
            findIndexVideoList(lat, lon);
        } else {
            findIndexVideoList(SPUtils.getInstance("com.pelvolor").getString("lat"), SPUtils.getInstance("com.pelvolor").getString("lon"));
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting curPlayPos to -1 lets the pager handle position 0 again after the list is
        // replaced.
        page = 1;
        curPlayPos = -1;
        // Refresh prefers cached coordinates and asks for a fresh fix only when none are stored;
        // it does not re-check permissions or location services.
        if (SPUtils.getInstance("com.pelvolor").getString("lat") != null && !SPUtils.getInstance("com.pelvolor").getString("lat").isEmpty()) {
            findIndexVideoList(SPUtils.getInstance("com.pelvolor").getString("lat"), SPUtils.getInstance("com.pelvolor").getString("lon"));
        } else {
            startLocaton();
        }
    }

    /**
     * Public entry that repeats initViews' three-way start from page 1; it does not reset
     * curPlayPos.
     */
    public void refresh() {
        page = 1;
        if (!isLocationEnabled()) {
            if (SPUtils.getInstance("com.pelvolor").getString("lat") != null && !SPUtils.getInstance("com.pelvolor").getString("lat").isEmpty()) {
                tv_tip.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                ly_adress.setVisibility(View.GONE);
                findIndexVideoList(SPUtils.getInstance("com.pelvolor").getString("lat"), SPUtils.getInstance("com.pelvolor").getString("lon"));
            } else {
                ly_adress.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                tv_tip.setVisibility(View.GONE);
            }
        } else {
            tv_tip.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            ly_adress.setVisibility(View.GONE);
            checkLocation();
        }
    }
}
