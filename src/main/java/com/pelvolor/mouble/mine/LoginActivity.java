/*
 * Runs the first login screen, where the user can scan a QR code, go on to phone login, or open
 * the user and privacy agreements. initViews sets up three independent pieces: the clickable
 * agreement text, the throttled login button and the throttled scan button. The scan path is a
 * small loop. A combined camera and storage permission request opens ScanQrActivity only when
 * everything is granted. A denial that can still be asked shows an explanation dialog whose
 * confirm button requests again. A permanent denial shows a dialog pointing to the system settings
 * instead.
 */
package com.pelvolor.mouble.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.mouble.general.DialogFactory;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.scan.ScanQrActivity;
import ygg.supper.utils.PermissionUtil;
import ygg.supper.utils.UiUtils;

/**
 * 登录界面
 */
public class LoginActivity extends BaseTitleActivity {

    @BindView(R.id.tv_scan)
    TextView tv_scan;

    @BindView(R.id.bt_login)
    Button bt_login;

    /**
     * Holds the agreement sentence whose two fixed character ranges are made clickable in
     * setSpannableText.
     */
    @BindView(R.id.tv_agree_agw)
    TextView tv_agree_agw;

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.login_title));
        // The title text is still filled in, but the title and the left image are both hidden, so
        // the title bar shows neither.
        title_name.setVisibility(View.GONE);
        title_left_image_one.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setSpannableText();
        onClickLogin();
        onClickScan();
    }

    /**
     * 去扫描二维码
     */
    private void onClickScan(){

        // throttleFirst keeps the first click and drops any others in the following second, so
        // quick double taps start the permission flow once.
        RxView.clicks(tv_scan)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        initPersimiss();
                    }
                });
    }

    /**
     * requestEachCombined folds all requested permissions into one result: granted is true only if
     * every one is granted, and shouldShowRequestPermissionRationale is true if any denied one may
     * still be asked. Each tap therefore gives exactly one branch below.
     */
    private void initPersimiss() {

        //权限申请
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 跳转到相机界面
                        startActivity(new Intent(LoginActivity.this, ScanQrActivity.class));
                    } else if (permission.shouldShowRequestPermissionRationale){
                        // Denied permission without ask never again
                        showPermissionCheckDialog();
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                        openSettingSystemPermission(getResources().getString(R.string.tip_permission_camera_storage));
                    }
                });

    }


    /**
    * 多次拒绝后打开系统设置
    */
    private void openSettingSystemPermission(String text) {
        // The positive listener sends the user to the system settings through
        // PermissionUtil.GoToSetting, and the second listener only dismisses. The toast below is
        // shown straight after the dialog whether or not the user acts on it.
        DialogFactory.showAlertDialog(LoginActivity.this, text, getResources().getString(R.string.tip_permission_open), "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissionUtil.GoToSetting(LoginActivity.this);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        UiUtils.showToast(LoginActivity.this,getResources().getString(R.string.tip_permission_tip));
    }


    /**
     * 第一次拒绝后 给引导用户就权限需知的弹窗
     */
    private void showPermissionCheckDialog() {
        // The message joins the camera and storage permission names with "/". Confirming calls
        // initPersimiss again, so a further denial comes back here, or goes to the settings dialog
        // if the user has chosen never to be asked again.
        DialogFactory.showAlertDialog(LoginActivity.this, getResources().getString(R.string.tip_permission_camera_) + "/"
                + getResources().getString(R.string.tip_permission_storage_), getResources().getString(R.string.tip_permission_tip_1)
                , getResources().getString(R.string.tip_permission_open)
                , getResources().getString(R.string.cancal), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        //申请权限
                        dialogInterface.dismiss();
                        // The dialog is dismissed before the new request so it does not stay under
                        // the system permission prompt.
                        initPersimiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }


    /**
     * Same one-second throttle as the scan button, so a double tap does not push the phone login
     * route twice.
     */
    private void onClickLogin(){

        RxView.clicks(bt_login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        //跳转到手机号登录界面
                        ARouter.getInstance().build("/app/module/loginPhoneActivity")
                                .navigation(LoginActivity.this);
                    }
                });
    }



    /**
    * 添加用户协议和隐私协议的点击事件
    */
    public void setSpannableText(){

        // Both spans use fixed character offsets into login_tip_two, with an exclusive end. Span
        // 13–17 covers indexes 13, 14, 15 and 16, and 18–22 covers 18 to 21. If the string
        // resource changes, these numbers must change with it. setSpan throws if an end is past
        // the text length.
        String str_tip = getResources().getString(R.string.login_tip_two);

        SpannableStringBuilder spBuilder = new SpannableStringBuilder();
        spBuilder.append(str_tip);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //在这里写调取网页链接
                ARouter.getInstance().build("/app/module/webViewActivity")
                        .withString("url", "https://policy.example/User_Policy.html")
                        .withString("title", "用户协议").navigation(LoginActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Overriding updateDrawState replaces the default link colour with text_d7 and
                // drops the underline, after super has set the other link styles.
                ds.setColor(getResources().getColor(R.color.text_d7)); //设置颜色
                ds.setUnderlineText(false);//设置是否要下划线
            }
        };
        spBuilder.setSpan(clickableSpan, 13, 17, 0);

        ClickableSpan clickableSpanPriv = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //在这里写调取网页链接
                ARouter.getInstance().build("/app/module/webViewActivity")
                        .withString("url", "https://policy.example/Privacy_Policy.html")
                        .withString("title", "隐私协议").navigation(LoginActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_d7)); //设置颜色
                ds.setUnderlineText(false);//设置是否要下划线
            }
        };

        spBuilder.setSpan(clickableSpanPriv, 18, 22, 0);

        // Without LinkMovementMethod the spans are drawn but taps on them never reach
        // ClickableSpan.onClick.
        tv_agree_agw.setMovementMethod(LinkMovementMethod.getInstance());
        tv_agree_agw.setText(spBuilder, TextView.BufferType.SPANNABLE);

    }



}
