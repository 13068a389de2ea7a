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

/**
 * 首页“推荐”页：推荐视频（findIndexVideoList type 4），竖向一屏一条，下拉刷新、上拉加载，每页10条。
 */
public class RecommendFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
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
    private List<VideoListEntity> videoListEntities;
    private VideoAdapter videoAdapter;
    private int curPlayPos=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if(MainActivity.curPage==0&&HomeFragment.curPage==1){
            findMemberIsFavOth();
            if(jzvd!=null){
                jzvd.startVideoAfterPreloading();
            }
        }
    }

    private BottomSheetGoodFragment bottomSheetGoodFragment;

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
        RxBus.getDefault().toObservable(PauseVideoEvent.class).subscribe(pauseVideoEvent -> {
            if(pauseVideoEvent.getPage()==1){
                if(pauseVideoEvent.isPlayOrPause()){
                    if(jzvd!=null){
                        jzvd.startVideoAfterPreloading();
                    }
                }else{
                    if(bottomSheetGoodFragment!=null){
                        bottomSheetGoodFragment.dismiss();
                    }
                    JzvdStdTikTok.goOnPlayOnPause();
                }
            }
        });
    }

    private int page=1;

    private void findIndexVideoList() {
        if (!SystemUtils.isConnectedAndToast(getActivity())) {

        } else {
            JSONObject object = null;
            try {
                object = HttpBusinessFactory.findIndexVideoList(SPUtils.getInstance("com.pelvolor").getString("userId"), 10, page,4,null,null);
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
    }


    SecretKeySpec aesKey = null, aesKey1= null,aesKey3= null;

    @Override
    public void onPause() {
        super.onPause();
        if(MainActivity.curPage==0&&HomeFragment.curPage==1){
            Jzvd.releaseAllVideos();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        if(MainActivity.curPage==0&&HomeFragment.curPage==1){
            Jzvd.releaseAllVideos();
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(MainActivity.curPage==0&&HomeFragment.curPage==1){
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
                if (RecommendFragment.this.curPlayPos == position) {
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
                if(bottomSheetGoodFragment!=null){
                    bottomSheetGoodFragment.dismiss();
                }
                if (RecommendFragment.this.curPlayPos == position) {
                    return;
                }
                RecommendFragment.this.curPlayPos = position;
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
                jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && JzvdStdTikTok.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(JzvdStdTikTok.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                        && JzvdStdTikTok.CURRENT_JZVD != null && JzvdStdTikTok.CURRENT_JZVD.screen != 1) {
                    JzvdStdTikTok.releaseAllVideos();
                }
                controllerView=view.findViewById(R.id.controller);
                controllerView = view.findViewById(R.id.controller);
            }
        });
    }

    private void findMemberIsFavOth() {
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
        if (recyclerView == null || recyclerView.getChildAt(0) == null) {
            return;
        }
        jzvd=recyclerView.getChildAt(0).findViewById(R.id.jz_video);
        controllerView= recyclerView.getChildAt(0).findViewById(R.id.controller);
        likeview= recyclerView.getChildAt(0).findViewById(R.id.likeview);
        if(jzvd!=null&&MainActivity.curPage==0&&HomeFragment.curPage==1){
            jzvd.startVideoAfterPreloading();
        }
        if(controllerView!=null){
            controllerView.setGoodListener(new OnVideoGoodListener() {
                @Override
                public void onGoodClick(int goodId) {
                    bottomSheetGoodFragment = new BottomSheetGoodFragment();
                    Bundle bundle=new Bundle();
                    bundle.putInt("goodid",goodId);
                    bottomSheetGoodFragment.setArguments(bundle);
                    bottomSheetGoodFragment.showNow(getChildFragmentManager(), "bottomSheetGoodFragment");
                }
            });
        }
        saveMemberViewLog(videoListEntities.get(position).getId());
    }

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
        page++;
        findIndexVideoList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page=1;
        curPlayPos=-1;
        findIndexVideoList();
    }

    public void refresh(){
        findIndexVideoList();
    }
}
