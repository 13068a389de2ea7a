/*
 * Account settings screen. initViews sets the pay-password and verification labels from two flags
 * in the "com.pelvolor" preferences, and onResume refreshes the masked phone number from the same
 * store. onClick opens the phone, login-password, verification or pay-password screens through
 * ARouter. The labels' text doubles as the screen's state: onClick reads it to decide what to do,
 * and onActivityResult rewrites it when a launched screen returns result code 200. Request code
 * 100 belongs to verification and 200 to the pay password.
 */
package com.pelvolor.mouble.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.mouble.general.DialogFactory;

import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.UiUtils;

public class AccountManngeActivity extends BaseTitleActivity {
    @BindView(R.id.ly_phone)
    LinearLayout ly_phone;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.ly_password_update)
    LinearLayout ly_password_update;
    @BindView(R.id.ly_auth)
    LinearLayout ly_auth;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    @BindView(R.id.ly_setting_pay_password)
    LinearLayout ly_setting_pay_password;
    @BindView(R.id.tv_setting_pay_password_status)
    TextView tv_setting_pay_password_status;

    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("账户管理");
    }

    @OnClick({R.id.ly_phone, R.id.ly_password_update, R.id.ly_auth, R.id.ly_setting_pay_password})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ly_phone://更换绑定手机
                // Changing the phone goes through a confirm dialog: only the positive button
                // navigates, and the negative button is given no listener.
                DialogFactory.showAlertDialog(this, null, "更换已绑定的手机号？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        ARouter.getInstance().build("/app/module/updateBindPhoneActivity").navigation(AccountManngeActivity.this);
                    }
                }, null);
                break;
            case R.id.ly_password_update://登录密码修改
                ARouter.getInstance().build("/app/module/changePasswordActivity").navigation(AccountManngeActivity.this);
                break;
            case R.id.ly_auth://用户认证
                // The check reads the label text, not the stored flag, so once initViews or
                // onActivityResult has set "已认证" a further tap only shows a toast instead of
                // reopening verification.
                if (tv_auth_status.getText().toString().trim().equals("已认证")) {
                    UiUtils.showToastFree(this, "您已经认证了哦～");
                } else {
                    ARouter.getInstance().build("/app/module/authenticationUserActivity").navigation(AccountManngeActivity.this, 100);
                }
                break;
            case R.id.ly_setting_pay_password://设置支付密码
                // type is 1 when the label reads "去修改" and 0 otherwise. For example, after request
                // 200 returns result 200, the label becomes "去修改", so the next tap sends type 1.
                ARouter.getInstance().build("/app/module/verifyPhoneActivity")
                        .withInt("type", tv_setting_pay_password_status.getText().toString().trim().equals("去修改")?1:0).navigation(AccountManngeActivity.this, 200);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need result code 200 from the launched screen; any other result, including
        // backing out, leaves the labels unchanged. Only the label text changes here; the
        // preference flags read by initViews are not written.
        if (requestCode == 100 && resultCode == 200) {
            tv_auth_status.setText("已认证");
        }
        if (requestCode == 200 && resultCode == 200) {
            tv_setting_pay_password_status.setText("去修改");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone is reread on every resume, so a number stored while another screen was open
        // appears on return. A null or empty value leaves the label as it was.
        if (SPUtils.getInstance("com.pelvolor").getString("phone")!=null
                &&!SPUtils.getInstance("com.pelvolor").getString("phone").isEmpty()){
            tv_phone.setText(UiUtils.settingPhone(SPUtils.getInstance("com.pelvolor").getString("phone")));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Both flags default to false when absent, which shows "去设置" and "去认证".
        if (SPUtils.getInstance("com.pelvolor").getBoolean("ispaypsw",false)){
            tv_setting_pay_password_status.setText("去修改");
        }else {
            tv_setting_pay_password_status.setText("去设置");
        }

        if (SPUtils.getInstance("com.pelvolor").getBoolean("is_validate",false)){
            tv_auth_status.setText("已认证");
        }else {
            tv_auth_status.setText("去认证");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_mannge;
    }
}
