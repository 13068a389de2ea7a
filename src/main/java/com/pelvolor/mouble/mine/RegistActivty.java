/*
 * Runs the sign-up screen. It pre-fills an invite code passed in through ARouter, styles two
 * ranges of the agreement text, and wires throttled clicks on the send-code and register controls.
 * Each click checks the form from top to bottom and stops at the first failing field with a toast.
 * Sending a code calls the SMS endpoint and, on a 200 reply, starts a one-second countdown on a
 * Timer whose ticks reach the main thread through an Observable. Registering sends the token and
 * param built by HttpBusinessFactory, decrypts the reply with the AES key from that same call,
 * stores the login in SPUtils and opens the main screen. The countdown fields time and mTimer are
 * shared by changeSendCodeBtn, onRestart and onDestroy.
 */
package com.pelvolor.mouble.mine;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.LoginUserInfoEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.MainActivity;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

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
import ygg.supper.picker_view.utils.GetJsonDataUtil;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.ActivityManager;
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * description ：注册界面
 */
public class RegistActivty extends BaseTitleActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;

    @BindView(R.id.et_code)
    EditText et_code;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    @BindView(R.id.bt_regist)
    Button bt_regist;

    @BindView(R.id.et_invite_code)
    EditText et_invite_code;

    @BindView(R.id.tv_agree_agw)
    TextView tv_agree_agw;

    /**
     * Set by the generated ARouter injector from the "invicode" intent extra. It is null when the
     * screen is opened without that extra.
     */
    @Autowired
    String invicode;

    /**
     * Seconds left in the send-code countdown. It is decremented on the Timer thread and read
     * again by onRestart to resume the count.
     */
    int time = 0;

    /**
     * Built from the aesKeyStr returned with the register request. It is kept in a field so the
     * later success callback can decrypt the reply with the key of the matching request.
     */
    SecretKeySpec aesKey = null;

    /**
     * The countdown timer. Each start cancels the previous one first, because two live timers
     * would both decrement time.
     */
    private Timer mTimer;

    private CompositeDisposable mDisposables;

    @Override
    protected int getLayoutId() {
        return R.layout.activty_regist;
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.regist_title));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        // A value that carries the invPhone= marker is cut to the text after it. For example,
        // "a?invPhone=abc123" gives indexOf 2, and adding 9 skips the nine-character marker,
        // leaving "abc123". Other non-empty values are shown as given.
        if (invicode != null && !invicode.isEmpty()) {
            if (invicode.contains("invPhone")) {
                invicode = invicode.substring(invicode.indexOf("invPhone=") + 9);
            }
            et_invite_code.setText(invicode);
        }
        setSpannableText();
        onClickRegist();
        onClickSendCode();
    }

    /**
     * 设置字符串可点击
     */
    public void setSpannableText() {
        // The offsets below are character indices into this string resource. Changing its wording
        // moves the styled ranges, and a string shorter than 22 characters makes setSpan throw.
        String agree_msg = getResources().getString(R.string.login_tip_two);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(agree_msg);
        //设置一个新的ClickableSpan
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_d7));
                ds.setUnderlineText(false);
            }
        }, 13, 17, 0);
        // Characters 18 to 21 get the same styling as the first range.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.text_d7));
                ds.setUnderlineText(false);
            }
        }, 18, 22, 0);

        //这一句是必须的，如果不设置MovementMethod的话，点击事件不会有效果
        tv_agree_agw.setMovementMethod(LinkMovementMethod.getInstance());
        // SPANNABLE keeps the spans attached to the displayed text, so the LinkMovementMethod set
        // above can route touches to them.
        tv_agree_agw.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * 点击 注册的按钮
     */
    private void onClickRegist() {
        // throttleFirst lets the first click through and drops any others within the next second,
        // so a double tap cannot send two register requests.
        RxView.clicks(bt_regist)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒钟内只允许点击一次
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Only the first failure is shown, in this order: empty phone, phone not
                        // 11 characters after trim, empty password, empty confirmation, passwords
                        // differ, empty code, empty invite code. For example, a 10-digit phone
                        // shows regist_phone_hint_tip_one even when every other field is empty.
                        if (et_phone.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(RegistActivty.this, getResources().getString(R.string.regist_phone_hint_tip));
                        } else if (!et_phone.getText().toString().trim().isEmpty() && et_phone.getText().toString().trim().length() != 11) {
                            UiUtils.showToast(RegistActivty.this, getResources().getString(R.string.regist_phone_hint_tip_one));
                        } else if (et_password.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(RegistActivty.this, getResources().getString(R.string.regist_password_hint_tip));
                        } else if (et_confirm_password.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(RegistActivty.this, getResources().getString(R.string.regist_agin_password_hint_tip));
                        } else if (!et_password.getText().toString().trim().isEmpty() && !et_confirm_password.getText().toString().trim().isEmpty() && !(et_confirm_password.getText().toString().trim().equals(et_password.getText().toString().trim()))) {
                            //两次输入的密码不一致
                            UiUtils.showToast(RegistActivty.this, getResources().getString(R.string.regist_agin_password_hint_tip_one));
                        } else if (et_code.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(RegistActivty.this, getResources().getString(R.string.regist_code_hint_tip));
                        } else if (et_invite_code.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(RegistActivty.this, getResources().getString(R.string.regist_invite_code));
                        } else {
                            // Reached only when all seven checks pass.
                            memberRegister();
                        }
                    }
                });
    }

    /**
     * 用户注册
     */
    private void memberRegister() {
        // Without a connection, only the toast from isConnectedAndToast is shown.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            // If building the request throws before it returns, jsonObject stays null, and neither
            // the dialog nor the request follows.
            try {
                jsonObject = HttpBusinessFactory.memberRegister(et_phone.getText().toString().trim(), et_password.getText().toString().trim(), et_code.getText().toString().trim(), et_invite_code.getText().toString().trim());
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // The dialog is dismissed in OnFail or OnCompleted.
                showProgressDialog();
                // The call runs on a new thread and delivers results on the main thread.
                // bindLifecycle ties the subscription to this activity, and RetryWithDelay decides
                // any resubscription after an error.
                RetrofitManager.getInstance().Apiservice()
                        .memberRegister(jsonObject.optString("token"), jsonObject.optString("param"))//注册
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> response) {
                                // Only code 200 goes on; any other code leaves the screen
                                // unchanged.
                                if (response.getCode() == 200) {
                                    // The province data is cached under cityJSON before the reply
                                    // is decrypted, so it is stored even if the decryption below
                                    // fails.
                                    String json = new GetJsonDataUtil().getJson(RegistActivty.this, "province.json");
                                    SPUtils.getInstance("com.pelvolor").put("cityJSON", json);
                                    try {
                                        // The reply data is Base64 text. It is decoded, decrypted
                                        // with aesKey, then read as UTF-8 JSON for Gson. An
                                        // exception anywhere in this block shows the parse-failure
                                        // toast, and no login is stored.
                                        String decryptedJson = new String(AESUtil.decryptAES(Base64Util.decode(response.getData()), aesKey), "UTF-8");
                                        Logger.v(decryptedJson);
                                        LoginUserInfoEntity loginSuccessEntity = new Gson().fromJson(decryptedJson, LoginUserInfoEntity.class);
                                        if (loginSuccessEntity != null) {
                                            // These four keys go to the "com.pelvolor"
                                            // SPUtils store, and only when Gson returns an entity.
                                            SPUtils.getInstance("com.pelvolor").put("userIsLogin", true);
                                            SPUtils.getInstance("com.pelvolor").put("userId", loginSuccessEntity.getUserid());
                                            SPUtils.getInstance("com.pelvolor").put("phone", loginSuccessEntity.getPhone());
                                            SPUtils.getInstance("com.pelvolor").put("loginToken", loginSuccessEntity.getLoginToken());
                                            //登录成功跳转到主页面
                                            if (ActivityManager.getInstance().getActivity(MainActivity.class) != null) {
                                                // && binds tighter than ||. The existing instance is
                                                // finished if it is not finishing, or if, on API 17
                                                // and up, it is not destroyed. The main screen is
                                                // then opened fresh rather than on top of the old
                                                // one.
                                                if (!ActivityManager.getInstance().getActivity(MainActivity.class).isFinishing() ||
                                                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !ActivityManager.getInstance().getActivity(MainActivity.class).isDestroyed()) {
                                                    //是否已经存在mainActivty
                                                    ActivityManager.getInstance().getActivity(MainActivity.class).finish();
                                                }
                                            }
                                            // Navigation happens whether or not a MainActivity was
                                            // found above.
                                            ARouter.getInstance().build("/app/module/mainActivity").navigation(RegistActivty.this);
                                        }
                                    } catch (Exception e) {
                                        UiUtils.showToast(RegistActivty.this, "解析数据失败");
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(RegistActivty.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // Subscriptions go to the shared SubscriptionManager rather than
                                // to this activity.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }


    /**
     * 点击发送验证码
     */
    private void onClickSendCode() {
        // This uses the same one-second throttle, but checks only the phone field, since that is
        // all the SMS request needs.
        RxView.clicks(tv_send_code)
                .throttleFirst(1, TimeUnit.SECONDS)//1秒钟内只允许点击一次
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (et_phone.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(RegistActivty.this, getResources().getString(R.string.regist_phone_hint_tip));
                        } else if (!et_phone.getText().toString().trim().isEmpty() && et_phone.getText().toString().trim().length() != 11) {
                            UiUtils.showToast(RegistActivty.this, getResources().getString(R.string.regist_phone_hint_tip_one));
                        } else {
                            sendCode();
                        }
                    }
                });
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                // If getSmsCode throws, jsonObject stays null and no request is sent.
                jsonObject = HttpBusinessFactory.getSmsCode(1, et_phone.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                showProgressDialog();
                RetrofitManager.getInstance().Apiservice()
                        .getSmsCode(jsonObject.optString("token"), jsonObject.optString("param"))//发送验证码
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> response) {
                                // The countdown starts only on code 200. On other codes or
                                // failures, the send control stays enabled.
                                if (response.getCode() == 200) {
                                    changeSendCodeBtn();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(RegistActivty.this, e.message);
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
     * 发送验证码后倒计时
     */
    private void changeSendCodeBtn() {
        // Cancelling first stops an older timer from also decrementing time, which would make the
        // count drop by two each second.
        if (mTimer != null) {
            mTimer.cancel();
        }

        // The count is reset to 60, and the first tick runs at once, so values go 59, 58 … 0 and
        // then -1, after which the Timer cancels itself.
        Observable.create((ObservableEmitter<Integer> emitter) -> {
            time = 60;
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // This runs on the Timer's own thread. The emitter forwards each value, and
                    // observeOn moves it to the main thread to update the label.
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
                        // tv_send_code is null once the bindings are cleared, and the timer is
                        // then cancelled so the ticks stop.
                        if (tv_send_code != null) {
                            if (integer >= 0) {
                                tv_send_code.setEnabled(false);
                                // For example, a value of 59 disables the control and appends
                                // "(59)s" to the send-again label. The value -1 re-enables it with
                                // the plain label.
                                tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip) + "(" + (integer) + ")s");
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
                        UiUtils.showToast(RegistActivty.this, e.getMessage());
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


    /**
     * A countdown that was started is resumed from the current time, not reset to 60. mTimer stays
     * set after the count passes zero, so this also runs on later restarts. The first negative
     * value then keeps the plain label and the new timer stops.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // mTimer is non-null from the first countdown until onDestroy, so this branch also runs
        // after a finished countdown.
        if (mTimer != null) {
            mTimer.cancel();
            // Unlike changeSendCodeBtn, time is not reset here. The first tick shows time - 1 at
            // once, with no wait.
            Observable.create((ObservableEmitter<Integer> emitter) -> {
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
                            if (tv_send_code != null) {
                                if (integer >= 0) {
                                    tv_send_code.setEnabled(false);
                                    tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip) + "(" + (integer) + ")s");
                                } else {
                                    tv_send_code.setEnabled(true);
                                    tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip));
                                }
                            } else if (mTimer != null) {
                                mTimer.cancel();
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            UiUtils.showToast(RegistActivty.this, e.getMessage());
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops the Timer thread from emitting after the screen is gone. Nulling it
        // drops the reference.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (mDisposables != null) {
            mDisposables.clear();
        }
    }

}
