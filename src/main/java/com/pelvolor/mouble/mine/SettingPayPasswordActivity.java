/*
 * Lets the user set a six-digit pay password by typing it twice, and sends it to the server when
 * both entries match. A text-change subscription on the password view drives a two-stage flow. The
 * first six-character entry is saved in firstPassword, the field is cleared and isTwo flips. Each
 * later six-character entry is compared with the saved one, and a match calls
 * updateMemberPayPassword. That method builds request parameters from the password and the stored
 * userId, posts them through the Retrofit service and, on code 200, records ispaypsw in
 * preferences and finishes with result code 200.
 */
package com.pelvolor.mouble.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.PasswordInputView;
import com.jakewharton.rxbinding.widget.RxTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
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

public class SettingPayPasswordActivity extends BaseTitleActivity {
    @BindView(R.id.again_paypswd_pet)
    PasswordInputView again_paypswd_pet;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * Trimmed first entry; written only while isTwo is false, then compared against every later
     * six-character entry.
     */
    private String firstPassword;
    /**
     * Injected from the intent extra "type": 0 selects the "set" title, any other value the
     * "modify" title.
     */
    @Autowired
    int type;
    /**
     * False while waiting for the first entry and never reset here, so after a mismatch the user
     * retypes only the confirmation, which is checked against the same firstPassword.
     */
    private boolean isTwo = false;
    /**
     * Replaced on each request from the aesKeyStr in the built params; it keeps its previous value
     * if loading the key throws.
     */
    SecretKeySpec aesKey = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_pay_password;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Each edit is checked, but only a trimmed length of exactly 6 acts. Shorter input, and
        // the empty text emitted when the field is cleared below, therefore do nothing.
        RxTextView.textChanges(again_paypswd_pet).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        if (charSequence.toString().trim().length() == 6) {
                            if (!isTwo){
                                tv_tip.setText("请再次填写以确认");
                                // Clearing the field empties it for the confirmation; the empty
                                // emission this causes is ignored by the length check.
                                again_paypswd_pet.setText("");
                                isTwo = true;
                                firstPassword = charSequence.toString().trim();
                            }else{
                                if (charSequence.toString().trim().equals(firstPassword)) {
                                    updateMemberPayPassword(charSequence.toString().trim());
                                }
                                else{
                                    // The mismatch path leaves isTwo true and firstPassword
                                    // unchanged.
                                    UiUtils.showToast(SettingPayPasswordActivity.this, "两次密码输入不一致，请重新输入");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void setTitleLayout() {
        if (type == 0){
            title_name.setText("设置交易密码");
        }else{
            title_name.setText("修改交易密码");
        }

    }
    /**
     * Does nothing unless SystemUtils.isConnectedAndToast returns true.
     */
    public void updateMemberPayPassword(String payPassword){
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject params = null;
            // If the factory call throws, params stays null and the method returns before any
            // dialog is shown. If only loadKeyAES throws, params is set and the request still goes
            // out.
            try {
                params = HttpBusinessFactory.updateMemberPayPassword(payPassword, SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey = AESUtil.loadKeyAES(params.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (params == null) {
                return;
            }
            showProgressDialog();
            // Only the token and param strings from the built params are sent; the call runs on a
            // new thread, and retryWhen resubscribes according to RetryWithDelay.
            RetrofitManager.getInstance().Apiservice().updateMemberPayPassword(
                    params.optString("token"),
                    params.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15000))//请求重连
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> response) {
                            // Only code 200 counts as success; any other code leaves the screen
                            // open, with dismissal of the dialog left to OnCompleted.
                            if (response.getCode()==200){
                                SPUtils.getInstance("com.pelvolor").put("ispaypsw",true);
                                UiUtils.showToastFree(SettingPayPasswordActivity.this,
                                                "设置成功");
                                // Result code 200 with an empty intent tells the calling screen
                                // that the password is now set.
                                setResult(200,new Intent());
                                finish();
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                            dismissProgressDialog();
                            UiUtils.showToast(SettingPayPasswordActivity.this, responeThrowable.message);
                        }
                        @Override
                        public void OnCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            // Hands the disposable to SubscriptionManager so it can be disposed
                            // outside this observer.
                            SubscriptionManager.getInstance().add(d);
                        }
                    });
        }
    }
    @Override
    protected void checkStaturBar() {
        // On Lollipop and later the status bar uses text_33 with setLightStatusBar(false); older
        // versions only get text_AF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this,false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

}
