/*
 * Lets a logged-in user change the login password. initViews subscribes to the confirm button's
 * clicks. Each accepted click checks the three fields in order, and only when all of them pass
 * does it call updateMemberLoginPsw. That method builds the request from the trimmed passwords and
 * the stored user id, shows a progress dialog, and sends the request on a new thread, with results
 * handled on the main thread. A response with code 200 closes the screen, and failures show the
 * error message.
 */
package com.pelvolor.mouble.mine;

import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.jakewharton.rxbinding.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.functions.Action1;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class ChangePasswordActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_password;
    }
    @BindView(R.id.et_old_password)
    EditText et_old_password;
    @BindView(R.id.et_new_password)
    EditText et_new_password;
    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;


    /**
     * Filled from the request's aesKeyStr each time a request is built; it stays null when
     * building fails before that point.
     */
    SecretKeySpec aesKey = null;

    @Override
    protected void checkStaturBar() {
        // Lollipop and later get a dark status bar colour with light-status-bar mode turned off;
        // older versions only get a different colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        }else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("密码更改");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bt_confirmClick();
    }




    private void bt_confirmClick() {
        RxView.clicks(bt_confirm)
                .throttleFirst(1, TimeUnit.SECONDS)//一秒内点击只响应一次，避免重复点击
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void vd) {
                        // Checks run in this order and stop at the first failure, so each click
                        // shows at most one toast. All comparisons use trimmed text, so "abc " and
                        // "abc" count as matching.
                        if (et_old_password.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(ChangePasswordActivity.this,"请输入旧密码");
                        } else if (et_new_password.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(ChangePasswordActivity.this,"请输入新密码");
                        }else if (et_confirm_password.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(ChangePasswordActivity.this,"请再次输入新密码");
                        }else if (!et_new_password.getText().toString().trim().equals(et_confirm_password.getText().toString().trim())){
                            UiUtils.showToast(ChangePasswordActivity.this,"两次密码输入不一致");
                        }else{
                            updateMemberLoginPsw();
                        }
                    }
                });
    }

    private void updateMemberLoginPsw() {
        if (SystemUtils.isConnectedAndToast(ChangePasswordActivity.this)) {
            JSONObject jsonObject = null;
            try {
                // Argument order is new password, then old password, then the user id read from
                // the "com.pelvolor" preferences.
                jsonObject = HttpBusinessFactory.updateMemberLoginPsw(et_new_password.getText().toString().trim(),et_old_password.getText().toString().trim()
                        ,SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // The dialog is shown only once a request exists, so a failed build never leaves
                // it open.
                showProgressDialog();
                RetrofitManager.getInstance().Apiservice().updateMemberLoginPsw(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> baseEntity) {
                                // Only code 200 counts as success; for any other code the screen
                                // stays open.
                                if (baseEntity.getCode()== 200){
                                    UiUtils.showToastFree(ChangePasswordActivity.this,"修改成功");
                                    finish();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                                // The dialog is dismissed here and also in OnCompleted, so both
                                // ending paths close it.
                                dismissProgressDialog();
                                UiUtils.showToast(ChangePasswordActivity.this,responeThrowable.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // Hands the subscription to the shared manager, in addition to the
                                // lifecycle binding set up by as(bindLifecycle()).
                                SubscriptionManager.getInstance().add(d);

                            }
                        });
            }
        }
    }
}
