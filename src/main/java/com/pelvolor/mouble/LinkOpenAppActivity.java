/*
 * Splash screen, opened normally or from a link, that runs full screen and fades in the splash
 * view over two seconds. When the fade ends it clears the default preference store and routes to
 * the phone-login screen if the link carries a non-empty phone query parameter, otherwise to the
 * plain login screen, then finishes. The activity registers with ActivityManager on create and
 * unregisters on destroy.
 */
package com.pelvolor.mouble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;

import ygg.supper.utils.ActivityManager;
import ygg.supper.utils.AppStatusManager;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;

public class LinkOpenAppActivity extends AppCompatActivity {
    private static final int ANIMATOR_DURATION = 2000;
    private static final float ANIMATOR_VALUE_END  = 1.0f;
    private static final float ANIMATOR_VALUE_START = 0.0f;
    private static final String ANIMATOR_STYLE = "alpha";

    LinearLayout splash_view;
    TextView tv_version;
    ImageView iv_logo;
    TextView tv_content;
    private ObjectAnimator alphaAnimIn;
    private boolean isAniminEnd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        initView();
        ActivityManager.getInstance().addActivity(this);
        AppStatusManager.getInstance().setAppStatus(1);
        SPUtils.getInstance("com.pelvolor").put("isshowNewUserGift", true);
        // The version label shows the version name prefixed with "版本：v".
        tv_version.setText("版本：v" + SystemUtils.getAPPLocalVersionName(this));
        alphaAnimIn = ObjectAnimator.ofFloat(splash_view, ANIMATOR_STYLE, ANIMATOR_VALUE_START,
                ANIMATOR_VALUE_END);
        alphaAnimIn.setDuration(ANIMATOR_DURATION);
        alphaAnimIn.start();
        // A listener added just after start still receives the end, which only comes after the
        // 2000 ms fade.
        alphaAnimIn.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAniminEnd = true;
                SPUtils.getInstance().clear();
                // Routing needs an ACTION_VIEW intent with data and a non-empty phone parameter: a
                // link ending "?phone=123" opens loginPhoneActivity with phone "123", while a
                // missing or empty value opens loginActivity.
                if (getIntent() != null && Intent.ACTION_VIEW.equals(getIntent().getAction()) && getIntent().getData() != null && getIntent().getData().getQueryParameter("phone") != null && !getIntent().getData().getQueryParameter("phone").isEmpty()) {
                    ARouter.getInstance().build("/app/module/loginPhoneActivity").withString("phone",getIntent().getData().getQueryParameter("phone")).navigation(LinkOpenAppActivity.this);
                }else{
                    ARouter.getInstance().build("/app/module/loginActivity").navigation(LinkOpenAppActivity.this);
                }
                finish();
            }
        });
    }

    private void initView() {
        tv_version = findViewById(R.id.tv_version);
        iv_logo = findViewById(R.id.iv_logo);
        tv_content = findViewById(R.id.tv_content);
        splash_view = findViewById(R.id.splash_view);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (alphaAnimIn!=null) {
            // Cancelling a running animator also delivers onAnimationEnd, so leaving the screen
            // during the fade still navigates and finishes.
            alphaAnimIn.cancel();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (alphaAnimIn!=null) {
            alphaAnimIn.cancel();
            // Listeners are removed and the field is nulled so nothing keeps the animator tied to
            // the destroyed activity.
            alphaAnimIn.removeAllListeners();
            alphaAnimIn = null;
        }
        ActivityManager.getInstance().removeActivity(this);
    }
}
