/*
 * Binds a list of short videos to full-screen items that each hold a player, a poster image, a
 * side control panel and a like overlay. Each bind resets the poster, starts a poster bitmap load,
 * builds a looping single-source player setup and attaches the tap and button listeners for that
 * item. Like, follow, comment and share actions go through saveMamberStar, saveMemberFav or bottom
 * dialogs shown in the fragment's child fragment manager. Server calls run on a new thread and
 * report back on the main thread, where they update the shared VideoListEntity and then the
 * ControllerView, so the list item and the data stay in step.
 */
package com.pelvolor.mouble.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.VideoListEntity;
import com.pelvolor.core.StarApplication;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.CommentButtomDialog;
import com.pelvolor.mouble.general.ShareButtomDialog;
import com.pelvolor.utils.OnVideoControllerListener;
import com.pelvolor.wight.ControllerView;
import com.pelvolor.wight.LikeView;
import com.pelvolor.wight.video.JZMediaIjk;
import com.pelvolor.wight.video.JzvdStdTikTok;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashMap;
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
import ygg.supper.utils.UiUtils;

/**
 * Items are VideoListEntity rows; the fragment is needed only to host the comment and share
 * dialogs.
 */
public class VideoAdapter extends BaseRvAdapter<VideoListEntity, VideoAdapter.VideoViewHolder> {
    private Context context;
    private Fragment fragment;
    private List<VideoListEntity> datas;
    /**
     * These hold the AES key most recently loaded while building a star or follow request.
     */
    SecretKeySpec aesKey2 = null;
    SecretKeySpec aesKey1 = null;

    public VideoAdapter(Context context, Fragment fragment, List<VideoListEntity> dataList) {
        super(context, dataList);
        this.context = context;
        this.fragment = fragment;
        this.datas = dataList;
    }

    @Override
    protected void onBindData(VideoViewHolder holder, final VideoListEntity videoBean, final int position) {
        // Listeners are set again on every bind, so a recycled holder acts on the current
        // videoBean rather than an earlier one.
        holder.controllerView.setVideoData(videoBean);
        likeShareEvent(holder.controllerView, videoBean);  //点赞分享的各种事件

        // Restores the layout and scale type captured when the holder was built, undoing the
        // full-screen values a tall poster may have set for an earlier item.
        holder.jz_video.posterImageView.setLayoutParams(holder.posterLayoutParams);
        holder.jz_video.posterImageView.setScaleType(holder.posterScaleType);
        Glide.with(context)
                .load(videoBean.getFirstimg())
                .into(holder.jz_video.posterImageView);
        // Cancels this holder's previous bitmap request so a slow load for an older item cannot
        // overwrite the new poster.
        Glide.with(context).clear(holder.posterTarget);
        holder.posterTarget = Glide.with(context)
                .asBitmap()
                .load(videoBean.getFirstimg())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Only tall portrait posters are stretched to the full screen: with a
                        // screen height of 2000, a 1080x1500 bitmap passes (1500 >= 1400 and 1500
                        // > 1080), while a 1500x1000 bitmap keeps the restored layout.
                        if (resource.getHeight() >= (UiUtils.getScreenHeidth(StarApplication.getInstance()) * 0.70) && resource.getHeight() > resource.getWidth()) {
                            int width = UiUtils.getScreenWidth(StarApplication.getInstance());
                            int height = UiUtils.getScreenHeidth(StarApplication.getInstance());
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                            holder.jz_video.posterImageView.setLayoutParams(lp);
                            holder.jz_video.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        holder.jz_video.posterImageView.setImageBitmap(resource);
                    }
                });
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The only quality entry points the player at the proxy URL for the video path, not at the
        // raw path.
        linkedHashMap.put("高清", StarApplication.getProxy(context).getProxyUrl(videoBean.getVideopath()));
        JZDataSource jzdataSource = new JZDataSource(linkedHashMap);
        jzdataSource.looping = true;
        // These are static Jzvd flags, so setting them here changes them for every player in the
        // app.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        Jzvd.SAVE_PROGRESS = true;
        // Index 0 selects the single entry put into the map above.
        jzdataSource.currentUrlIndex = 0;
        jzdataSource.headerMap.put("key", "value");
        holder.jz_video.setUp(jzdataSource, 0, JZMediaIjk.class);
        // The overlay can only add a like; an item that is already starred sends nothing, unlike
        // onLikeClick, which toggles.
        holder.likeview.setOnLikeListener(() -> {  //访问接口点赞
            if (videoBean.getIs_star() != 1) {
                saveMamberStar(videoBean, holder.controllerView);
            }
        });
        holder.likeview.setOnPlayPauseListener(new LikeView.OnPlayPauseListener() {   //暂停播放实现
            @Override
            public void onPlayOrPause() {
                // Pauses playback through the static JzvdStdTikTok helpers when this player is
                // playing; in any other state it resumes.
                if (holder.jz_video.state == Jzvd.STATE_PLAYING && holder.jz_video.state != Jzvd.STATE_PREPARING_PLAYING) {   //暂停
                    if (holder.jz_video.state == Jzvd.STATE_PREPARING_PLAYING) {
                        holder.jz_video.startVideoAfterPreloading();
                    } else {
                        JzvdStdTikTok.goOnPlayOnPause();
                    }
                } else {    //点击屏幕开始播放
                    JzvdStdTikTok.goOnPlayOnResume();
                }
            }
        });
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since the
        // RecyclerView attaches item views itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_video, parent, false);
        return new VideoViewHolder(view);
    }

    private void likeShareEvent(ControllerView controllerView, VideoListEntity videoBean) {
        //视频右侧头像、点赞、评论、分享等的点击事件
        controllerView.setListener(new OnVideoControllerListener() {
            @Override
            public void onHeadClick() {
                // Opens the video creator's home page, passing the creator id as "userid".
                ARouter.getInstance()
                        .build("/app/module/otherHomePageActivity")
                        .withInt("userid", videoBean.getCraeteUserId())
                        .navigation(context);
            }

            @Override
            public void onLikeClick() {
                // The side like button toggles, so an item that is already starred is un-starred.
                saveMamberStar(videoBean, controllerView);
            }

            @Override
            public void onCommentClick() {
                CommentButtomDialog commentButtomDialog = new CommentButtomDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("id", videoBean.getId());
                bundle.putInt("userid", videoBean.getCraeteUserId());
                commentButtomDialog.setArguments(bundle);
                // showNow commits the dialog at once, so the callback set just after it is in
                // place before the user can finish a comment.
                commentButtomDialog.showNow(fragment.getChildFragmentManager(), "CommentButtomDialog");
                //评论成功的回调（完成评论的页面还有一些数据要返回）
                commentButtomDialog.setSelector(new CommentButtomDialog.completed() {
                    @Override
                    public void completed(String comment) {
                        // Increments only the local count shown on the panel; the comment itself
                        // is sent by the dialog.
                        videoBean.setComment_num(videoBean.getComment_num() + 1);
                        controllerView.saveComment(videoBean.getComment_num());  //设置评论数量加1
                    }
                });
            }

            @Override
            public void onShareClick() {
                ShareButtomDialog shareButtomDialog = new ShareButtomDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("id", videoBean.getId());
                bundle.putInt("isColl", videoBean.getIsColl());
                bundle.putString("content", videoBean.getTitle());
                bundle.putString("videoPath", videoBean.getVideopath());
                shareButtomDialog.setArguments(bundle);
                shareButtomDialog.showNow(fragment.getChildFragmentManager(), "ShareButtomDialog");
                //分享成功的回调（完成分享的页面还有一些数据要返回）
                shareButtomDialog.setSelector(new ShareButtomDialog.completed() {
                    @Override
                    public void completed(int isColl) {
                        // Keeps the collect state reported by the dialog so the next share dialog
                        // for this item opens with it.
                        videoBean.setIsColl(isColl);
                    }
                });
            }

            @Override
            public void onFocusClick() {
                // Only follows: a creator already followed is ignored here, so there is no
                // unfollow path.
                if (videoBean.getIs_fav_creater() != 1) {
                    saveMemberFav(videoBean, controllerView);
                }

            }
        });
    }

    /**
     * 收藏 点赞视频
     */
    private void saveMamberStar(VideoListEntity videoBean, ControllerView controllerView) {
        // Maps the current state to the request action: is_star 1 (starred) sends 2 to cancel, any
        // other value sends 1 to star.
        final int action = videoBean.getIs_star() == 1 ? 2 : 1;
        JSONObject js = null;
        try {
            js = HttpBusinessFactory.saveMamberStar(SPUtils.getInstance("com.pelvolor").getString("userId"), action, videoBean.getId());  //1收藏，2取消收藏，
            aesKey2 = AESUtil.loadKeyAES(js.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building the encrypted request threw, js may be null and nothing is sent; the only
        // sign of the failure is the printed stack trace.
        if (null != js) {
            // The token and param built above are passed straight to the API; callbacks run on the
            // main thread, so they may touch the views.
            RetrofitManager.getInstance().Apiservice().saveMamberStar(js.optString("token"), js.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnCompleted() {
                        }

                        @Override
                        public void OnSuccess(BaseEntity<String> response) {
                            // The reply is applied only if the item still matches the action sent,
                            // so a reply that arrives after the state has already flipped is
                            // ignored. For example, is_star 1 sent action 2; if is_star is still
                            // 1, the star is removed and star_num drops from 10 to 9.
                            if (response.getCode() == 200 && (videoBean.getIs_star() == 1) == (action == 2)) {

                                if (videoBean.getIs_star() == 1) {
                                    videoBean.setIs_star(2);
                                    videoBean.setStar_num(videoBean.getStar_num() - 1);
                                    controllerView.saveStart(videoBean.getIs_star(), videoBean.getStar_num());
                                } else {
                                    videoBean.setIs_star(1);
                                    videoBean.setStar_num(videoBean.getStar_num() + 1);
                                    controllerView.saveStart(videoBean.getIs_star(), videoBean.getStar_num());
                                }
                                // Runs after the count update, with the new is_star value, in both
                                // branches.
                                controllerView.like(videoBean.getIs_star());
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            UiUtils.showToast(context, e.message);
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            // The subscription goes to the shared SubscriptionManager, which owns
                            // disposing it.
                            SubscriptionManager.getInstance().add(d);
                        }
                    });
        }

    }

    /**
     * 关注
     */
    private void saveMemberFav(VideoListEntity videoBean, ControllerView controllerView) {
        JSONObject js = null;
        try {
            // Sends 1 to follow or 2 to unfollow, chosen from is_fav_creater; the only caller here
            // passes items not yet followed, so the value sent there is 1.
            js = HttpBusinessFactory.saveMemberFav(SPUtils.getInstance("com.pelvolor").getString("userId"), videoBean.getIs_fav_creater() == 1 ? 2 : 1, videoBean.getCraeteUserId());  //1关注，2取消关注
            aesKey1 = AESUtil.loadKeyAES(js.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != js) {
            RetrofitManager.getInstance().Apiservice().saveMemberFav(js.optString("token"), js.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnCompleted() {
                        }

                        @Override
                        public void OnSuccess(BaseEntity<String> response) {
                            // On success the item is always marked as followed, whatever action
                            // was sent.
                            if (response.getCode() == 200) {
                                controllerView.saveMemberFav();
                                videoBean.setIs_fav_creater(1);
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            UiUtils.showToast(context, e.message);
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            // As in saveMamberStar, disposal is left to the shared
                            // SubscriptionManager.
                            SubscriptionManager.getInstance().add(d);
                        }
                    });
        }

    }

    /**
     * Holds the bound views plus the poster state that onBindData must reset before each reuse.
     */
    public class VideoViewHolder extends BaseRvViewHolder {

        @BindView(R.id.controller)
        ControllerView controllerView;
        @BindView(R.id.jz_video)
        JzvdStdTikTok jz_video;  //视频播放控件
        @BindView(R.id.likeview)
        LikeView likeview;
        /**
         * The pending poster bitmap request, kept so the next bind can clear it.
         */
        SimpleTarget<Bitmap> posterTarget;
        ViewGroup.LayoutParams posterLayoutParams;
        ImageView.ScaleType posterScaleType;

        public VideoViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
            // Captured right after binding, before any bind changes them, so these are the
            // layout's own poster values.
            posterLayoutParams = jz_video.posterImageView.getLayoutParams();
            posterScaleType = jz_video.posterImageView.getScaleType();
        }
    }
}
