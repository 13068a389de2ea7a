/*
 * Shows the about screen. The base class calls getLayoutId, setTitleLayout, checkStaturBar and
 * initViews, and ButterKnife fills the three labels before they are used. initViews writes the
 * installed app's version name into the version label, and checkStaturBar colours the status bar
 * according to the API level. Each of the two policy labels opens the shared web view route
 * through ARouter, passing a url and a title extra.
 */
package com.pelvolor.mouble.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;

import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;

public class AboutAppActivity extends BaseTitleActivity {
    @BindView(R.id.tv_version)
    TextView tv_version;
    @BindView(R.id.tv_privacy_policy)
    TextView tv_privacy_policy;
    @BindView(R.id.tv_user_policy)
    TextView tv_user_policy;

    /**
     * Left empty, so this screen sets no title text of its own.
     */
    @Override
    protected void setTitleLayout() {

    }

    @Override
    protected void checkStaturBar() {
        // On Lollipop and later the bar is coloured text_33 and light-status-bar icons are
        // switched off; older versions only get text_AF, because setLightStatusBar is not called
        // on that branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    /**
     * Both labels go to the same web view path and differ only in the url and title extras, so
     * another policy page needs its own id listed here and its own case below.
     */
    @OnClick({R.id.tv_privacy_policy, R.id.tv_user_policy})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.tv_privacy_policy:
                ARouter.getInstance().build("/app/module/webViewActivity").withString("url", "https://policy.example/Privacy_Policy.html").withString("title", "隐私协议").navigation(AboutAppActivity.this);
                break;
            case R.id.tv_user_policy:
                ARouter.getInstance().build("/app/module/webViewActivity").withString("url", "https://policy.example/User_Policy.html").withString("title", "用户协议").navigation(AboutAppActivity.this);
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tv_version.setText("Version " + SystemUtils.getAPPLocalVersionName(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }
}
