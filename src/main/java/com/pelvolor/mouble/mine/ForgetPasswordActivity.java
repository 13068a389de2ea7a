/*
 * Runs a password-reset screen: the user enters a phone number, requests an SMS code, then submits
 * the code with a new password typed twice. initViews sets up both buttons as throttled click
 * streams that check the form in a fixed order. When every check passes, a request is built
 * through HttpBusinessFactory and sent via RetrofitManager on a new thread, and the result is
 * handled on the main thread. A successful code request starts a Timer that decrements the shared
 * time field each second and relabels the send button. onDestroy cancels that Timer, and onRestart
 * resumes the countdown from the current value.
 */
package com.pelvolor.mouble.mine;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.jakewharton.rxbinding.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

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
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class ForgetPasswordActivity extends BaseTitleActivity {

    /**
     * Countdown seconds left. Timer threads write it while a countdown runs, and changeSendCodeBtn
     * resets it to 60.
     */
    int time = 0;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_agin_password)
     EditText et_agin_password;
    @BindView(R.id.et_code)
     EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.bt_sumbit)
    Button bt_sumbit;
    /**
     * Assigned from the reset request's "aesKeyStr" value in updateMemberLoginPsw.
     */
    SecretKeySpec aesKey=null;
    private CompositeDisposable mDisposables;
    /**
     * 计时器
     */
    private Timer mTimer;

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.forget_password_title));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        onClickSendCode();
        onClickSumbit();
    }
    private void onClickSendCode(){
        // throttleFirst passes the first tap and drops any others within one second, so a quick
        // double tap sends only one request.
        RxView.clicks(tv_send_code).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (et_phone.getText().toString().trim().isEmpty()){
                    UiUtils.showToast(ForgetPasswordActivity.this,getResources().getString(R.string.regist_phone_hint_tip));
                }else if (!et_phone.getText().toString().trim().isEmpty()&&et_phone.getText().toString().trim().length()!=11){
                    UiUtils.showToast(ForgetPasswordActivity.this,getResources().getString(R.string.regist_phone_hint_tip_one));
                }else {
                    sendCode();
                }
            }
        });
    }
    /**
     * 提交
     * */
    private void onClickSumbit(){

        RxView.clicks(bt_sumbit).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Checks run top to bottom, and only the first failing one shows a toast: phone
                // empty, phone length, password empty, confirmation empty, mismatch, then code
                // empty.
                if (et_phone.getText().toString().trim().isEmpty()){
                    UiUtils.showToast(ForgetPasswordActivity.this,getResources().getString(R.string.regist_phone_hint_tip));
                }else if (!et_phone.getText().toString().trim().isEmpty()&&et_phone.getText().toString().trim().length()!=11){
                    UiUtils.showToast(ForgetPasswordActivity.this,getResources().getString(R.string.regist_phone_hint_tip_one));
                }else if (et_password.getText().toString().trim().isEmpty()){
                    UiUtils.showToast(ForgetPasswordActivity.this,getResources().getString(R.string.regist_password_hint_tip));
                }else if (et_agin_password.getText().toString().trim().isEmpty()){
                    UiUtils.showToast(ForgetPasswordActivity.this,getResources().getString(R.string.regist_agin_password_hint_tip));
                }else if (!et_password.getText().toString().trim().isEmpty()&&!et_agin_password.getText().toString().trim().isEmpty()&&!et_agin_password.getText().toString().trim().equals(et_password.getText().toString().trim())){
                    UiUtils.showToast(ForgetPasswordActivity.this,getResources().getString(R.string.regist_agin_password_hint_tip_one));
                }else if (et_code.getText().toString().trim().isEmpty()){
                    UiUtils.showToast(ForgetPasswordActivity.this,getResources().getString(R.string.regist_code_hint_tip));
                }else {
                    updateMemberLoginPsw();
                }
            }
        });
    }

    /**
     * 修改密码
     * */
    private void updateMemberLoginPsw() {
        // Does nothing when the connectivity check fails, so no progress dialog is shown.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject=null;
            try {
                // The password sent is the confirmation field, which the mismatch check has
                // already made equal to the first field.
                jsonObject= HttpBusinessFactory.updateMemberPswByPhone(et_code.getText().toString().trim(),et_agin_password.getText().toString().trim(),et_phone.getText().toString().trim());
                aesKey=AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                // If building the request throws, jsonObject stays null and nothing is sent. If
                // only the key load on the next line throws, the request still goes out.
                e.printStackTrace();
            }
            if (jsonObject!=null) {
                showProgressDialog();
                RetrofitManager.getInstance().Apiservice()
                        .updateMemberPswByPhone(jsonObject.optString("token"),jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> t) {
                                // Only code 200 shows the success toast and closes the screen. Any
                                // other code leaves the form open for another try.
                                if (t.getCode()== 200) {
                                    UiUtils.showToastFree(ForgetPasswordActivity.this,"设置成功");
                                    finish();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // The progress dialog opened before the request is dismissed on
                                // failure as well as on completion.
                                dismissProgressDialog();
                                UiUtils.showToast(ForgetPasswordActivity.this,e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }
    /**
     * 发送验证码
     * */
    private void sendCode() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject=null;
            try {
                // Same token and param request flow as the reset call, built from getSmsCode with
                // the trimmed phone number.
                jsonObject= HttpBusinessFactory.getSmsCode(2,et_phone.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject!=null) {
                showProgressDialog();
                RetrofitManager.getInstance().Apiservice()
                        .getSmsCode(jsonObject.optString("token"),jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> t) {
                                // The countdown starts only after the server accepts the code
                                // request, so a failure leaves the send button enabled.
                                if (t.getCode()==200) {
                                    changeSendCodeBtn();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(ForgetPasswordActivity.this,e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }

    private void changeSendCodeBtn() {

        // Stops any earlier countdown so two timers never decrement time at once.
        if (mTimer != null) {
            mTimer.cancel();
        }
        Observable.create(new ObservableOnSubscribe<Integer>() {

            @Override
            public void subscribe(@NonNull final ObservableEmitter<Integer> emitter) throws Exception {
                // Reset on each new countdown. The first tick runs immediately and pre-decrements,
                // so the labels go 59, 58 … 0 before -1 arrives.
                time = 60;
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread. observeOn below moves each value to the
                        // main thread before the label changes.
                        emitter.onNext(--time);
                        if (time < 0) {
                            mTimer.cancel();
                        }
                    }
                };
                mTimer = new Timer();
                // The first negative value re-applies the enabled label, and the timer then
                // stops.
                mTimer.schedule(task, 0, 1000);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<Integer>() {
                    @Override
                    public void OnSuccess(Integer integer) {
                        // A null tv_send_code means the views have been unbound, so the timer is
                        // stopped instead of updating them.
                        if (tv_send_code!= null) {
                            if (integer >= 0) {
                                tv_send_code.setEnabled(false);
                                // While time is zero or more, the button stays disabled and shows
                                // a suffix such as "(59)s".
                                tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip)+"(" + integer + ")s");
                            } else {
                                tv_send_code.setEnabled(true);
                                tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip));
                            }
                        } else {
                            mTimer.cancel();
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToast(ForgetPasswordActivity.this,e.getMessage());
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        SubscriptionManager.getInstance().add(d);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the Timer thread so it does not keep emitting after the screen is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A non-null mTimer means a countdown was started at some point. The old timer is replaced
        // by one that continues from the current time without resetting it: if time is 42, the
        // next label shows 41.
        if (mTimer != null) {
            mTimer.cancel();
            // If the countdown had already passed zero, the new timer emits one negative value
            // and stops, so the button stays enabled.
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(@NonNull final ObservableEmitter<Integer> emitter) throws Exception {
                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            emitter.onNext(--time);
                            if (time < 0) {
                                mTimer.cancel();
                            }
                        }
                    };
                    mTimer = new Timer();
                    mTimer.schedule(task, 0, 1000);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<Integer>() {
                        @Override
                        public void OnSuccess(Integer integer) {
                            if (mTimer != null) {
                                if (integer >= 0) {
                                    tv_send_code.setEnabled(false);
                                    tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip)+"(" + integer + ")s");
                                } else {
                                    tv_send_code.setEnabled(true);
                                    tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip));
                                }
                            } else {
                                mTimer.cancel();
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            UiUtils.showToast(ForgetPasswordActivity.this,e.getMessage());
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            SubscriptionManager.getInstance().add(d);
                        }

                        @Override
                        public void OnCompleted() {

                        }
                    });
        }
    }


}
