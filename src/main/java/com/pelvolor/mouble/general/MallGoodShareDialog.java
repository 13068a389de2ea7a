/*
 * Bottom dialog that shares a product to WeChat, WeChat Moments, QQ or Weibo through ShareSDK and
 * reports each completed share to the server. initView reads content, goodid, type and image from
 * the arguments. onClick then maps each share row to a position from 0 to 3 and passes it to
 * shareThire. shareThire builds platform-specific ShareParams and registers a listener whose
 * onComplete calls saveMemberShareGoodsLog with the same position. That method turns the position
 * into a share-method code, builds the request through HttpBusinessFactory and sends it with
 * RxJava.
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

import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.luck.picture.lib.tools.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 商品三方分享
 */


public class MallGoodShareDialog extends DialogFragment implements  View.OnClickListener {
    private completed completed;
    /**
     * Share payload read from the arguments in initView. Without arguments these stay null and 0,
     * and the product link then carries gid=0 and type=0.
     */
    private String content;
    private String image;
    private int type;
    private int goodid;
    private TextView tv_wechat;
    private TextView tv_wechat_moments;
    private TextView tv_qq;
    private TextView tv_weibo;
    private TextView tv_cancle;
    /**
     * Set from the aesKeyStr field of the request JSON in saveMemberShareGoodsLog.
     */
    SecretKeySpec aesKey3=null;

    @Override
    public View  onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //在这里进行自定义布局，自定义布局里面可以包含控件，也可以使用已创建的布局文件
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.dialog_mall_good_share, container, false);
        // Width, bottom gravity and the popup animation are applied here, and onStart applies the
        // display width again later.
        if (getDialog() != null) {
            //获取getDialog()对话框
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

    private void initView(View view) {
        if (getArguments()!=null){
            content=getArguments().getString("content");
            // goodid falls back to 0 explicitly when absent, and type gets getInt's own default of
            // 0.
            goodid=getArguments().getInt("goodid",0);
            type=getArguments().getInt("type");
            image=getArguments().getString("image");
        }
        tv_wechat=view.findViewById(R.id.tv_wechat) ;
        tv_wechat_moments=view.findViewById(R.id.tv_wechat_moments) ;
        tv_qq=view.findViewById(R.id.tv_qq) ;
        tv_weibo=view.findViewById(R.id.tv_weibo) ;
        tv_cancle=view.findViewById(R.id.tv_cancle) ;
        tv_wechat.setOnClickListener(this);
        tv_wechat_moments.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_weibo.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called in onCreate, before the dialog is built, so the no-title flag and the
        // popwindowDialog theme apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.popwindowDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The last width applied is the full display width in pixels, for example 1080.
            dialog.getWindow().setLayout( dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Row positions are WeChat 0, Moments 1, QQ 2 and Weibo 3. saveMemberShareGoodsLog relies
        // on this numbering to pick its code, so both mappings must change together.
        switch (view.getId()) {
            case R.id.tv_wechat:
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
            case R.id.tv_cancle:
                //取消
                dismiss();
                break;
        }
    }

    /**
     * 第三方分享
     * @param position
     */
    private void shareThire(int position) {
        // Each branch gets its platform from ShareSDK, fills ShareParams, attaches a listener and
        // only then calls share(). The product link is built from goodid and type in every branch.
        if (position==0){//微信分享
            Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("社仓");
            sp.setText(content);
            sp.setImageUrl(image);
            sp.setUrl("https://share.mall.example/goods/detail?gid="+goodid+"&type="+type);
            // Sent as a webpage share, so the URL travels together with the title, text and image.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            // 监听回调
            wechat.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    // Only onComplete logs the share; onError and onCancel take no action. The
                    // same holds in every branch.
                    saveMemberShareGoodsLog(position);

                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            wechat.share(sp);
        }else if (position==1){
            //朋友圈
            Platform wechatmoments = ShareSDK.getPlatform(WechatMoments.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            // Moments uses the product content as its title too, unlike the WeChat branch's fixed
            // title.
            sp.setTitle(content);
            sp.setText(content);
            sp.setImageUrl(image);
            sp.setUrl("https://share.mall.example/goods/detail?gid="+goodid+"&type="+type);
            sp.setShareType(Platform.SHARE_WEBPAGE);
            // 监听回调
            wechatmoments.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    saveMemberShareGoodsLog(position);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }


            });
            wechatmoments.share(sp);
        }else if (position==2){//qq
            Platform qq=ShareSDK.getPlatform(QQ.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle("社仓");
            sp.setText(content);
            sp.setImageUrl(image);
            // QQ takes the link through setTitleUrl instead of setUrl, and this branch sets no
            // share type.
            sp.setTitleUrl("https://share.mall.example/goods/detail?gid="+goodid+"&type="+type);
            qq.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    saveMemberShareGoodsLog(position);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            qq.share(sp);
        }else if (position==3){//微博
            Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
            Platform.ShareParams sp = new Platform.ShareParams();
            // Weibo gets no separate URL field here, so the link is appended to the text after a
            // space.
            sp.setText(content+" https://share.mall.example/goods/detail?gid="+goodid+"&type="+type);
            sp.setImageUrl(image);
            weibo.setPlatformActionListener(new PlatformActionListener() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    saveMemberShareGoodsLog(position);
                }

                @Override
                public void onError(Platform platform, int i, Throwable throwable) {

                }

                @Override
                public void onCancel(Platform platform, int i) {

                }
            });
            weibo.share(sp);
        }
    }


    /**
     * 商品分享记录
     * @param position
     */
    private void saveMemberShareGoodsLog(int position) {
        // The whole request depends on SystemUtils.isConnectedAndToast; when it returns false,
        // nothing is sent.
        if (SystemUtils.isConnectedAndToast(getActivity())){
            // Maps position to share-method code: 0 gives 2, 1 gives 1, 2 gives 4 and 3 gives 5.
            // Any other position leaves 0. For example, a QQ share (position 2) is logged as 4.
            int shareMethod=0;
            if (position==0){
                shareMethod=2;
            }else if (position==1){
                shareMethod=1;
            }else if (position==2){
                shareMethod=4;
            }else if (position==3){
                shareMethod=5;
            }
            JSONObject  param=null;
            try {
                // If building the request throws, param stays null and the method returns at the
                // check below. If only loadKeyAES throws, param is already set and the request
                // still goes out.
                param = HttpBusinessFactory.saveMemberShareGoodsLog(goodid,SPUtils.getInstance("com.pelvolor").getString("userId"),shareMethod);
                aesKey3 = AESUtil.loadKeyAES(param.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (param==null){
                return;
            }
            // Sends the token and param fields of the built JSON. subscribeOn puts the call on a
            // new thread, retryWhen hands retries to RetryWithDelay with 1 and 15000, and
            // observeOn brings the callbacks back to the main thread.
            RetrofitManager.getInstance().Apiservice().saveMemberShareGoodsLog(param.optString("token"),param.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 1000 * 15))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> response) {
                            response.getCode();
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            // Because of observeOn this runs on the main thread, so showing a
                            // toast here is allowed.
                            UiUtils.showToast(getActivity(),e.message);
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            // The disposable is handed to SubscriptionManager; this class keeps no
                            // reference of its own.
                            SubscriptionManager.getInstance().add(d);

                        }

                        @Override
                        public void OnCompleted() {

                        }
                    });
        }
    }

    /**
     * 监听选择结果
     *
     * @param completed
     */
    public void setSelector(MallGoodShareDialog.completed completed) {
        this.completed = completed;
    }

    /**
     * Callback contract carrying a share position.
     */
    public interface completed {
        void completed(int position);
    }
}
