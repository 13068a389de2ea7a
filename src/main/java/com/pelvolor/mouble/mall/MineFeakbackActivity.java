/*
 * Feedback form screen: the user types content, picks a type from FeadBackTypeDialog and enters a
 * contact, then submits. Submit clicks are throttled and validated in order, with a toast for the
 * first empty field. A valid submission builds a request from the content, contact and stored user
 * id through HttpBusinessFactory, which supplies the token and param sent to saveMemberProblem on
 * the Retrofit service. A 200 response closes the screen; the request is bound to the activity
 * lifecycle and its disposable is registered with SubscriptionManager.
 */
package com.pelvolor.mouble.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.FeadBackTypeDialog;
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
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class MineFeakbackActivity extends BaseTitleActivity {

    @BindView(R.id.et_content) EditText et_content;
    @BindView(R.id.tv_type) TextView tv_type;
    @BindView(R.id.iv_type) ImageView iv_type;
    @BindView(R.id.et_way) EditText et_way;
    @BindView(R.id.bt_sumbit) Button bt_sumbit;
    /**
     * Filled from the request object's aesKeyStr on each submission; stays null if building the
     * request throws.
     */
    SecretKeySpec aesKey = null;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_feakback;
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("问题反馈");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The chosen type is written straight into tv_type, and that label's text is what the
        // submit check tests for emptiness.
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeadBackTypeDialog dialog = new FeadBackTypeDialog();
                dialog.showNow(getSupportFragmentManager(), "FeadBackTypeDialog");
                dialog.setSelector(new FeadBackTypeDialog.completed() {
                    @Override
                    public void completed(String type) {
                        tv_type.setText(type);
                    }
                });
            }
        });
        bt_sumbitClick();
    }

    private void bt_sumbitClick() {
        // throttleFirst keeps only the first click in each one-second window, so a quick double
        // tap submits once.
        RxView.clicks(bt_sumbit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Checks run in this order and only the first failing one is reported;
                        // each field is trimmed, so whitespace-only input counts as empty.
                        if(et_content.getText().toString().trim().isEmpty()){
                            UiUtils.showToast(MineFeakbackActivity.this,"请输入反馈的内容");
                        }else if(tv_type.getText().toString().trim().isEmpty()){
                            UiUtils.showToast(MineFeakbackActivity.this,"请选择反馈的类型");
                        }else if(et_way.getText().toString().trim().isEmpty()){
                            UiUtils.showToast(MineFeakbackActivity.this,"请输入您的联系方式");
                        }else{
                            saveMemberProblem();
                        }
                    }
                });
    }

    private void saveMemberProblem() {
        // Returns without sending anything when the connectivity check fails.
        if(SystemUtils.isConnectedAndToast(this)){
            JSONObject object = null;
            // Exceptions here are only logged: if the builder throws, object stays null and
            // nothing is sent; if only loading the key throws, object is set and the request still
            // goes out.
            try {
                object = HttpBusinessFactory.saveMemberProblem(et_content.getText().toString().trim()
                        ,et_way.getText().toString().trim()
                        , SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey = AESUtil.loadKeyAES(object.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (object != null) {
                // The call runs on a new thread, errors pass through RetryWithDelay before
                // reaching OnFail, results arrive on the main thread, and as(bindLifecycle()) ties
                // the subscription to this activity.
                RetrofitManager.getInstance().Apiservice()
                        .saveMemberProblem(object.optString("token"),object.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {

                            @Override
                            public void OnSuccess(BaseEntity<String> entity) {
                                // Only code 200 counts as success; any other code in a delivered
                                // entity leaves the form open with no message.
                                if (entity.getCode() == 200) {
                                    UiUtils.showToastFree(MineFeakbackActivity.this,"提交成功");
                                    finish();
                                }
                            }
                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // Failures that reach here show the handler's message and keep the
                                // form open for another try.
                                UiUtils.showToast(MineFeakbackActivity.this,e.message);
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
}
