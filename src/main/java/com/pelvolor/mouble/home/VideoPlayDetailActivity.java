/*
 * Shows one video full screen in a looping player, with an overlay for likes, follows, comments,
 * shares and goods. initViews starts the detail request for the intent's id. On success it stores
 * the shared data entity, then loads the poster, starts playback, logs a view and wires the
 * overlay listeners. Each action either sends a request or opens a bottom dialog, and on success
 * it updates both data and the overlay. The intent's type picks the path: 0 gets the owner's share
 * dialog (delete, goods editing) and no author-page navigation, while any other value gets the
 * general share dialog.
 */
package com.pelvolor.mouble.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.VideoListEntity;
import com.pelvolor.core.StarApplication;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.BottomSheetGoodFragment;
import com.pelvolor.mouble.general.CommentButtomDialog;
import com.pelvolor.mouble.general.MinShareButtomDialog;
import com.pelvolor.mouble.general.ShareButtomDialog;
import com.pelvolor.utils.OnVideoControllerListener;
import com.pelvolor.utils.OnVideoGoodListener;
import com.pelvolor.wight.ControllerView;
import com.pelvolor.wight.LikeView;
import com.pelvolor.wight.video.JZMediaIjk;
import com.pelvolor.wight.video.JzvdStdTikTok;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
import ygg.supper.utils.UiUtils;

/**
 * 视频播放详情
 */
public class VideoPlayDetailActivity extends BaseTitleActivity {

    /**
     * Video id from the intent; it is sent in the detail request and passed to the goods-editing
     * screen.
     */
    int id;
    /**
     * Stays -1 when the intent has no "type"; only 0 selects the owner path.
     */
    int type = -1;
    @BindView(R.id.controller)
    ControllerView controller;
    @BindView(R.id.rl_container)
    RelativeLayout rl_container;

    @BindView(R.id.jz_video)
    JzvdStdTikTok jz_video;
    @BindView(R.id.likeview)
    LikeView likeview;
    /**
     * Null until the detail request returns code 200; setViewData runs only after that, so the
     * overlay callbacks dereference it without checks.
     */
    private VideoListEntity data;
    /**
     * The four dialogs are created on first use and reused; each show replaces their arguments
     * with the current data.
     */
    private ShareButtomDialog shareButtomDialog;
    private MinShareButtomDialog minShareButtomDialog;
    private CommentButtomDialog commentButtomDialog;
    private BottomSheetGoodFragment bottomSheetGoodFragment;

    @Override
    protected void checkStaturBar() {
        // Lollipop and newer get the text_00 colour with light status-bar icons turned off; older
        // versions only get the text_AF colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_00));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    SecretKeySpec aesKey3 = null;
    SecretKeySpec aesKey4 = null;
    SecretKeySpec aesKey1 = null;
    SecretKeySpec aesKey2 = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_play_detail;
    }

    @Override
    protected void setTitleLayout() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The check skips resuming before the view binding has set the player field.
        if (jz_video != null) {
            JzvdStdTikTok.goOnPlayOnResume();
        }
    }

    @Override
    protected void initViews(Bundle saveState) {

        // The request is asynchronous, so the listeners below are attached before any data exists.
        findVideoDetailById();
        likeview.setOnLikeListener(() -> {
            // The like view only ever likes: it sends nothing while data is null or already liked
            // (is_star 1), unlike onLikeClick, which toggles.
            if (data != null && data.getIs_star() != 1) {
                saveMamberStar();
            }
        });
        likeview.setOnPlayPauseListener(new LikeView.OnPlayPauseListener() {
            @Override
            public void onPlayOrPause() {
                // Only the playing state pauses; every other state resumes.
                if (jz_video.state == Jzvd.STATE_PLAYING && jz_video.state != Jzvd.STATE_PREPARING_PLAYING) {
                    JzvdStdTikTok.goOnPlayOnPause();
                } else {
                    JzvdStdTikTok.goOnPlayOnResume();
                }
            }
        });

    }

    /**
     * 获取视频详情
     */
    private void findVideoDetailById() {
        JSONObject jsonObject = null;
        try {
            // Builds a JSON object holding token, param and aesKeyStr from the stored user id and
            // the video id. If this call throws, jsonObject stays null and the method returns
            // early; if only the key load fails, the request still goes out.
            jsonObject = HttpBusinessFactory.saveMemberViewLog(SPUtils.getInstance("com.pelvolor").getString("userId"), id);
            aesKey3 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        // Runs on a new thread, retries once after 15000 ms, delivers on the main thread and is
        // bound to the activity lifecycle.
        RetrofitManager
                .getInstance()
                .Apiservice()
                .findVideoDetailById(jsonObject.optString("token"), jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15 * 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<VideoListEntity>>() {

                    @Override
                    public void OnSuccess(BaseEntity<VideoListEntity> t) {
                        // Any code other than 200, or a null payload, leaves the screen empty;
                        // failures are ignored.
                        if (t.getCode() == 200) {
                            data = t.getData();
                            if (data != null) {

                                // Playback setup and the overlay both read the data field, which
                                // was assigned just above.
                                autoPlayVideo();
                                setViewData();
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
                    public void OnDisposable(Disposable disposable) {
                        // Each subscription is also registered with SubscriptionManager.
                        SubscriptionManager.getInstance().add(disposable);
                    }
                });
    }

    private void setViewData() {
        controller.setVideoData(data);
        controller.setListener(new OnVideoControllerListener() {
            @Override
            public void onHeadClick() {
                // With type 0 a tap on the author's head does nothing; otherwise it opens the
                // author's page, passing the creator id and type.
                if (type != 0)
                    ARouter.getInstance().build("/app/module/otherHomePageActivity").withInt("userid", data.getCraeteUserId())
                            .withInt("type", type)
                            .navigation(VideoPlayDetailActivity.this);
            }

            @Override
            public void onLikeClick() {
                // Toggles: it unlikes when is_star is 1 and likes otherwise.
                saveMamberStar();

            }

            @Override
            public void onCommentClick() {

                if (commentButtomDialog == null) {
                    commentButtomDialog = new CommentButtomDialog();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("id", data.getId());
                bundle.putInt("userid", data.getCraeteUserId());
                commentButtomDialog.setArguments(bundle);
                // The completion listener is attached after showNow, on the same reused dialog
                // instance.
                commentButtomDialog.showNow(getSupportFragmentManager(), "CommentButtomDialog");
                commentButtomDialog.setSelector(new CommentButtomDialog.completed() {
                    @Override
                    public void completed(String comment) {
                        // Each comment sent adds one to the shown count.
                        data.setComment_num(data.getComment_num() + 1);
                        controller.saveComment(data.getComment_num());
                    }
                });
            }

            @Override
            public void onShareClick() {
                // Any type other than 0 uses the general share dialog; type 0 uses the owner
                // dialog, which also supports delete and goods callbacks.
                if (type != 0) {
                    //                   点击分享
                    if (shareButtomDialog == null) {
                        shareButtomDialog = new ShareButtomDialog();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", data.getId());
                    bundle.putInt("isColl", data.getIsColl());
                    bundle.putString("content", data.getTitle());
                    bundle.putString("videoPath", data.getVideopath());
                    shareButtomDialog.setArguments(bundle);
                    shareButtomDialog.showNow(getSupportFragmentManager(), "ShareButtomDialog");
                    shareButtomDialog.setSelector(new ShareButtomDialog.completed() {
                        @Override
                        public void completed(int isColl) {
                            // Stores the collect state the dialog reports, so the next opening
                            // passes the updated isColl.
                            data.setIsColl(isColl);
                        }
                    });
                } else {
                    if (minShareButtomDialog == null) {
                        minShareButtomDialog = new MinShareButtomDialog();
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", data.getId());
                    bundle.putInt("isColl", data.getIsColl());
                    bundle.putString("videoPath", data.getVideopath());
                    bundle.putInt("isshow", data.getIsshow());
                    bundle.putString("content", data.getTitle());
                    bundle.putInt("goodsid", data.getGoodsid());
                    minShareButtomDialog.setArguments(bundle);
                    minShareButtomDialog.showNow(getSupportFragmentManager(), "MinShareButtomDialog");
                    minShareButtomDialog.setSelector(new MinShareButtomDialog.completed() {
                        @Override
                        public void completed(int isColl) {
                            data.setIsColl(isColl);
                        }
                    });
                    minShareButtomDialog.setDeleCom(new MinShareButtomDialog.deledelCompleted() {
                        @Override
                        public void completed() {
                            // After the video is deleted this screen closes, since nothing is left
                            // to show.
                            finish();
                        }
                    });
                    minShareButtomDialog.setCompletedGood(new MinShareButtomDialog.completedGood() {
                        @Override
                        public void completedGood(int goodsId) {
                            // A goodsId of 0 means the good was removed, so it is hidden and
                            // cleared locally. Any other value opens the goods editor with request
                            // code 100, and onActivityResult handles the reply.
                            if (goodsId == 0) {
                                controller.hideGood();
                                data.setGoodsid(0);
                            } else {
                                ARouter.getInstance().build("/app/module/mineUpdateGoodActivity")
                                        .withInt("videoid", id)
                                        .navigation(VideoPlayDetailActivity.this, 100);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFocusClick() {
                // Only unfollowed authors trigger a request, so following is one-way from this
                // screen.
                if (data.getIs_fav_creater() != 1) {
                    saveMemberFav();
                }
            }
        });
        controller.setGoodListener(new OnVideoGoodListener() {
            @Override
            public void onGoodClick(int goodId) {
                // The sheet is reused, and each tap replaces its "goodid" argument.
                if (bottomSheetGoodFragment == null) {
                    bottomSheetGoodFragment = new BottomSheetGoodFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putInt("goodid", goodId);
                bottomSheetGoodFragment.setArguments(bundle);
                bottomSheetGoodFragment.show(getSupportFragmentManager(), "bottomSheetGoodFragment");
            }
        });
    }

    private void autoPlayVideo() {
        // The poster loads asynchronously, while the player is set up right away, so the poster
        // can arrive after playback starts.
        Glide.with(this).asBitmap()
                .load(data.getFirstimg())
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                        // A bitmap counts as full-screen portrait when its height is at least 70%
                        // of the screen height and exceeds its width. With a 2000 px screen the
                        // threshold is 1400: a 1080x1600 image is stretched to fill the screen
                        // with FIT_XY, while a 1080x1200 image keeps the default layout.
                        if (resource.getHeight() >= UiUtils.getScreenHeidth(StarApplication.getInstance()) * 0.70 && resource.getHeight() > resource.getWidth()) {
                            int width = UiUtils.getScreenWidth(StarApplication.getInstance());
                            int height = UiUtils.getScreenHeidth(StarApplication.getInstance());
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                            jz_video.posterImageView.setLayoutParams(layoutParams);
                            jz_video.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        }
                        jz_video.posterImageView.setImageBitmap(resource);

                    }
                });
        JZDataSource jzDataSource = new JZDataSource(data.getVideopath());
        jzDataSource.looping = true;
        // These two flags are set on the class, not the instance, so they apply to every player of
        // this type: the Wi-Fi prompt is treated as already shown and progress is not saved.
        JzvdStdTikTok.WIFI_TIP_DIALOG_SHOWED = true;
        JzvdStdTikTok.SAVE_PROGRESS = false;
        // Uses the IJK media backend with screen mode 0, then starts playback once preloading
        // finishes.
        jz_video.setUp(jzDataSource, 0, JZMediaIjk.class);
        jz_video.startVideoAfterPreloading();
        // The view log is sent only after a successful detail load, when playback has been set up.
        saveMemberViewLog();
    }


    /**
     * 点赞
     */
    private void saveMamberStar() {
        // Maps the current state to the request: liked (1) sends 2 to unlike, and anything else
        // sends 1 to like.
        final int action = data.getIs_star() == 1 ? 2 : 1;
        JSONObject jsonObject = null;
        try {
            jsonObject = HttpBusinessFactory.saveMamberStar(SPUtils.getInstance("com.pelvolor").getString("userId"), action, data.getId());
            aesKey4 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        RetrofitManager
                .getInstance()
                .Apiservice()
                .saveMamberStar(jsonObject.optString("token"), jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15 * 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnSuccess(BaseEntity<String> t) {
                        // Applies the response only if the local state still matches the state the
                        // request was built from. For example, action 1 is sent while is_star is
                        // 2; if another response has already set is_star to 1, the test is true ==
                        // false, and this reply changes nothing.
                        if (t.getCode() == 200 && (data.getIs_star() == 1) == (action == 2)) {
                            // Flips is_star between 1 and 2 and moves star_num by one in the
                            // matching direction, e.g. 10 liked becomes 9 unliked.
                            if (data.getIs_star() == 1) {
                                data.setIs_star(2);
                                data.setStar_num(data.getStar_num() - 1);
                                controller.saveStart(data.getIs_star(), data.getStar_num());


                            } else {
                                data.setIs_star(1);
                                data.setStar_num(data.getStar_num() + 1);
                                controller.saveStart(data.getIs_star(), data.getStar_num());

                            }

                            // Runs after either branch, so the overlay's like state always matches
                            // the new is_star.
                            controller.like(data.getIs_star());
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        // Failures show the error message as a toast and leave local state
                        // unchanged.
                        UiUtils.showToast(VideoPlayDetailActivity.this, e.message);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);
                    }
                });
    }

    /**
     * 关注作者
     */
    private void saveMemberFav() {
        JSONObject jsonObject = null;
        try {
            // The only caller is onFocusClick, which runs this only when is_fav_creater is not 1,
            // so the action sent here is 1.
            jsonObject = HttpBusinessFactory.saveMemberFav(SPUtils.getInstance("com.pelvolor").getString("userId"), data.getIs_fav_creater() == 1 ? 2 : 1, data.getCraeteUserId());
            aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        RetrofitManager
                .getInstance()
                .Apiservice()
                .saveMemberFav(jsonObject.optString("token"), jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15 * 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnSuccess(BaseEntity<String> t) {
                        if (t.getCode() == 200) {
                            // Success always marks the author as followed; there is no unfollow
                            // branch.
                            controller.saveMemberFav();
                            data.setIs_fav_creater(1);
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToast(VideoPlayDetailActivity.this, e.message);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);
                    }
                });
    }

    /**
     * 视频播放次数日志
     */
    private void saveMemberViewLog() {
        // Records one view of the loaded video; the response is not used beyond the status check.
        JSONObject jsonObject = null;
        try {


            // Uses the loaded entity's id rather than the intent's id field.
            jsonObject = HttpBusinessFactory.saveMemberViewLog(SPUtils.getInstance("com.pelvolor").getString("userId"), data.getId());
            aesKey2 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        RetrofitManager
                .getInstance()
                .Apiservice()
                .saveMemberViewLog(jsonObject.optString("token"), jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15 * 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnSuccess(BaseEntity<String> t) {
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
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        // Every player is released on pause, stop and destroy, so playback does not continue while
        // the activity is off screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the goods-editor launch, and 200 is the result code this screen
        // expects from it.
        if (requestCode == 100 && resultCode == 200) {
            int goodsid = data.getIntExtra("goodsid", 0);
            // A returned goodsid of 0 is ignored, so the current good stays shown.
            if (goodsid != 0) {
                controller.showGood();
                // The parameter named data hides the field, so the entity has to be reached
                // through this.data.
                this.data.setGoodsid(goodsid);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        // Back and setResult both finish with only an exit animation; 0 means no enter animation.
        overridePendingTransition(0, R.anim.picture_anim_exit);
    }


    @Override
    protected void setResult() {
        finish();
        overridePendingTransition(0, R.anim.picture_anim_exit);
    }
}
