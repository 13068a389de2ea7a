/*
 * Collects a real name and an ID number and checks both on the device before anything is sent. It
 * then builds a request from them and the stored user id with
 * HttpBusinessFactory.checkMemberIsValidate and sends that object's "token" and "param" fields
 * through Retrofit. A reply with code 200 shows a toast, sets result code 200 and closes the
 * screen. If the request object can't be built, no request is made and nothing is shown. A network
 * failure closes the progress dialog and shows the error message as a toast.
 */
package com.pelvolor.mouble.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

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
 * 实名认证：姓名和身份证号经 checkMemberIsValidate 校验，成功后以结果码 200 返回。
 */
public class AuthenticationUserActivity extends BaseTitleActivity {
    private EditText et_true_name;
    private EditText et_id_card;
    private Button bt_confirm;

    /**
     * Set from the "aesKeyStr" field of the built request each time a check runs, and left null if
     * building throws before that.
     */
    SecretKeySpec aesKey = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_user;
    }

    /**
     * On Lollipop and later the status bar gets the text_33 color with light-status-bar icons
     * turned off; older versions only get the text_AF color.
     */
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
        title_name.setText("实名认证");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        et_true_name = findViewById(R.id.et_true_name);
        et_id_card = findViewById(R.id.et_id_card);
        bt_confirm = findViewById(R.id.bt_confirm);
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so an empty or
                // whitespace-only name is reported before the ID number is looked at.
                if (et_true_name.getText().toString().trim().isEmpty()) {
                    UiUtils.showToast(AuthenticationUserActivity.this, "请输入真实姓名");
                } else if (!et_id_card.getText().toString().trim().matches("\\d{17}[\\dXx]")) {
                    UiUtils.showToast(AuthenticationUserActivity.this, "请输入正确的身份证号码");
                } else {
                    checkMemberIsValidate();
                }
            }
        });
    }

    private void checkMemberIsValidate() {
        // Nothing is built or sent when the connectivity check fails.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                // Both fields are trimmed again here, so the values sent are the same ones that
                // passed validation; the user id is read from the "com.pelvolor" preferences.
                jsonObject = HttpBusinessFactory.checkMemberIsValidate(et_id_card.getText().toString().trim(),
                        et_true_name.getText().toString().trim(), SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // The dialog opens only when a request is about to go out, and OnFail or
                // OnCompleted closes it.
                showProgressDialog();
                // The call runs on a new thread and its errors pass through RetryWithDelay(1,
                // 15000) before OnFail sees them. Results come back on the main thread, and
                // bindLifecycle ties the subscription to this activity.
                RetrofitManager.getInstance().Apiservice().checkMemberIsValidate(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> baseEntity) {
                                // A reply with any other code is ignored here: there is no toast,
                                // no result is set and the screen stays open.
                                if (baseEntity.getCode() == 200) {
                                    UiUtils.showToastFree(AuthenticationUserActivity.this, "认证成功");
                                    // The result code is 200, not RESULT_OK, so the calling screen
                                    // must compare against 200.
                                    setResult(200);
                                    finish();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(AuthenticationUserActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // Also registers the subscription with the shared
                                // SubscriptionManager.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }
}
