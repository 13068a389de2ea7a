/*
 * Lets the user set whether their liked videos are hidden. The switch starts from the
 * isHideLikeVideo flag in the "com.pelvolor" preferences. Flipping it sends
 * updateMemberShowVideoLike for the stored userId, with 1 when checked and 2 when unchecked. The
 * flag is rewritten and the screen closed only after the server answers 200. A failure shows a
 * toast and leaves the flag unchanged, even though the switch keeps its new position.
 */
package com.pelvolor.mouble.mine;

import android.os.Build;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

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

public class PrivacySettingActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void checkStaturBar() {
        //判断版本，实现沉浸式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    /**
     * Filled by the view binding before initViews reads it.
     */
    @BindView(R.id.swch_on_of_off)
    Switch swch_on_of_off;

    @Override
    protected void setTitleLayout() {
        title_name.setText("隐私设置");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The checked state is set before the listener is attached, so restoring it does not send
        // a request.
        if (SPUtils.getInstance("com.pelvolor").getBoolean("isHideLikeVideo", false)) {
            swch_on_of_off.setChecked(true);
        } else {
            swch_on_of_off.setChecked(false);
        }
        swch_on_of_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to 1 and unchecked to 2. The response handler writes the flag as
                // true only for 1.
                if (isChecked) {
                    updateMemberShowVideoLike(1);
                } else {
                    updateMemberShowVideoLike(2);
                }
            }
        });
    }

    /**
     * Holds the key loaded from the most recent request payload.
     */
    SecretKeySpec aesKey = null;

    /**
     * Sends the new setting and, on code 200, stores it locally and closes the screen.
     */
    private void updateMemberShowVideoLike(int isOpenLike) {
        // With no connection nothing is sent, and the switch stays toggled without a request.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                // Builds the payload from isOpenLike and the saved userId, and reads aesKeyStr,
                // token and param from it. An exception here leaves jsonObject null, so the
                // request is skipped.
                jsonObject = HttpBusinessFactory.updateMemberShowVideoLike(isOpenLike,SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null != jsonObject) {
                // Runs on a new thread with RetryWithDelay(1, 15000). The result is observed on
                // the main thread and bound via bindLifecycle.
                RetrofitManager.getInstance().Apiservice().updateMemberShowVideoLike(jsonObject.optString("token"), jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000)).observeOn(AndroidSchedulers.mainThread()).as(this.<BaseEntity<String>>bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> baseEntity) {
                                // A code other than 200 gives no message, keeps the screen open
                                // and leaves the stored flag unchanged.
                                if (baseEntity.getCode() == 200) {
                                    // For example, unchecking sends 2, and a 200 answer then
                                    // stores isHideLikeVideo as false.
                                    if (isOpenLike==1){
                                        SPUtils.getInstance("com.pelvolor").put("isHideLikeVideo", true);
                                    }else{
                                        SPUtils.getInstance("com.pelvolor").put("isHideLikeVideo", false);
                                    }
                                    UiUtils.showToastFree(PrivacySettingActivity.this, "设置成功");
                                    // Closing right after success means the next visit reads the
                                    // new flag in initViews.
                                    finish();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                                // The error message is shown, and the stored flag still holds the
                                // previous value.
                                UiUtils.showToast(PrivacySettingActivity.this, responeThrowable.message);
                            }

                            @Override
                            public void OnDisposable(Disposable disposable) {
                                // Subscriptions are registered with SubscriptionManager.
                                SubscriptionManager.getInstance().add(disposable);
                            }

                            @Override
                            public void OnCompleted() {
                            }
                        });
            }
        }
    }
}
