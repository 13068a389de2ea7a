/*
 * Runs a merchant store-entry application form: the user picks a logo image and a business-license
 * image, chooses a province-city-area region from a three-level picker, requests an SMS code, and
 * submits. The region picker is fed by parallel lists that initJsonData builds from cached or
 * bundled JSON. The SMS request starts a per-second countdown on a Timer, tracked by the shared
 * fields time and mTimer; onRestart and onDestroy also act on that timer. Submitting validates
 * every field, uploads both images through OssService with a progress dialog, and posts the form
 * only after getPicData reports both uploads. Dismissing that dialog calls onDismiss, which stops
 * the upload service.
 */
package com.pelvolor.mouble.mall;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.JsonBean;
import com.pelvolor.bean.UpdateFileResponse;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.http.OssService;
import com.pelvolor.mouble.general.UpadaProgressDialog;
import com.pelvolor.wight.RemoteImageView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.GlideEngine;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.picker_view.builder.OptionsPickerBuilder;
import ygg.supper.picker_view.listener.OnOptionsSelectListener;
import ygg.supper.picker_view.utils.GetJsonDataUtil;
import ygg.supper.picker_view.view.OptionsPickerView;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * Implements OssService.picResultCallback so upload progress and results come back here. It
 * implements OnDismissListener so that closing the upload progress dialog can stop the OSS
 * service.
 */
public class StoreApplyEnterActivity extends BaseTitleActivity implements OssService.picResultCallback, DialogInterface.OnDismissListener {

    @BindView(R.id.iv_store_img)
    RemoteImageView iv_store_img;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_send_code)
    TextView tv_send_code;
    @BindView(R.id.et_store_name)
    EditText et_store_name;
    /**
     * Seconds left in the SMS resend countdown. changeSendCodeBtn sets it to 60, and each
     * TimerTask tick decrements it on the timer thread; onRestart carries on from the current
     * value instead of resetting it.
     */
    int time = 0;

    @BindView(R.id.et_user_name)
    EditText et_user_name;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_introduction)
    EditText et_introduction;
    @BindView(R.id.iv_business_license)
    RemoteImageView iv_business_license;
    @BindView(R.id.bt_sumbit)
    Button bt_sumbit;

    private CompositeDisposable mDisposables;
    /**
     * Drives the countdown ticks once per second. It is cancelled before a new countdown starts,
     * when the count drops below zero, and in onDestroy, so that two timers never decrement time
     * together.
     */
    private Timer mTimer;

    private OptionsPickerView pvOptions;
    /**
     * Index-aligned region lists. options1Items[i] is a province, options2Items[i][c] is the name
     * of city c in that province, and options3Items[i][c][d] is area d of that city. This
     * alignment lets the picker's three selected positions index all three lists directly.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Local path of the chosen logo image. An empty string means none has been picked, and the
     * submit validation checks for exactly that.
     */
    private String imgPath = "";
    /**
     * Local path of the chosen business-license image. Like imgPath, it stays empty until the user
     * picks one.
     */
    private String cardA = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_apply_enter;
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("商家入驻申请");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Has to run before the picker is first shown, because showPickerView hands these lists to
        // the picker only once, when it builds it.
        initJsonData();

        iv_business_license.setDefaultImageResource(R.drawable.shape_defult_bg);
        iv_business_license.setErrorImageResource(R.drawable.shape_defult_bg);

        iv_store_img.setDefaultImageResource(R.drawable.shape_defult_bg);
        iv_store_img.setErrorImageResource(R.drawable.shape_defult_bg);

        // Opens the gallery limited to a single image, so the result list handled below holds one
        // entry.
        iv_store_img.setOnClickListener(v -> {
            PictureSelector.create(StoreApplyEnterActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .isWithVideoImage(false)
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Prefers the media's real path and falls back to getPath when the
                            // real path is null or empty. The chosen path both previews in the
                            // view and is later uploaded.
                            imgPath = (result.get(0).getRealPath() == null || result.get(0).getRealPath().isEmpty()) ? result.get(0).getPath() : result.get(0).getRealPath();
                            iv_store_img.setImageResource(imgPath);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        });

        iv_business_license.setOnClickListener(v -> {
            PictureSelector.create(StoreApplyEnterActivity.this).openGallery(PictureMimeType.ofImage())//全部PictureMimeType.ofAll()、图片PictureMimeType.ofImage()、视频PictureMimeType.ofVideo()、音频PictureMimeType.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                    .isWithVideoImage(false)
                    .maxSelectNum(1)//最大选择数量 int
                    .isPreviewEggs(false)//预览图片时是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                    .isPreviewImage(false)//是否可预览图片 true or false
                    .isGif(false)//是否显示gif图片 true or false
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            // Uses the same path choice as the logo. This value becomes the second
                            // upload and the cardImg argument of applyScShop.
                            cardA = (result.get(0).getRealPath() == null || result.get(0).getRealPath().isEmpty()) ? result.get(0).getPath() : result.get(0).getRealPath();
                            iv_business_license.setImageResource(cardA);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        });

        tv_city.setOnClickListener(v -> {
            // Hides the soft keyboard first so it does not cover the picker that slides up.
            UiUtils.hideSoftInput(this, tv_city);
            showPickerView();
        });

        // Both buttons use throttled RxView click streams rather than plain listeners. Taps
        // arriving within one second of an accepted tap are dropped, so a double tap sends a
        // single request.
        tv_send_codeClick();
        bt_sumbitClick();
    }

    private void tv_send_codeClick() {
        RxView.clicks(tv_send_code)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Phone checks run in order: empty gives one toast, and a trimmed length
                        // other than 11 gives another. For example, a 10-digit entry stops at the
                        // length toast, and only an 11-character value reaches sendCode.
                        if (et_phone.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(StoreApplyEnterActivity.this, getResources().getString(R.string.regist_phone_hint_tip));

                        } else if (!et_phone.getText().toString().trim().isEmpty() && et_phone.getText().toString().trim().length() != 11) {
                            UiUtils.showToast(StoreApplyEnterActivity.this, getResources().getString(R.string.regist_phone_hint_tip_one));

                        } else {
                            sendCode();
                        }
                    }
                });
    }

    private void bt_sumbitClick() {
        RxView.clicks(bt_sumbit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Fields are checked in order: logo, store name, region, manager name,
                        // phone, SMS code, license, and introduction. The first failing field
                        // shows its own toast and ends the handler. The phone length is not
                        // checked here, only that the field is non-empty.
                        if (imgPath.isEmpty()) {
                            UiUtils.showToast(StoreApplyEnterActivity.this, "请选择店铺LOGO图");

                        } else if (et_store_name.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(StoreApplyEnterActivity.this, "请输入店铺名称");

                        } else if (tv_city.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(StoreApplyEnterActivity.this, "请选择店铺所在地");

                        } else if (et_user_name.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(StoreApplyEnterActivity.this, "请输入店长姓名");

                        } else if (et_phone.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(StoreApplyEnterActivity.this, "请输入手机号码");

                        } else if (et_code.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(StoreApplyEnterActivity.this, "请输入短信验证码");

                        } else if (cardA.isEmpty()) {
                            UiUtils.showToast(StoreApplyEnterActivity.this, "请选择营业执照图");

                        } else if (et_introduction.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(StoreApplyEnterActivity.this, "请输入店铺简介");

                        } else {
                            // Continues only when isConnectedAndToast returns true.
                            if (SystemUtils.isConnectedAndToast(StoreApplyEnterActivity.this)) {
                                // The progress dialog is created lazily and reused on later
                                // submits. Its listener and arguments are set again each time
                                // before it is added.
                                if (upadaProgressDialog == null) {
                                    upadaProgressDialog = new UpadaProgressDialog();
                                }
                                // Registers this activity as the dismiss listener, so any
                                // dismissal of the dialog reaches onDismiss and stops the OSS
                                // service.
                                upadaProgressDialog.setOnDismissListener(StoreApplyEnterActivity.this);
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", 0);
                                upadaProgressDialog.setArguments(bundle);
                                // commitAllowingStateLoss lets the dialog be added even if the
                                // activity state has already been saved, where commit would throw.
                                getSupportFragmentManager().beginTransaction().add(upadaProgressDialog, "tag").commitAllowingStateLoss();
                                upadaProgressDialog.regain();
                                // Builds a new OssService on every submit and keeps it in a field
                                // so that onDismiss can stop this same instance.
                                ossService = initOss();
                                // Order matters: the logo goes in at index 0 and the license at
                                // index 1. getPicData reads the uploaded URLs back by those
                                // positions.
                                ArrayList<UpdateFileResponse> dataList = new ArrayList<>();
                                UpdateFileResponse logoFile = new UpdateFileResponse();
                                logoFile.setFileName(imgPath);
                                dataList.add(logoFile);

                                UpdateFileResponse licenseFile = new UpdateFileResponse();
                                licenseFile.setFileName(cardA);
                                dataList.add(licenseFile);
                                for (int i = 0; i < dataList.size(); i++) {
                                    // Each upload gets an object key of the form
                                    // store/<userId>/<current millis>. The call also passes the
                                    // item index, the expected total of 2, and the shared list of
                                    // both files.
                                    ossService.asyncPutImage("store/" + SPUtils.getInstance("com.pelvolor").getString("userId") + "/" + System.currentTimeMillis(), dataList.get(i).getFileName(), i, 2, dataList);
                                }

                            }

                        }
                    }
                });
    }


    /**
     * Called by OssService with a completion count. When the count equals the list size, for
     * example 2 of 2, both uploads are done: the dialog is dismissed and applyScShop receives the
     * URL at index 0 as the logo and index 1 as the license. Any other count only dismisses the
     * dialog, so no request is sent. applyScShop runs via runOnUiThread because it reads the
     * EditTexts and shows a progress dialog.
     */
    @Override
    public void getPicData(int index, final ArrayList<UpdateFileResponse> uploads, int count) {
        if (count == uploads.size()) {
            upadaProgressDialog.dismissAllowingStateLoss();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyScShop(
                            uploads.get(0).getUrl(),
                            uploads.get(1).getUrl()
                    );

                }
            });

        } else {
            upadaProgressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void downCall(boolean success) {

    }

    /**
     * Forwards byte progress to the dialog. The null check covers callbacks arriving while the
     * field has not been created yet.
     */
    @Override
    public void setProgresss(long currentSize, long totalSize) {
        if (upadaProgressDialog != null) {
            upadaProgressDialog.setProgress(currentSize, totalSize);
        }
    }

    /**
     * Builds the request through HttpBusinessFactory.applyScShop, passing the form values and the
     * current userId, then sends its token and param to the API. The argument order sets the SMS
     * code before the phone, and the factory reads them by position. If the factory throws,
     * jsonObject stays null and nothing is sent. If only the key load throws, jsonObject is
     * already set and the request still goes out.
     */
    private void applyScShop(String imgPath,
                             String cardImg
    ) {
        if (SystemUtils.isConnectedAndToast(StoreApplyEnterActivity.this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.applyScShop(
                        imgPath,
                        et_store_name.getText().toString().trim(),
                        tv_city.getText().toString().trim(),
                        et_user_name.getText().toString().trim(),
                        et_code.getText().toString().trim(),
                        et_phone.getText().toString().trim(),
                        cardImg,
                        et_introduction.getText().toString().trim(),
                        SPUtils.getInstance("com.pelvolor").getString("userId")
                );
                // Loads an AES key from the aesKeyStr entry of the built request and keeps it in
                // the aesKey field.
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                showProgressDialog();
                // The call subscribes on a new thread with RetryWithDelay(1, 15000), delivers
                // results on the main thread, and is bound to the activity lifecycle through
                // bindLifecycle. Each Disposable is also registered with SubscriptionManager.
                RetrofitManager
                        .getInstance()
                        .Apiservice()
                        .applyScShop(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> baseEntity) {
                                // Only code 200 shows the success toast and closes the screen. Any
                                // other code does neither, and the progress dialog is then
                                // dismissed by OnCompleted.
                                if (baseEntity.getCode() == 200) {
                                    UiUtils.showToastFree(StoreApplyEnterActivity.this, "商家入驻申请提交成功");
                                    finish();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(StoreApplyEnterActivity.this, e.message);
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
     * Filled by applyScShop from the aesKeyStr value of the built request; it stays null until the
     * first submit attempt.
     */
    SecretKeySpec aesKey = null;

    /**
     * Uses the same build-then-send pattern as applyScShop, passing 3 and the trimmed phone to
     * HttpBusinessFactory.getSmsCode. A response code of 200 starts the resend countdown; failures
     * toast the error message.
     */
    private void sendCode() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.getSmsCode(3, et_phone.getText().toString().trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                showProgressDialog();
                RetrofitManager
                        .getInstance()
                        .Apiservice()
                        .getSmsCode(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> baseEntity) {
                                if (baseEntity.getCode() == 200) {
                                    changeSendCodeBtn();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(StoreApplyEnterActivity.this, e.message);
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
     * Cancels any running timer first so that two tasks never decrement time at once. The
     * Observable then sets time to 60 and schedules a task with no delay and a 1000 ms period, and
     * each tick emits the decremented value. The first emission is therefore 59 at once, 0 arrives
     * about 59 seconds later, and -1 at about 60 seconds re-enables the button.
     */
    private void changeSendCodeBtn() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        Observable
                .<Integer>create(emitter -> {
                    time = 60;

                    TimerTask timerTask = new TimerTask() {
                        public void run() {
                            --time;
                            emitter.onNext(time);
                        }
                    };
                    mTimer = new Timer();
                    // A delay of 1000 * 0 is zero, so the button switches to the counting label
                    // immediately instead of after a second.
                    mTimer.schedule(timerTask, 1000 * 0, 1000);

                })
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<Integer>() {
                    @Override
                    public void OnSuccess(Integer integer) {
                        if (tv_send_code != null) {
                            // Non-negative values keep the button disabled and show the base label
                            // followed by (n)s, for example (42)s. The first negative value
                            // restores the plain label, re-enables the button, and cancels and
                            // clears the timer.
                            if (integer >= 0) {
                                tv_send_code.setEnabled(false);
                                tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip) + "(" + integer + ")" + "s");
                            } else {
                                tv_send_code.setEnabled(true);
                                tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip));
                                if (mTimer != null) {
                                    mTimer.cancel();
                                    mTimer = null;
                                }
                            }
                        } else if (mTimer != null) {
                            mTimer.cancel();
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToast(StoreApplyEnterActivity.this, e.getMessage());
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        SubscriptionManager.getInstance().add(d);
                    }
                });

    }

    /**
     * When a countdown timer exists, the activity cancels it and starts a new one that continues
     * from the current time without resetting to 60. The ticks shown after returning therefore
     * pick up where the count stood.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mTimer != null) {
            mTimer.cancel();

            Observable
                    .<Integer>create(emitter -> {
                        TimerTask timerTask = new TimerTask() {
                            public void run() {
                                --time;
                                emitter.onNext(time);
                            }
                        };
                        // mTimer is reassigned inside the subscribe block, on the io scheduler
                        // thread.
                        mTimer = new Timer();
                        mTimer.schedule(timerTask, 1000 * 0, 1000);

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
                                    tv_send_code.setText(getResources().getString(R.string.regist_agin_send_code_tip) + "(" + integer + ")" + "s");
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
                            UiUtils.showToast(StoreApplyEnterActivity.this, e.getMessage());
                        }

                        @Override
                        public void OnCompleted() {

                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            SubscriptionManager.getInstance().add(d);
                        }
                    });

        }
    }

    /**
     * Uses the cityJSON string cached in SPUtils when it is non-empty. Otherwise it reads
     * province.json from assets and caches it, so later visits take the first branch. Both
     * branches flatten the data the same way: a province with 2 cities of 3 areas each adds a
     * 2-name list to options2Items and a list of two 3-name lists to options3Items. Exceptions in
     * the asset branch are swallowed, which leaves the lists as they were.
     */
    private void initJsonData() {

        if (SPUtils.getInstance("com.pelvolor").getString("cityJSON") != null && !SPUtils.getInstance("com.pelvolor").getString("cityJSON").isEmpty()) {
            ArrayList<JsonBean> jsonBean = parseData(SPUtils.getInstance("com.pelvolor").getString("cityJSON"));
            options1Items = jsonBean;

            for (int i = 0; i < jsonBean.size(); i++) {
                ArrayList<String> cityList = new ArrayList<>();
                ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();

                for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                    String cityName = jsonBean.get(i).getCityList().get(c).getName();
                    ArrayList<String> city_AreaList = new ArrayList<>();
                    cityList.add(cityName);
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                        city_AreaList.add(jsonBean.get(i).getCityList().get(c).getArea().get(d).getName());
                    }
                    province_AreaList.add(city_AreaList);
                }
                options2Items.add(cityList);
                options3Items.add(province_AreaList);
            }

        } else {
            try {
                String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据
                // The asset text is cached before the emptiness check below. The parse then reads
                // it back from SPUtils rather than using the local variable.
                SPUtils.getInstance("com.pelvolor").put("cityJSON", JsonData);
                if (JsonData != null && !JsonData.isEmpty()) {
                    ArrayList<JsonBean> jsonBean = parseData(SPUtils.getInstance("com.pelvolor").getString("cityJSON"));
                    options1Items = jsonBean;

                    for (int i = 0; i < jsonBean.size(); i++) {
                        ArrayList<String> cityList = new ArrayList<>();
                        ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();

                        for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                            String cityName = jsonBean.get(i).getCityList().get(c).getName();
                            ArrayList<String> city_AreaList = new ArrayList<>();
                            cityList.add(cityName);
                            for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {
                                city_AreaList.add(jsonBean.get(i).getCityList().get(c).getArea().get(d).getName());
                            }
                            province_AreaList.add(city_AreaList);
                        }
                        options2Items.add(cityList);
                        options3Items.add(province_AreaList);
                    }
                }


            } catch (Exception e) {

            }
        }

    }

    /**
     * Parses a JSON array and converts each element with Gson into a JsonBean. Any exception is
     * printed and the items parsed so far are returned. For example, a non-object element makes
     * optJSONObject return null, toString then throws, and the list stops at that index. Bad input
     * yields an empty list, never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();

            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Builds the picker only once. Later calls just show it again, keeping the lists it was given
     * at build time.
     */
    private void showPickerView() {// 弹出选择器
        if (pvOptions == null) {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String opt1tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
                    String opt2tx = options2Items.size() > 0
                            && options2Items.get(options1).size() > 0
                            ? options2Items.get(options1).get(option2) : "";

                    String opt3tx = options2Items.size() > 0
                            && options3Items.get(options1).size() > 0
                            && options3Items.get(options1).get(option2).size() > 0
                            ? options3Items.get(options1).get(option2).get(options3) : "";

                    // The city part is dropped when it equals the province name. For example,
                    // province A, city A, area B gives A-B, while province A, city C, area D gives
                    // A-C-D.
                    String tx = opt1tx + (opt1tx.equals(opt2tx) ? "" : "-" + opt2tx) + "-" + opt3tx;
                    tv_city.setText(tx);

                }
            })

                    .setTitleText("城市选择")
                    .setDividerColor(getResources().getColor(R.color.theme_white))
                    .setTextColorCenter(getResources().getColor(R.color.text_14)) //设置选中项文字颜色
                    .setSubmitColor(getResources().getColor(R.color.text_fe))
                    .setCancelColor(getResources().getColor(R.color.text_4a))
                    .setTitleColor(getResources().getColor(R.color.text_14))
                    .setTextColorOut(getResources().getColor(R.color.text_e0))
                    .setSubCalSize(14)
                    .setContentTextSize(15)
                    .build();
            // The lists are attached once, here. Because initJsonData has already run in
            // initViews, they are filled by this point.
            pvOptions.setPicker(options1Items, options2Items, options3Items);
        }

        pvOptions.show();
    }

    /**
     * Creates a client with 15-second connection and socket timeouts, at most 8 concurrent
     * requests, and 2 retries on error. The endpoint comes from the pelvolor.ossEndpoint system
     * property or a fixed default. The client is wrapped in an OssService for bucket sc-01, with
     * this activity as the callback for getPicData and setProgresss.
     */
    private OssService initOss() {
        OSSPlainTextAKSKCredentialProvider ossCredentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(1 * 8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        OSSClient oss = new OSSClient(this, System.getProperty("pelvolor.ossEndpoint", "https://oss-cn-hangzhou.aliyuncs.com/"), ossCredentialProvider, conf);
        return new OssService(oss, "sc-01", StoreApplyEnterActivity.this);
    }

    /**
     * Stops the countdown timer so no ticks fire after the screen is gone. It also clears
     * mDisposables when that field is set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mDisposables != null) {
            mDisposables.clear();
        }
    }

    /**
     * Runs whenever the upload progress dialog is dismissed, whether by the user or by getPicData,
     * and tells the current OSS service to stop.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (ossService != null) {
            ossService.setStop();
        }
    }

    /**
     * Replaced on every submit by initOss. It stays null until the first submit, hence the null
     * check in onDismiss.
     */
    private OssService ossService;
    /**
     * Created lazily by the first submit and reused afterwards. setProgresss and getPicData drive
     * it, and its dismissal reaches onDismiss.
     */
    private UpadaProgressDialog upadaProgressDialog;

}
