/*
 * Lets the user replace the account's bound phone number: a new number is entered, an SMS code is
 * requested for it, and the number plus code are submitted. initViews sets up click streams on the
 * send-code text and the confirm button. Each stream is throttled and validated before it calls
 * sendCode or updateMemberPhone. Both requests first build a JSON object holding "token" and
 * "param" through HttpBusinessFactory, then send those two strings via RetrofitManager. A
 * successful code request starts a 60-second countdown driven by a java.util.Timer. The remaining
 * seconds live in the shared field time, so onRestart can resume the countdown and onDestroy can
 * stop it.
 */
package com.pelvolor.mouble.mine;

import android.os.Build;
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
 * 更换手机号
 */
public class UpdateBindPhoneActivity extends BaseTitleActivity {
    @BindView(R.id.et_new_phone)
    EditText et_new_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;
    /**
     * Timer driving the countdown. It is replaced each time the countdown starts or resumes, and
     * cancelled in onDestroy, in onRestart, when the count drops below zero, or when the view is
     * gone.
     */
    private Timer mTimer;
    private CompositeDisposable mDisposables;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_bind_phone;
    }

    @Override
    protected void checkStaturBar() {
        // Lollipop and later get the text_33 colour with light status-bar icons turned off; older
        // versions only get the text_AF colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        }else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("手机号更换");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        bt_confirmClick();
        tv_send_codeClick();
    }

    private void tv_send_codeClick() {
        RxView.clicks(tv_send_code)//防止连续点击，参数1表示1秒内只执行一次
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Trimmed input is checked twice: an empty entry gives the
                        // regist_phone_hint_tip toast, and any length other than 11 gives
                        // regist_phone_hint_tip_one. A 10-character entry is therefore rejected
                        // before any request.
                        if(et_new_phone.getText().toString().trim().isEmpty()){
                            UiUtils.showToast(UpdateBindPhoneActivity.this,getResources().getString(R.string.regist_phone_hint_tip));
                            return;
                        }
                        if(!et_new_phone.getText().toString().trim().isEmpty()&&et_new_phone.getText().toString().trim().length()!=11){
                            UiUtils.showToast(UpdateBindPhoneActivity.this,getResources().getString(R.string.regist_phone_hint_tip_one));
                            return;
                        }
                        sendCode();
                    }
                });
    }


    private void sendCode() {
        // Without a connection the check shows its own toast and nothing else happens.
        if (!SystemUtils.isConnectedAndToast(this)) return;
        JSONObject jsonObject = null;
        try {
            // The first argument 4 is passed unchanged to HttpBusinessFactory along with the
            // trimmed number.
            jsonObject = HttpBusinessFactory.getSmsCode(
                    4,et_new_phone.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If building the request threw, its stack trace was printed and jsonObject is still null,
        // so the method returns before the progress dialog is shown.
        if (jsonObject == null) {
            return;
        }
        showProgressDialog();
        RetrofitManager.getInstance().Apiservice()
                .getSmsCode(
                        jsonObject.optString("token"),
                        jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15 * 1000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnSuccess(BaseEntity<String> entity) {
                        // Only code 200 starts the countdown; any other code leaves the button as
                        // it was. The dialog is closed in OnFail or OnCompleted, not here.
                        if (entity.getCode() == 200) {
                            changeSendCodeBtn();
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        dismissProgressDialog();
                        UiUtils.showToast(UpdateBindPhoneActivity.this, e.message);
                    }

                    @Override
                    public void OnCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {
                        // Every subscription on this screen is registered with the
                        // SubscriptionManager singleton rather than with mDisposables.
                        SubscriptionManager.getInstance().add(disposable);
                    }
                });
    }

    /**
     * Seconds left in the countdown. It is shared by the Timer tasks, onRestart and the UI
     * observers, and it is written on the Timer thread.
     */
    int time=0;
    private void changeSendCodeBtn() {
        // A timer left from an earlier send is cancelled first, so two tasks never decrement time
        // together.
        if (mTimer != null) {
            mTimer.cancel();
        }
        Observable.<Integer>create(emitter -> {
            // The count is reset to 60 inside the emitter, and each tick pre-decrements before
            // emitting. The first tick fires at once with 59 and the 60th shows 0. The 61st tick,
            // one minute after the first, emits -1 and cancels the timer.
            time = 60;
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
        })
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<Integer>() {
                    @Override
                    public void OnSuccess(Integer integer) {
                        if(tv_send_code!=null) {
                            // Values 0 to 59 keep the button disabled and show "(n)s". Any
                            // negative value restores the plain label and enables it, and the
                            // timer then stops.
                            if (integer >= 0) {
                                tv_send_code.setEnabled(false);
                                tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip) + "(" + integer + ")s");
                            } else {
                                tv_send_code.setEnabled(true);
                                tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip));
                            }
                        }
                        else {
                            // If the view has been unbound and tv_send_code is null, the timer is
                            // stopped instead of updating the UI.
                            mTimer.cancel();
                        }
                    }
                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToast(UpdateBindPhoneActivity.this,e.getMessage());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);
                    }

                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A non-null mTimer means a countdown was started, and it resumes from the current time
        // value without resetting to 60. For example, if time is 42 when the screen returns, the
        // first tick shows 41. If the countdown had already ended at -1, the first tick emits -2,
        // which restores the plain label and cancels the new timer at once.
        if (mTimer != null) {
            mTimer.cancel();
            // Same pipeline as in changeSendCodeBtn, except that time is not reset and the
            // null-view branch checks mTimer before cancelling.
            Observable.<Integer>create(emitter -> {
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
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<Integer>() {
                        @Override
                        public void OnSuccess(Integer integer) {
                            if(tv_send_code!=null) {
                                if (integer >= 0) {
                                    tv_send_code.setEnabled(false);
                                    tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip) + "(" + integer + ")s");
                                } else {
                                    tv_send_code.setEnabled(true);
                                    tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip));
                                }
                            }
                            else if (mTimer != null) {
                                mTimer.cancel();
                            }
                        }
                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            UiUtils.showToast(UpdateBindPhoneActivity.this,e.getMessage());
                        }
                        @Override
                        public void OnCompleted() {

                        }
                        @Override
                        public void OnDisposable(Disposable disposable) {
                            SubscriptionManager.getInstance().add(disposable);
                        }

                    });
        }
    }


    @Override
    public void onDestroy() {
        // Cancelling and nulling the timer stops further ticks once the screen is gone;
        // mDisposables is only cleared when it has been set.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mDisposables != null) {
            mDisposables.clear();
        }
    }

    private void bt_confirmClick() {
        RxView.clicks(bt_confirm)//防止连续点击，参数1表示1秒内只执行一次
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Confirm only checks that both fields are non-empty; the 11-character
                        // rule used for sending codes is not applied here.
                        if(et_new_phone.getText().toString().trim().isEmpty()){
                            UiUtils.showToast(UpdateBindPhoneActivity.this,"请输入新的手机号");
                            return;
                        }
                        if(et_code.getText().toString().trim().isEmpty()){
                            UiUtils.showToast(UpdateBindPhoneActivity.this,"请输入短信验证码");
                            return;
                        }
                        updateMemberPhone();
                    }
                });
    }

    SecretKeySpec aesKey=null;
    /**
     * Submits the new number, the SMS code and the userId stored in the "com.pelvolor" prefs.
     * The key read from aesKeyStr is kept in aesKey.
     */
    private void updateMemberPhone() {
        if (!SystemUtils.isConnectedAndToast(this)) return;
        JSONObject json = null;
        try {
            json = HttpBusinessFactory.updateMemberPhone(
                    et_new_phone.getText().toString().trim(),
                    et_code.getText().toString().trim(),
                    SPUtils.getInstance("com.pelvolor").getString("userId"));
            // aesKey is loaded in the same try block. If only the key load fails, json is already
            // built and the request still goes out. A null json makes optString throw, which is
            // caught and leads to the return below.
            aesKey= AESUtil.loadKeyAES(json.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (json == null) {
            return;
        }
        showProgressDialog();
        RetrofitManager.getInstance().Apiservice()
                .updateMemberPhone(
                        json.optString("token"),
                        json.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15 * 1000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnSuccess(BaseEntity<String> entity) {
                        if (entity.getCode() == 200) {
                            // On code 200 the new number is written under "phone" in the
                            // "com.pelvolor" prefs before the screen closes; other codes leave the
                            // screen open.
                            SPUtils.getInstance("com.pelvolor").put("phone",et_new_phone.getText().toString().trim());
                            UiUtils.showToastFree(UpdateBindPhoneActivity.this,"修改成功");
                            finish();
                        }
                    }
                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        dismissProgressDialog();
                        UiUtils.showToast(UpdateBindPhoneActivity.this, e.message);
                    }

                    @Override
                    public void OnCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);
                    }
                });
    }

}
