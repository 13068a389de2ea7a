/*
 * Shows a full-width bottom sheet for one video with four share targets, a favourite toggle, a
 * report entry and cancel. initView reads the id, favourite flag, text and video link from the
 * arguments and routes every button found in the layout to onClick. Share taps go through
 * ShareSDK, and a completed share posts a share-log request. The favourite tap posts a toggle
 * request; when it succeeds, isColl flips, the button is relabelled and the listener set by
 * setSelector is told. Both requests use the observer from newObserver, which reacts only to code
 * 200.
 */
package com.pelvolor.mouble.general;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.luck.picture.lib.tools.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import org.json.JSONObject;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 视频三方分享、收藏、举报（参数 id、isColl、content、videoPath）
 */
public class ShareButtomDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Holds a single listener for favourite results; setSelector replaces any earlier one.
     */
    private completed completed;
    protected int id;
    /**
     * 1 已收藏，其它 未收藏
     */
    protected int isColl;
    protected String content;
    protected String videoPath;
    /**
     * Kept so that showColl can relabel the favourite button after a toggle succeeds.
     */
    private TextView tv_collect;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(inflater.getContext()).inflate(getLayoutId(), container, false);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                //屏幕宽度、底部弹出并设置动画
                window.setLayout(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.mypopwindow_anim_style);
            }
        }
        initView(view);
        return view;
    }

    protected int getLayoutId() {
        return R.layout.dialog_share_buttom;
    }

    protected void initView(View view) {
        // Without arguments the fields keep their defaults: id and isColl are 0, and content and
        // videoPath are null.
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            isColl = getArguments().getInt("isColl");
            content = getArguments().getString("content");
            videoPath = getArguments().getString("videoPath");
        }
        // The owner's layout has no report button, so a missing view is skipped.
        int[] ids = {R.id.tv_wechat, R.id.tv_wechat_moments, R.id.tv_qq, R.id.tv_weibo, R.id.tv_collect, R.id.tv_report, R.id.tv_cancle};
        for (int viewId : ids) {
            View v = view.findViewById(viewId);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
        tv_collect = view.findViewById(R.id.tv_collect);
        // Runs after the arguments are read, so the label matches the passed flag; for example,
        // isColl 1 shows 已收藏.
        showColl();
    }

    private void showColl() {
        tv_collect.setText(isColl == 1 ? "已收藏" : "收藏");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.popwindowDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sets the width again from the display metrics when the dialog starts, using the same
            // full screen width as onCreateView.
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                // The position passed here is captured by the ShareSDK callback and reused later
                // to pick the share-log method.
                shareThire(0);
                break;
            case R.id.tv_wechat_moments:
                shareThire(1);
                break;
            case R.id.tv_qq:
                shareThire(2);
                break;
            case R.id.tv_weibo:
                shareThire(3);
                break;
            case R.id.tv_collect:
                memberVideoColl();
                break;
            case R.id.tv_report:
                //举报
                ARouter.getInstance().build("/app/module/reportVideoActivity")
                        .withInt("id", id)
                        .navigation(getActivity());
                // Closes the sheet once navigation to the report screen has been requested.
                dismiss();
                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
    }

    /**
     * 第三方分享：0 微信好友，1 朋友圈，2 QQ，3 微博；链接为视频地址
     */
    private void shareThire(int position) {
        Platform platform;
        Platform.ShareParams sp = new Platform.ShareParams();
        // Weibo gets the text and link joined by a space in one text field. QQ gets the link as
        // the title URL. Both WeChat targets share a web page whose URL is the video link.
        if (position == 3) {
            platform = ShareSDK.getPlatform(SinaWeibo.NAME);
            sp.setText(content + " " + videoPath);
        } else if (position == 2) {
            platform = ShareSDK.getPlatform(QQ.NAME);
            sp.setTitle(content);
            sp.setText(content);
            sp.setTitleUrl(videoPath);
        } else {
            // Any position other than 2 or 3 lands here; 0 picks WeChat friends and every other
            // value picks Moments.
            platform = ShareSDK.getPlatform(position == 0 ? Wechat.NAME : WechatMoments.NAME);
            sp.setTitle(content);
            sp.setText(content);
            sp.setUrl(videoPath);
            sp.setShareType(Platform.SHARE_WEBPAGE);
        }
        // A new listener is set on each share, capturing this call's position.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Only a completed share is logged; errors just show a toast and cancels do
                // nothing.
                saveMemberShareLog(position);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                if (getActivity() != null) {
                    // The toast is posted through runOnUiThread, so it is shown on the main thread
                    // whatever thread calls onError.
                    getActivity().runOnUiThread(() -> UiUtils.showToast(getActivity(), throwable.getMessage()));
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.share(sp);
    }

    /**
     * 视频分享记录（分享方式同商品分享：微信2、朋友圈1、QQ4、微博5）
     */
    private void saveMemberShareLog(int position) {
        // Without a connection, the log is not sent.
        if (!SystemUtils.isConnectedAndToast(getActivity())) {
            return;
        }
        // Maps the share position to the log's method code: 0 gives 2, 1 gives 1, 2 gives 4, and 3
        // or any other value gives 5.
        int shareMethod = position == 0 ? 2 : position == 1 ? 1 : position == 2 ? 4 : 5;
        JSONObject param = null;
        try {
            // The request body is built from the video id, the stored userId and the method code.
            // Any exception leaves param null, and the request is then dropped.
            param = HttpBusinessFactory.saveMemberShareLog(id, SPUtils.getInstance("com.pelvolor").getString("userId"), shareMethod);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param == null) {
            return;
        }
        // Sends the token and param fields of the built object. newObserver(null) means a 200
        // reply does nothing more, and only failures show a toast.
        RetrofitManager.getInstance().Apiservice().saveMemberShareLog(param.optString("token"), param.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newObserver(null));
    }

    /**
     * 收藏、取消收藏：type 1 收藏，2 取消收藏；成功后回调新的 isColl
     */
    private void memberVideoColl() {
        if (!SystemUtils.isConnectedAndToast(getActivity())) {
            return;
        }
        JSONObject param = null;
        try {
            // Type 2 (cancel) is sent when isColl is 1, otherwise type 1 (favourite); for example,
            // isColl 0 sends 1.
            param = HttpBusinessFactory.memberVideoColl(id, SPUtils.getInstance("com.pelvolor").getString("userId"), isColl == 1 ? 2 : 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param == null) {
            return;
        }
        RetrofitManager.getInstance().Apiservice().memberVideoColl(param.optString("token"), param.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newObserver(new Runnable() {
                    @Override
                    public void run() {
                        // Flips the flag only after the server answers 200: 1 becomes 0 and any
                        // other value becomes 1.
                        isColl = isColl == 1 ? 0 : 1;
                        // getView is checked because the reply may arrive after the sheet's view
                        // is gone.
                        if (getView() != null) {
                            showColl();
                        }
                        UiUtils.showToast(getActivity(), isColl == 1 ? "收藏成功" : "已取消收藏");
                        // The listener receives the new value, for example 1 right after a
                        // successful favourite.
                        onCollCompleted(isColl);
                    }
                }));
    }

    /**
     * 请求的观察者：返回200时执行 onOk（可为空），失败时提示
     */
    protected DefaultObserver<BaseEntity<String>> newObserver(Runnable onOk) {
        return new DefaultObserver<BaseEntity<String>>() {
            @Override
            public void OnSuccess(BaseEntity<String> response) {
                // A reply with any code other than 200 is ignored silently; only OnFail shows its
                // message.
                if (response.getCode() == 200 && onOk != null) {
                    onOk.run();
                }
            }

            @Override
            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                UiUtils.showToast(getActivity(), e.message);
            }

            @Override
            public void OnDisposable(Disposable d) {
                // Each subscription's Disposable is handed to SubscriptionManager.
                SubscriptionManager.getInstance().add(d);
            }

            @Override
            public void OnCompleted() {

            }
        };
    }

    /**
     * Protected so that a subclass can react to the new flag; by default it forwards the value to
     * the setSelector listener, if one is set.
     */
    protected void onCollCompleted(int isColl) {
        if (completed != null) {
            completed.completed(isColl);
        }
    }

    /**
     * 监听收藏结果
     */
    public void setSelector(ShareButtomDialog.completed completed) {
        this.completed = completed;
    }

    public interface completed {
        void completed(int isColl);
    }
}
