/*
 * Shows a VIP upgrade page with a background image from bakImg, a title bar with back and menu
 * buttons, and a convert button. The convert button puts the routed goods into a member-area order
 * cart and then opens order confirmation. initViews places the title bar below the status bar,
 * loads the image while a progress dialog shows, and wires the buttons. A convert tap is throttled
 * and calls saveMemberAreaOrderCart, which builds its payload with
 * HttpBusinessFactory.addShopCard. On success it routes to the confirm screen; error code 410
 * instead offers to open an existing order.
 */
package com.pelvolor.mouble.mall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.DialogFactory;
import com.pelvolor.mouble.general.MallTopPoppupWindow;
import com.jakewharton.rxbinding.view.RxView;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.commone.BaseComoneAcvity;
import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.GlideEngine;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class UpgradeVipActivity extends BaseComoneAcvity {
    /**
     * The routed fields are filled from intent extras when ARouter's injector runs; otherwise they
     * stay 0 or null.
     */
    @Autowired
    int goodsId;
    @Autowired
    int shopId;
    @Autowired
    int defGoodDetailId;
    @Autowired
    String bakImg;

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.longImg)
    SubsamplingScaleImageView longImg;
    @BindView(R.id.content_layout)
    RelativeLayout content_layout;
    @BindView(R.id.title_left_image_one)
    ImageView title_left_image_one;
    @BindView(R.id.title_right_image)
    ImageView title_right_image;
    @BindView(R.id.tv_convert)
    TextView tv_convert;
    private MallTopPoppupWindow mallTopPoppupWindow;
    SecretKeySpec aesKey = null;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upgrade_vip;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The popup is created first because the right title button's handler refers to it.
        initMallTopPoppupWindow();
        // With a translucent status bar, content draws beneath it. A top margin equal to the
        // status bar height pushes the 45dp title bar (converted to pixels by dip2px) below it.
        StaturBarColorUtil.ftranslucentStatusBar(this, true);
        FrameLayout.LayoutParams titleBarParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dip2px(this, 45));
        titleBarParams.setMargins(0, StaturBarColorUtil.getStatusBarHeight(this), 0, 0);
        content_layout.setLayoutParams(titleBarParams); //使设置好的布局参数应用到控件
        // The loader receives both the normal ImageView and the long-image view, and the callback
        // shows and hides the progress dialog around the load.
        GlideEngine.createGlideEngine().loadImage(this, bakImg, image, longImg, new OnImageCompleteCallback() {
            @Override
            public void onShowLoading() {
                showProgressDialog();
            }

            @Override
            public void onHideLoading() {
                dismissProgressDialog();
            }
        });

        tv_convertClick();
        title_left_image_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title_right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the menu button toggles the popup, opening it anchored below the button.
                if (mallTopPoppupWindow.isShowing()) {
                    mallTopPoppupWindow.dismiss();
                } else {
                    mallTopPoppupWindow.showAsDropDown(title_right_image);
                }

            }
        });
    }

    private void initMallTopPoppupWindow() {
        mallTopPoppupWindow = new MallTopPoppupWindow(this, 0,
                null,
                0, 1, null);
        mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
            @Override
            public void completed(String type) {

            }
        });
    }

    private void tv_convertClick() {
        // Click events use RxJava 1 (the rx imports) while the network call uses RxJava 2. That is
        // why the later observeOn names io.reactivex AndroidSchedulers in full.
        RxView.clicks(tv_convert)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        saveMemberAreaOrderCart();
                    }
                });
    }

    private void saveMemberAreaOrderCart() {
        // When offline, a toast is shown and no cart request is made.
        if (SystemUtils.isConnectedAndToast(UpgradeVipActivity.this)) {
            JSONObject jsonObject = null;
            try {
                // goodsId, shopId and defGoodDetailId come from intent extras and are 0 if they
                // were not passed. The user id is read from the "com.pelvolor" preferences.
                jsonObject = HttpBusinessFactory.addShopCard(
                        1,
                        SPUtils.getInstance("com.pelvolor").getString("userId"),
                        defGoodDetailId,
                        1,
                        shopId,
                        goodsId
                );
                // If addShopCard throws, jsonObject stays null and nothing is sent; a failure only
                // in key loading still lets the request go out.
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager
                        .getInstance()
                        .Apiservice()
                        .saveMemberAreaOrderCart(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> baseEntity) {
                                // Navigation to order confirmation happens only on code 200; other
                                // success codes do nothing.
                                if (baseEntity.getCode() == 200) {
                                    ARouter.getInstance().build("/app/module/comfirmOrderActivity").withInt("type", 1).navigation(UpgradeVipActivity.this);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // Code 410 is handled as an existing VIP gift order. Confirming
                                // the dialog opens the order detail, passing the error message
                                // with the "(╯-╰)/" marker removed as payTogether.
                                if (e.code == 410) {
                                    DialogFactory.showAlertDialog(UpgradeVipActivity.this, null, "您已下单Vip升级礼品，是否前往查看？", "确定", null,
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ARouter.getInstance().build("/app/module/orderDetailActivity").withString("payTogether", e.message.replace("(╯-╰)/", "")).navigation(UpgradeVipActivity.this);
                                                }
                                            }, null);
                                } else {
                                    // Every other failure is shown as a toast.
                                    UiUtils.showToast(UpgradeVipActivity.this, e.message);
                                }
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // Registers the subscription with the shared SubscriptionManager.
                                SubscriptionManager.getInstance().add(d);
                            }

                            @Override
                            public void OnCompleted() {

                            }
                        });
            }
        }
    }


}
