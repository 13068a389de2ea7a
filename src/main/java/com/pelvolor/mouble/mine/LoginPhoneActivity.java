/*
 * Logs a user in with phone number and password. The number can be prefilled from the "phone"
 * route extra. After a throttled login tap checks that both fields are non-empty, memberLogin
 * builds a request through HttpBusinessFactory. That call returns a token, a parameter string and
 * an AES key string. The key is kept in aesKey and later used to decrypt the Base64 response data
 * into a LoginUserInfoEntity. Its fields are stored in the "com.pelvolor" preferences before
 * MainActivity is restarted. A forgot-password screen opened with request code 200 can close this
 * screen by returning result code 100.
 */
package com.pelvolor.mouble.mine;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.LoginUserInfoEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.MainActivity;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

public class LoginPhoneActivity extends BaseTitleActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.tv_forget_password)
    TextView tv_forget_password;
    @BindView(R.id.bt_login)
    Button bt_login;

    /**
     * Set by the ARouter injector from the "phone" extra, so it is null when no number was passed.
     */
    String phone;

    /**
     * Shared between the request and its response: memberLogin sets it before sending, and
     * OnSuccess reads it to decrypt. A later login attempt overwrites it.
     */
    SecretKeySpec aesKey  = null;

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.login_phone_));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        //填充到账号的位置
        if (phone != null && !phone.isEmpty()){
            et_phone.setText(phone);
            et_phone.setSelection(phone.length());
        }
        onClickLogin();
        onClickForgetPassWord();
    }

    /**
    * 忘记密码
    */
    private void onClickForgetPassWord(){

        RxView.clicks(tv_forget_password)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // Request code 200 is the value onActivityResult checks for.
                        ARouter.getInstance().build("/app/module/forgetPasswordActivity")
                                .navigation(LoginPhoneActivity.this,200);

                    }
                });
    }

    /**
    * 登录需要匹对用户名密码
    */
    private void onClickLogin(){

        RxView.clicks(bt_login)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // Phone is checked before password, so only one toast is shown per tap.
                        // Whitespace-only input counts as empty, and the same trimmed values are
                        // sent.
                        if (et_phone.getText().toString().trim().isEmpty()){
                            UiUtils.showToast(LoginPhoneActivity.this,getResources().getString(R.string.regist_phone_hint_tip));
                        }else if (et_password.getText().toString().trim().isEmpty()){
                            UiUtils.showToast(LoginPhoneActivity.this,getResources().getString(R.string.regist_password_hint_tip));
                        }else {
                            //登录
                            memberLogin();
                        }


                    }
                });
    }

    /**
    * 会员登录
    */
    private void memberLogin(){
        if (SystemUtils.isConnectedAndToast(this)){
            JSONObject jsonObject = null;
            // Exceptions here are only printed. If memberLogin throws, jsonObject stays null and
            // nothing is sent. If loadKeyAES throws, jsonObject is already set, so the request
            // still goes out.
            try {
                jsonObject = HttpBusinessFactory.memberLogin(et_phone.getText().toString().trim(),et_password.getText().toString().trim());
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null){
                showProgressDialog();
                // The token and param strings from the built request are sent as they are. The
                // call is made off the main thread and its result is observed back on the main
                // thread, because the callbacks show dialogs, toasts and navigate.
                RetrofitManager.getInstance().Apiservice().memberLogin(jsonObject.optString("token"),jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> response) {
                                // Only code 200 is handled. Any other code reaches neither the
                                // decryption nor a message here.
                                if (response.getCode() == 200){
                                    //读取省市区数据并缓存
                                    String strJsonData = new GetJsonDataUtil().getJson(LoginPhoneActivity.this, "province.json");
                                    // The province data is cached before decryption, so it is
                                    // stored even if the steps below fail.
                                    SPUtils.getInstance("com.pelvolor").put("cityJSON",strJsonData);

                                    try {
                                        //登录解析体
                                        byte[] response_byte = Base64Util.decode(response.getData());
                                        byte[] data = AESUtil.decryptAES(response_byte,aesKey);
                                        String dataStr = new String(data,"utf-8");
                                        LoginUserInfoEntity loginUserInfoEntity = new Gson().fromJson(dataStr, LoginUserInfoEntity.class);
                                        // Gson returns null for empty text, in which case no login
                                        // state is saved and no navigation happens.
                                        if (loginUserInfoEntity != null){
                                            //存储用户信息
                                            SPUtils.getInstance("com.pelvolor").put("userIsLogin",true);
                                            SPUtils.getInstance("com.pelvolor").put("userId",loginUserInfoEntity.getUserid());
                                            SPUtils.getInstance("com.pelvolor").put("phone",loginUserInfoEntity.getPhone());
                                            SPUtils.getInstance("com.pelvolor").put("loginToken",loginUserInfoEntity.getLoginToken());

                                            //关闭主页面重启 方便重置界面
                                            if(ActivityManager.getInstance().getActivity(MainActivity.class) != null && (!ActivityManager.getInstance().getActivity(MainActivity.class).isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !ActivityManager.getInstance().getActivity(MainActivity.class).isDestroyed())) {
                                                ActivityManager.getInstance().getActivity(MainActivity.class).finish();
                                            }

                                            // The old MainActivity is finished before the route
                                            // starts a new one.
                                            ARouter.getInstance().build("/app/module/mainActivity")
                                                    .navigation(LoginPhoneActivity.this);
                                        }
                                    } catch (Exception e) {
                                        UiUtils.showToast(LoginPhoneActivity.this,"解析数据失败");
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // On failure the progress dialog is closed and the handler's
                                // message is shown. The success path relies on OnCompleted to
                                // close it.
                                dismissProgressDialog();
                                UiUtils.showToast(LoginPhoneActivity.this,e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable disposable) {
                                // The subscription's disposable is registered with the shared
                                // SubscriptionManager.
                                SubscriptionManager.getInstance().add(disposable);
                            }
                        });
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 matches the forgot-password request. Only result code 100 from it closes this
        // screen, and other results leave it open.
        if (requestCode == 200 && resultCode == 100){
            finish();
        }

    }
}
