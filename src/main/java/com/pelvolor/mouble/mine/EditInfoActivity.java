/*
 * Shows the signed-in member's profile and lets each field be edited in place. On start, initViews
 * loads region data for a three-level picker, requests the member's details by the stored phone
 * number, and wires a throttled click handler to each row. Every edit sends exactly one non-null
 * field through updateMemberInfo; a reply with code 200 copies that value into its text view. The
 * avatar is the exception: it is picked and cropped, then uploaded as a multipart file by
 * updateMemberLogo. Nickname and introduction are edited on other screens, and their text comes
 * back through onActivityResult.
 */
package com.pelvolor.mouble.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.JsonBean;
import com.pelvolor.bean.UserDetailInfo;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.DialogFactory;
import com.pelvolor.wight.RemoteCircleImageView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
import ygg.supper.picker_view.builder.TimePickerBuilder;
import ygg.supper.picker_view.listener.OnOptionsSelectListener;
import ygg.supper.picker_view.listener.OnTimeSelectChangeListener;
import ygg.supper.picker_view.listener.OnTimeSelectListener;
import ygg.supper.picker_view.utils.GetJsonDataUtil;
import ygg.supper.picker_view.view.OptionsPickerView;
import ygg.supper.picker_view.view.TimePickerView;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.FileUtils;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class EditInfoActivity extends BaseTitleActivity {

    /**
     * Each ly_ layout is a tap target wired in initViews, and the tv_ view that follows it shows
     * the value that row edits. findMemberDetailByPhone writes into the tv_ views when the details
     * arrive, and updateMemberInfo writes into them after a successful save.
     */
    @BindView(R.id.iv_user_img)
    RemoteCircleImageView iv_user_img;
    @BindView(R.id.ly_modify_nick_name)
    LinearLayout ly_modify_nick_name;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.ly_introduction)
    LinearLayout ly_introduction;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.ly_birthday)
    LinearLayout ly_birthday;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.ly_sex)
    LinearLayout ly_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.ly_adress)
    LinearLayout ly_adress;
    @BindView(R.id.tv_adress)
    TextView tv_adress;

    /**
     * Built once in initTimePicker. The birthday row's click handler calls show on it, so it must
     * exist before any tap arrives.
     */
    private TimePickerView pvCustomLunar;
    private OptionsPickerView pvOptions;
    /**
     * The three lists run in parallel, indexed by province i, city c and area d.
     * options2Items.get(i) holds the city names of province i, and options3Items.get(i).get(c)
     * holds the area names of city c. initJsonData fills all three together, so their outer sizes
     * always match.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Loaded from the "aesKeyStr" entry of the parameters that updateMemberInfo builds.
     */
    SecretKeySpec aesKey = null;
    /**
     * Loaded from the parameters built in findMemberDetailByPhone. That method's success callback
     * uses it to decrypt the returned member details, so it must be set before the response
     * arrives.
     */
    SecretKeySpec aesKey1 = null;

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.edit_info_title));
    }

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
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_user_img.setDefaultImageResource(R.drawable.shape_defult_bg);
        iv_user_img.setErrorImageResource(R.mipmap.ic_logo_bg);
        initJsonData();
        findMemberDetailByPhone();
        initTimePicker();
        onClickUpdateUserImg();
        onClickModifyNickName();
        onClickModifyIntroduction();
        onClickSex();
        onClickBirthday();
        onClickAdress();
    }


    /**
     * Region data is cached under "cityJSON". On first use, the province.json asset is read,
     * stored, and then parsed back from the cache. On later starts the cached text is parsed
     * directly. Both branches build the same three levels. For example, a province with two cities
     * of three areas each adds one JsonBean to options1Items, [c1, c2] to options2Items, and [[a1,
     * a2, a3], [b1, b2, b3]] to options3Items.
     */
    private void initJsonData() {//解析数据
        if (SPUtils.getInstance("com.pelvolor").getString("cityJSON")==null
            || SPUtils.getInstance("com.pelvolor").getString("cityJSON").isEmpty()){
            String JsonData = null;
            try {
                JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取json文件数据
                // The asset text is cached before it is checked, and the parse below reads it back
                // from the cache rather than from JsonData.
                SPUtils.getInstance("com.pelvolor").put("cityJSON",JsonData);
                if (JsonData!=null && !JsonData.isEmpty()){
                    ArrayList<JsonBean> jsonBean = parseData(SPUtils.getInstance("com.pelvolor").getString("cityJSON"));//用Gson 转成实体

                    /**
                     * 添加省份数据
                     */
                    options1Items = jsonBean;

                    // Provinces are appended in array order, so index i in options2Items and
                    // options3Items always refers to options1Items.get(i).
                    for (int i=0;i<jsonBean.size();i++){//遍历省份
                        ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                        ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                        for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                            String CityName = jsonBean.get(i).getCityList().get(c).getName();						cityList.add(CityName);//添加城市
                            ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                            for (int d=0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++){//该城市对应地区所有数据
                                String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d).getName();

                                city_AreaList.add(AreaName);//添加该城市所有地区数据
                            }
                            province_AreaList.add(city_AreaList);//添加该省所有地区数据
                        }

                        /**
                         * 添加城市数据
                         */
                        options2Items.add(cityList);

                        /**
                         * 添加地区数据
                         */
                        options3Items.add(province_AreaList);

                    }
                }
            } catch (Exception e) {
                //读取或解析城市数据失败时不显示地区数据
            }
        }else {
            // Parsing the cached text has no try block here. An exception from a missing city or
            // area list would therefore reach initViews, unlike in the first branch.
            ArrayList<JsonBean> jsonBean = parseData(SPUtils.getInstance("com.pelvolor").getString("cityJSON"));//用Gson 转成实体

            /**
             * 添加省份数据
             */
            options1Items = jsonBean;

            for (int i=0;i<jsonBean.size();i++){//遍历省份
                ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
                ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

                for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
                    String CityName = jsonBean.get(i).getCityList().get(c).getName();						cityList.add(CityName);//添加城市
                    ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                    for (int d=0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++){//该城市对应地区所有数据
                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d).getName();

                        city_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                    province_AreaList.add(city_AreaList);//添加该省所有地区数据
                }

				/**
                 * 添加城市数据
                 */
                options2Items.add(cityList);

				/**
                 * 添加地区数据
                 */
                options3Items.add(province_AreaList);

            }
        }
    }

    /**
     * Parses the text as a JSON array and converts each element with Gson by turning it back into
     * a string. Any exception, whether from malformed text, a null input or an element that is not
     * an object, ends the loop. The entries parsed so far are still returned, so bad input gives
     * an empty or shortened list, never null.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object; calling
                // toString on that null throws, and the catch below stops parsing at that point.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return detail;
    }
    /**
     * 更改地址
     */
    private void onClickAdress() {
        // throttleFirst lets only the first tap in each one-second window through, so a quick
        // double tap opens the picker once.
        RxView.clicks(ly_adress).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                showPickerView();
            }
        });
    }

    /**
     * The picker is built and given the three lists on the first tap only. Later taps show the
     * same instance, so the lists it holds are the ones that existed at that first build.
     */
    private void showPickerView() {// 弹出选择器

        if (pvOptions == null){
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String  prince= options1Items.size()>0?
                            options1Items.get(options1).getPickerViewText():"";

                    String city=(options2Items.size()>0 &&
                            options2Items.get(options1).size()>0)?
                            options2Items.get(options1)
                                    .get(options2):"";

                    // The guard checks options2Items but indexes options3Items. This works because
                    // initJsonData appends to both lists in the same iteration.
                    String countrie=(options2Items.size()>0
                            && options3Items.get(options1).size()>0
                            && options3Items.get(options1).get(options2).size()>0)
                            ? options3Items.get(options1).get(options2)
                            .get(options3):"";
                    // The city is left out when it equals the province name. Province P, city Q
                    // and area R give "P-Q-R". City "P" under province "P" with area R gives
                    // "P-R". With all three levels empty the result is "-".
                    String  adress= prince+(prince.equals(city)?"":"-"+city)+"-"+countrie;
                    // Only the address argument is non-null, so the server update and the view
                    // refresh touch just tv_adress.
                    updateMemberInfo(null,null,null,null,adress);
                }
            }).setTitleText("城市选择")
                    .setDividerColor(getResources().getColor(R.color.theme_white))
                    .setTextColorCenter(getResources().getColor(R.color.text_14))
                    .setSubmitColor(getResources().getColor(R.color.text_fe))
                    .setCancelColor(getResources().getColor(R.color.text_4a))
                    .setTitleColor(getResources().getColor(R.color.text_14))
                    .setTextColorOut(getResources().getColor(R.color.text_e0))
                    .setSubCalSize(14)
                    .setContentTextSize(15).build();
            pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
            pvOptions.show();
        }else {
            pvOptions.show();
        }


    }
    /**
     * 弹出日期选择
     */
    private void onClickBirthday(){
        RxView.clicks(ly_birthday).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The row view is passed to show each time the row is tapped.
                pvCustomLunar.show(ly_birthday);
            }
        });
    }
    /**
     * 初始化日期组件
     */
    private void initTimePicker() {
        // The selected date becomes the birthday argument of updateMemberInfo, formatted by
        // getTime. The change and cancel listeners only write log lines.
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                updateMemberInfo(null,null,null,getTime(date),null);
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                Log.i("pvTime", "onTimeSelectChanged");
            }
        })
                .setType(new boolean[]{true,true,true,false,false,false})
                .isDialog(false)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .setDate1(Calendar.getInstance())
                .build();
    }

    /**
     * Formats the date with the device's default time zone as a four-digit year, then a two-digit
     * month and day joined by hyphens, with leading zeros. This string is both what is sent to the
     * server and what tv_birthday shows after a successful save.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 选择性别
     */
    private void onClickSex() {
        RxView.clicks(ly_sex).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The dialog takes two listeners. The first sends "男" and the second "女" as the
                // sex field, and the same literal is written into tv_sex when the update succeeds.
                DialogFactory.showSelectorSexDialog(EditInfoActivity.this, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateMemberInfo(null,null,"男",null,null);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        updateMemberInfo(null,null,"女",null,null);
                    }
                });
            }
        });
    }

    /**
     * 修改个性签名
     */
    private void onClickModifyIntroduction() {
        RxView.clicks(ly_introduction).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The current text is passed trimmed under the key "introduction". Request code
                // 100 is shared with the nickname screen, so onActivityResult separates the two by
                // result code; this screen must return 300 for its text to be saved.
                ARouter.getInstance().build("/app/module/modifyIntroductionActivity").withString("introduction",tv_introduction.getText().toString().trim()).navigation(EditInfoActivity.this, 100);
            }
        });
    }

    /**
     * 修改昵称
     */
    private void onClickModifyNickName() {
        RxView.clicks(ly_modify_nick_name).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Also uses request code 100. The nickname screen must return result code 200 with
                // a "content" extra for onActivityResult to send the new name.
                ARouter.getInstance().build("/app/module/modifyNickNameActivity").withString("name",tv_nick_name.getText().toString().trim()).navigation(EditInfoActivity.this, 100);
            }
        });
    }

    /**
     * PS:当字段的值不需要修改则传值为null
     * 修改用户基本信息
     */
    private void updateMemberInfo(String username, String sign, String sex, String birthday, String address) {
        if (SystemUtils.isConnectedAndToast(this)) {
          JSONObject param=null;
            try {
                 param = HttpBusinessFactory.updateMemberInfo(
                        SPUtils.getInstance("com.pelvolor").getString("userId"),
                        username != null ? username : null,
                        sign != null ? sign : null,
                        sex != null ? sex : null,
                        birthday != null ? birthday : null,
                        address != null ? address : null);
                aesKey=AESUtil.loadKeyAES(param.optString("aesKeyStr"));
            }catch (Exception e){
                e.printStackTrace();
            }
            if (param != null) {
                showProgressDialog();
                // The request is made on a new thread and its result is observed on the Android
                // main thread, so the callbacks below may touch views. The progress dialog shown
                // just before is closed in OnFail or OnCompleted.
                RetrofitManager.getInstance().Apiservice().updateMemberInfo(param.optString("token"),param.optString("param")).subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15000)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnSuccess(BaseEntity<String> t) {
                        // Only the code is checked; the response data is not read. On code 200
                        // each argument that is not null is copied into its view. Any other code
                        // leaves every view unchanged and shows no message.
                        if (t.getCode()==200){
                            if (username != null ) {
                                tv_nick_name.setText(username);
                            }
                            if (sign != null ) {
                                tv_introduction.setText(sign);
                            }
                            if (birthday != null ) {
                                tv_birthday.setText(birthday);
                            }
                            if (address != null ) {
                                tv_adress.setText(address);
                            }
                            if (sex != null) {
                                tv_sex.setText(sex);
                            }
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        dismissProgressDialog();
                        UiUtils.showToast(EditInfoActivity.this, e.message);
                    }

                    @Override
                    public void OnDisposable(Disposable disposableObserver) {
                        SubscriptionManager.getInstance().add(disposableObserver);
                    }

                    @Override
                    public void OnCompleted() {
                        dismissProgressDialog();
                    }
                });
            }

        }
    }

    /**
     * 选择修改头像
     */
    private void onClickUpdateUserImg() {
        RxView.clicks(iv_user_img).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                // Only one image can be chosen, and cropping is enabled.
                PictureSelector.create(EditInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .freeStyleCropEnabled(true)
                        .isEnableCrop(true)
                        .freeStyleCropEnabled(true)
                        .isWithVideoImage(false)
                        .circleDimmedLayer(false) //是否圆形裁剪
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(List<LocalMedia> result) {
                                // The cropped file is preferred, then the real path, then the
                                // plain path. If all three are null or empty, null is passed on to
                                // updateMemberLogo. result.get(0) relies on the selector returning
                                // at least one item in onResult.
                                String imagePath=null;
                                if (result.get(0).getCutPath()!=null && !result.get(0).getCutPath().isEmpty()){
                                    imagePath=result.get(0).getCutPath();
                                }else if (result.get(0).getRealPath()!=null && !result.get(0).getRealPath().isEmpty()){
                                    imagePath=result.get(0).getRealPath();
                                }else if (result.get(0).getPath()!=null && !result.get(0).getPath().isEmpty()){
                                    imagePath=result.get(0).getPath();
                                }
                                updateMemberLogo(imagePath);
                            }
                            @Override
                            public void onCancel() {

                            }
                        });
            }
        });
    }

    /**
     * Uploads the file at realPath as the multipart part named "logo". memberId is sent as a
     * separate part built by RetrofitManager.getMutil. The progress dialog is shown before the
     * request and closed in OnFail or OnCompleted.
     */
    private void updateMemberLogo(final String realPath) {
        if (SystemUtils.isConnectedAndToast(this)) {
            showProgressDialog();
            Map maps = new HashMap<>();
            // userId is read at upload time. Before the first findMemberDetailByPhone reply has
            // stored it, whatever value was saved earlier is used.
            maps.put("memberId", RetrofitManager.getMutil(SPUtils.getInstance("com.pelvolor").getString("userId")));
            ((ObservableSubscribeProxy) RetrofitManager.getInstance().Apiservice().updateMemberLogo(maps, RetrofitManager.getMultPart(FileUtils.getFileByPath(realPath), "logo")).subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15000)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(bindLifecycle())).subscribe(new DefaultObserver<BaseEntity<String>>() {
                @Override
                public void OnSuccess(BaseEntity<String> t) {
                    if (t.getCode() == 200) {
                        // On code 200 the image is reloaded from the local realPath instead of
                        // from the server, at a size of 100 dp converted to pixels.
                        iv_user_img.setImageResource1(realPath,UiUtils.dip2px(EditInfoActivity.this,100));
                    }
                }

                @Override
                public void OnFail(ExceptionHandle.ResponeThrowable e) {
                    dismissProgressDialog();
                    UiUtils.showToast(EditInfoActivity.this, e.message);
                }

                @Override
                public void OnDisposable(Disposable disposableObserver) {
                    SubscriptionManager.getInstance().add(disposableObserver);
                }

                @Override
                public void OnCompleted() {
                    dismissProgressDialog();
                }
            });
        }
    }


    /**
     * 获取用户信息
     */
    private void findMemberDetailByPhone() {
        if (SystemUtils.isConnectedAndToast(this)) {
           JSONObject param = null;
            try {
                param = HttpBusinessFactory.findMemberDetailByPhone(SPUtils.getInstance("com.pelvolor").getString("phone"));
                aesKey1=AESUtil.loadKeyAES(param.optString("aesKeyStr"));
            }catch (Exception e){
                e.printStackTrace();
            }
            if (param != null) {
                RetrofitManager.getInstance().Apiservice().findMemberDetailByPhone(param.optString("token"),param.optString("param")).subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15000)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(bindLifecycle()).subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnSuccess(BaseEntity<String> t) {
                        if (t.getCode() == 200) {
                            try {
                                // Decoding must come before decryption. Any exception here, from
                                // bad Base64, the wrong key or invalid JSON, lands in the catch
                                // and shows a parse-failure toast.
                                String data=new String(AESUtil.decryptAES(Base64Util.decode(t.getData()), aesKey1), "UTF-8");
                                Logger.v(data);
                                UserDetailInfo userinfo =new Gson().fromJson(data,UserDetailInfo.class);
                                if (userinfo!=null){
                                    // The userId stored here is the one that updateMemberInfo and
                                    // updateMemberLogo send afterwards.
                                    SPUtils.getInstance("com.pelvolor").put("userId",userinfo.getUserid());
                                    // The avatar is only checked for null. The text fields also
                                    // skip empty strings, so the layout's defaults stay in place
                                    // when the server sends "".
                                    if (userinfo.getHead_img()!=null)//用户头像
                                        iv_user_img.setImageResource1(userinfo.getHead_img(),UiUtils.dip2px(EditInfoActivity.this,100));
                                    if(userinfo.getSign()!=null && !userinfo.getSign().isEmpty())//个性签名
                                        tv_introduction.setText(userinfo.getSign());
                                    if(userinfo.getBirthday()!=null && !userinfo.getBirthday().isEmpty())//生日
                                        tv_birthday.setText(userinfo.getBirthday());
                                    if(userinfo.getNickname()!=null && !userinfo.getNickname().isEmpty())//昵称
                                        tv_nick_name.setText(userinfo.getNickname());
                                    if(userinfo.getAddress()!=null && !userinfo.getAddress().isEmpty())//地址
                                        tv_adress.setText(userinfo.getAddress());
                                    if(userinfo.getSex()!=null && !userinfo.getSex().isEmpty())//性别
                                        tv_sex.setText(userinfo.getSex());
                                }
                            }catch (Exception e){
                                UiUtils.showToast(EditInfoActivity.this, "解析数据失败");
                                e.printStackTrace();
                            }
                        }
                    }


                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToast(EditInfoActivity.this, e.message);
                    }

                    @Override
                    public void OnDisposable(Disposable disposableObserver) {
                        SubscriptionManager.getInstance().add(disposableObserver);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
            }


        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && resultCode == 200) {
            updateMemberInfo(data.getStringExtra("content"),null,null,null,null);
        }
        if (requestCode == 100 && resultCode == 300) {
            updateMemberInfo(null,data.getStringExtra("content"),null,null,null);
        }

    }

}
