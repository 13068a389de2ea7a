/*
 * Shows the stored phone number, lets the user request an SMS code, and checks the typed code with
 * the server once it is four characters long. A successful check opens the pay-password screen,
 * passing the routed type along. A send-code tap calls sendCode. A reply with code 200 starts
 * changeSendCodeBtn, a 60-second countdown: a java.util.Timer emits ticks through an RxJava
 * Observable to the main thread, where they update the button. The shared time field holds the
 * seconds left, so onRestart can continue the countdown. When the pay-password screen returns
 * result 200 for request 200, this activity finishes with result 200.
 */
package com.pelvolor.mouble.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.PasswordInputView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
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
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 校验修改/设置支付密码手机验证界面
 */
public class VerifyPhoneActivity extends BaseTitleActivity {


    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    /**
     * Code entry widget: each text change feeds watchCodeInput, and its trimmed text is the code
     * that validatePhoneSms sends.
     */
    @BindView(R.id.code)
    PasswordInputView code;

    //倒计时剩余秒数
    int time = 0;

    // 定义一个计时器，用于倒计时
    private Timer mTimer;

    /*
   * 操作对象类型，透传给设置支付密码界面
   * */
    @Autowired(name = "type")
    int type;

    // 沟通密钥
    SecretKeySpec aesKey = null;
    private CompositeDisposable mDisposables;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    protected void checkStaturBar() {
        // Lollipop (API 21) and above get the text_33 status bar colour with light status-bar mode
        // turned off; older versions only get the text_AF colour.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(VerifyPhoneActivity.this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(VerifyPhoneActivity.this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(VerifyPhoneActivity.this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("验证手机号");
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The phone number is read from the "com.pelvolor" preferences under "phone", the
        // same value both requests below send.
        tv_phone.setText(UiUtils.settingPhone(SPUtils.getInstance("com.pelvolor").getString("phone")));
        // Both listeners are attached once here; no request is sent until the user taps the button
        // or types a code.
        tv_send_codeClick();
        watchCodeInput();
    }

    /**
     * textview获取验证码
     */
    private void tv_send_codeClick() {
        // throttleFirst passes the first tap and drops later taps within one second, so a double
        // tap sends one request; for example, taps at 0.0s and 0.4s give one call, and a tap at
        // 1.2s gives another.
        RxView.clicks(tv_send_code)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())//(响应是运行在主线程的)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        sendCode();
                    }
                });
    }


    /**
     * 获取短信验证码
     */
    private void sendCode() {
        // Stops before building any request when SystemUtils reports no connection.
        if (!SystemUtils.isConnectedAndToast(this)) return;

        // json stays null if building the request throws; the null check below then skips the
        // request and shows no progress dialog.
        JSONObject json = null;
        try {
            // The first argument 4 is passed as is, with the stored phone; the returned object
            // supplies the token and param values sent below.
            json = HttpBusinessFactory.getSmsCode(4, SPUtils.getInstance("com.pelvolor").getString("phone"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json != null) {
            showProgressDialog();
            // The request runs on a new thread, errors go to RetryWithDelay with arguments 1 and
            // 15000, results arrive on the main thread, and bindLifecycle ties the subscription to
            // this activity.
            RetrofitManager.getInstance()
                    .Apiservice()
                    .getSmsCode(json.optString("token"), json.optString("param"))
                    .subscribeOn(Schedulers.newThread())//(请求网络是运行在子线程)
                    .retryWhen(new RetryWithDelay(1, 15000))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//(响应是运行在主线程的)
                    .as(this.<BaseEntity<String>>bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {

                        @Override
                        public void OnSuccess(BaseEntity<String> baseEntity) {
                            // Only code 200 starts the countdown; any other code leaves the
                            // button's state and text unchanged.
                            if (baseEntity.getCode() == 200) {
                                changeSendCodeBtn();
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            // The dialog is closed on failure as well as on completion, so it does
                            // not stay up after an error.
                            dismissProgressDialog();
                            UiUtils.showToast(VerifyPhoneActivity.this, e.message);
                        }

                        @Override
                        public void OnCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            // 将disposable加入到统一管理中心
                            SubscriptionManager.getInstance().add(d);
                        }
                    });

        }
    }

    //获取到验证码后更改按钮状态并计时(一分钟)
    private void changeSendCodeBtn() {
        // Cancels any running countdown first; otherwise the old task would keep decrementing time
        // and, after a second successful send, the count would drop two seconds per tick.
        if (mTimer != null) {
            mTimer.cancel();
        }
        //每秒发出一次剩余秒数
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            // Reset to 60 inside the subscription, so each new countdown starts from a full
            // minute.
            time = 60;
            //创建Timer
            TimerTask task = new TimerTask() {
                @Override
                public void run() {

                    // Pre-decrement: the first tick, which runs at once, emits 59, then 58 down to
                    // 0 and finally -1, after which the timer is cancelled; that -1 tick
                    // re-enables the button, so the whole run spans 61 ticks over 60 seconds.
                    emitter.onNext(--time);
                    if (time < 0) {
                        mTimer.cancel();
                    }

                }
            };
            // The timer thread runs the task with no initial delay and then every 1000 ms.
            mTimer = new Timer();
            //开始执行
            mTimer.schedule(task, 0, 1000);
        }).subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(this.bindLifecycle())
                .subscribe(new DefaultObserver<Integer>() {

                    @Override
                    public void OnSuccess(Integer s) {
                        // A null button means the view fields were cleared, as
                        // VerifyPhoneActivity_ViewBinding.unbind does, so the timer is stopped
                        // instead of updating a missing view.
                        if(tv_send_code!=null) {
                            // Values of 0 and above disable the button and show the seconds left;
                            // for example, s = 42 gives the tip text followed by "(42)s后重发". The
                            // value -1 re-enables the button with the plain tip text.
                            if (s >= 0) {
                                tv_send_code.setEnabled(false);
                                tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip) + "(" + s + ")s后重发");
                            } else {
                                tv_send_code.setEnabled(true);
                                tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip));
                            }
                        }else {
                            mTimer.cancel();
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToast(VerifyPhoneActivity.this, e.getMessage());
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        // 将disposable加入到统一管理中心
                        SubscriptionManager.getInstance().add(d);
                    }
                });
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes only when a countdown timer was ever created, and time is not reset here. If 30
        // seconds were left, the first new tick emits 29. If the countdown had already ended at
        // -1, the first tick emits -2, re-enables the button and cancels the timer. The old timer
        // is cancelled so that only the new one decrements time.
        if (mTimer != null) {
            mTimer.cancel();
            // 从当前剩余秒数继续倒计时
            Observable.create((ObservableEmitter<Integer> emitter) -> {
                //创建Timer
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
                //开始执行
                mTimer.schedule(task, 0, 1000);
            }).subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(this.bindLifecycle())
                    .subscribe(new DefaultObserver<Integer>() {

                        @Override
                        public void OnSuccess(Integer s) {
                            // Same display rule as changeSendCodeBtn, but mTimer is checked for
                            // null before cancelling, since onDestroy sets it to null.
                            if(tv_send_code!=null) {
                                if (s >= 0) {
                                    tv_send_code.setEnabled(false);
                                    tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip) + "(" + s
                                            + ")s后重发");
                                } else {
                                    tv_send_code.setEnabled(true);
                                    tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip));

                                }
                            }else if (mTimer != null) {
                                mTimer.cancel();
                            }

                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            UiUtils.showToast(VerifyPhoneActivity.this, e.getMessage());

                        }

                        @Override
                        public void OnCompleted() {

                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            // 将disposable加入到统一管理中心
                            SubscriptionManager.getInstance().add(d);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks after destruction; nulling mTimer also keeps onRestart
        // from starting another countdown.
        super.onDestroy();
        // 销毁之前取消计时器
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // 解除事件绑定，防止内存泄漏
        if (mDisposables != null) {
            mDisposables.clear();
        }
    }

    /**
     * 验证码输满4位时发起校验
     */
    private void watchCodeInput() {
        // Every text change is checked. Validation fires each time the trimmed text is exactly
        // four characters long: typing the fourth digit triggers it, and deleting one digit and
        // retyping it triggers it again.
        RxTextView.textChanges(code)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        if (charSequence.toString().trim().length() == 4) {
                            //请求验证短信码数据
                            validatePhoneSms();
                        }
                    }
                });
    }

    /**
     * 请求验证短信码数据
     */
    private void validatePhoneSms() {
        if (!SystemUtils.isConnectedAndToast(this)) return;

        JSONObject json = null;
        try {
            // Builds the request from the stored phone and the trimmed code, then loads the
            // returned aesKeyStr into aesKey. If only the key loading throws, json is already set
            // and the request below is still sent.
            json = HttpBusinessFactory.validatePhoneSms(SPUtils.getInstance("com.pelvolor").getString("phone"), code.getText().toString().trim());
            aesKey = AESUtil.loadKeyAES(json.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json != null) {
            showProgressDialog();
            // Uses the same threading, retry and lifecycle handling as sendCode.
            RetrofitManager.getInstance()
                    .Apiservice()
                    .validatePhoneSms(json.optString("token"), json.optString("param"))
                    .subscribeOn(Schedulers.newThread())//(请求网络是运行在子线程)
                    .retryWhen(new RetryWithDelay(1, 15000))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())//(响应是运行在主线程的)
                    .as(this.<BaseEntity<String>>bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {

                        @Override
                        public void OnSuccess(BaseEntity<String> baseEntity) {
                            // On code 200, opens the pay-password settings route with type passed
                            // through, using request code 200, which onActivityResult matches.
                            if (baseEntity.getCode() == 200) {
                                ARouter.getInstance().build("/app/module/settingPayPasswordActivity")
                                        .withInt("type",type)
                                        .navigation(VerifyPhoneActivity.this,200);

                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            dismissProgressDialog();
                            UiUtils.showToast(VerifyPhoneActivity.this, e.message);
                        }

                        @Override
                        public void OnCompleted() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            // 将disposable加入到统一管理中心
                            SubscriptionManager.getInstance().add(d);
                        }
                    });

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair request 200 / result 200 finishes this screen, handing 200 and an empty
        // Intent back to its own caller; any other pair, such as the default RESULT_CANCELED (0),
        // leaves this screen open.
        if (requestCode == 200 &&resultCode ==200){
            setResult(200,new Intent());
            finish();
        }
    }
}
