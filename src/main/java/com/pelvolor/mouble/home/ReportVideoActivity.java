/*
 * Lets the user pick a reason for reporting a video and submit it from the title bar's right-hand
 * text. initViews sets a default reason, wires a throttled submit click and registers the
 * radio-group listener. onCheckedChanged rewrites the shared content field. memberReportVideo
 * reads content, the injected id and the stored userId to build the request. The request is sent
 * on a new thread, and a 200 response shows a toast and closes the screen.
 */
package com.pelvolor.mouble.home;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
 * 举报视频
 */
public class ReportVideoActivity extends BaseTitleActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Video id to report; it is filled from the "id" Intent extra by ARouter injection before
     * memberReportVideo reads it.
     */
    int id;
    @BindView(R.id.rg_report)
    RadioGroup rg_report;

    @BindView(R.id.rb_report_one)
    RadioButton rb_report_one;
    @BindView(R.id.rb_report_two)
    RadioButton rb_report_two;
    @BindView(R.id.rb_report_three)
    RadioButton rb_report_three;
    @BindView(R.id.rb_report_foure)
    RadioButton rb_report_foure;
    @BindView(R.id.rb_report_five)
    RadioButton rb_report_five;

    /**
     * Always holds one of the fixed reason strings: the default set in initViews, then whatever
     * the last radio change chose.
     */
    String content; //举报内容

    SecretKeySpec aesKey = null;

    @Override
    protected void setTitleLayout() {
        // The right-hand title text doubles as the submit button; its clicks are observed in
        // onClickMemberReportVideo.
        title_right_layout.setVisibility(View.VISIBLE);
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText("提交");
        title_right_text.setTextColor(getResources().getColor(R.color.text_d7));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_video;
    }

    @Override
    protected void checkStaturBar() {
        // On API 21 and above the status bar gets one colour with light-status-bar icons turned
        // off; older versions only get a different colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0版本及以上
            StaturBarColorUtil.setStatusBarColor(this,getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        }else {
            StaturBarColorUtil.setStatusBarColor(this,getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // This default is what gets sent if the user submits without touching the radio group,
        // since onCheckedChanged only fires on a change.
        content = "内容违规";   //默认 内容违规
        onClickMemberReportVideo(); //提交  举报

        rg_report.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Ids not listed here leave content as it was.
        switch (checkedId){
            case R.id.rb_report_one:     //色情低俗
                content = "色情低俗";
                break;
            case R.id.rb_report_two:     //政治敏感
                content = "政治敏感";
                break;
            case R.id.rb_report_three:   //造谣传谣、涉嫌欺诈
                content = "造谣传谣、涉嫌欺诈";
                break;
            case R.id.rb_report_foure:   //侮辱侮辱
                content = "侮辱侮辱";
                break;
            case R.id.rb_report_five:   //侵权、盗版、非原创内容
                content = "侵权、盗版、非原创内容";
                break;
        }
    }

    //举报
    private void onClickMemberReportVideo() {
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap sends one report instead of two.
        RxView.clicks(title_right_text)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        memberReportVideo();
                    }
                });
    }

    private void memberReportVideo() {
        // Nothing is built or sent unless this connection check passes.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject object = null;
            try {
                // Builds the request from the video id, the userId kept in the "com.pelvolor"
                // preferences and the chosen reason; the returned JSON supplies the "token" and
                // "param" values sent below.
                object = HttpBusinessFactory.memberReportVideo(id, SPUtils.getInstance("com.pelvolor").getString(("userId")),content);
                aesKey = AESUtil.loadKeyAES(object.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (object != null) {
                // The dialog appears only once a request is about to go out, and is dismissed in
                // OnFail or OnCompleted.
                showProgressDialog();
                RetrofitManager.getInstance()
                        .Apiservice()
                        .memberReportVideo(object.optString("token"), object.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> response) {
                                // Only code 200 counts as success; any other code leaves the
                                // screen open without a message.
                                if(response.getCode() == 200){
                                    UiUtils.showToast(ReportVideoActivity.this,"举报成功，系统会进行审核");
                                    ReportVideoActivity.this.finish();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                //监听返回的disposable
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }

    }
}
