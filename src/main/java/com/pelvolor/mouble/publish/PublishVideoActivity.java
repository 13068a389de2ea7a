/*
 * Screen for publishing a recorded video with a caption and an optional place. The video path and
 * id arrive as intent extras. On start, a frame is saved as the cover image, and if a location is
 * stored, nearby places are searched and shown as tappable tags. Publishing uploads the video to
 * OSS and then the cover; each finished upload lands in getPicData, which reads fileName,
 * videoPathOss and fileNameOss to tell which stage ended. Once both URLs are known,
 * saveMemberVideo posts them with the caption, place and coordinates, and the screen closes on a
 * 200 reply.
 */
package com.pelvolor.mouble.publish;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.MapNearbyInfo;
import com.pelvolor.bean.UpdateFileResponse;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.http.OssService;
import com.pelvolor.mouble.general.DialogFactory;
import com.pelvolor.mouble.general.UpadaProgressDialog;
import com.pelvolor.wight.FlowLayout.FlowLayout;
import com.pelvolor.wight.FlowLayout.TagAdapter;
import com.pelvolor.wight.FlowLayout.TagFlowLayout;
import com.pelvolor.wight.RemoteImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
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
import ygg.supper.utils.FileUtils;
import ygg.supper.utils.PermissionUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * @Description: 发布视频页面
 */
public class PublishVideoActivity extends BaseTitleActivity implements OssService.picResultCallback, DialogInterface.OnDismissListener {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.bt_publish)
    Button bt_publish;
    @BindView(R.id.iv_firstimg)
    RemoteImageView iv_firstimg;
    @BindView(R.id.ly_selector)
    LinearLayout ly_selector;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.cb_view_adress)
    CheckBox cb_view_adress;
    @BindView(R.id.tv_content_number)
    TextView tv_content_number;

    /**
     * Inflater the tag adapter uses to build one TextView per nearby place.
     */
    LayoutInflater mInflater;
    /**
     * lat, lng and adress hold the place returned by the address selector (request 100) or a
     * tapped nearby tag; until a pick they stay 0, 0 and null.
     */
    private double lat;
    private double lng;
    /**
     * Name of the cover PNG saved in the root folder's 社仓 directory, set by each frame grab. Once
     * it is non-empty, getPicData uploads that saved file instead of grabbing a new frame.
     */
    private String fileName;
    /**
     * OSS URL of the uploaded cover. It is non-empty only after the second upload finishes, and
     * that is what makes getPicData call saveMemberVideo.
     */
    private String fileNameOss;
    /**
     * OSS URL of the uploaded video. While it is empty, upload progress is shown and the next
     * completed upload is taken to be the video.
     */
    private String videoPathOss;
    private String adress;
    @Autowired
    String videoPath;

    @Autowired
    long videoId;

    /**
     * Built anew on each publish tap and reused by getPicData and updataImage for the cover
     * upload; onDismiss stops it.
     */
    private OssService ossService;
    /**
     * A single dialog instance, created on the first publish tap and re-added for every later
     * attempt.
     */
    private UpadaProgressDialog upadaProgressDialog;
    /**
     * Nearby places backing the tag layout; a tag's position is its index in this list.
     */
    List<MapNearbyInfo> mapNearbyInfos;
    /**
     * Key loaded from the "aesKeyStr" field of the request built in saveMemberVideo; it stays null
     * if building that request throws.
     */
    SecretKeySpec aesKey = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_video;
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.publish_title));
    }

    @Override
    public void downCall(boolean success) {
    }

    @Override
    protected void checkStaturBar() {
        // From Lollipop on, the bar is tinted text_33 and light-status-bar mode is turned off;
        // older versions only get the text_AF tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mInflater = LayoutInflater.from(this);
        firstimg = videoPath;
        iv_firstimg.setDefaultImageResource(R.drawable.shape_defult_bg);
        iv_firstimg.setErrorImageResource(R.drawable.shape_defult_bg);
        // The view is first pointed at the video path itself; loadVideoScreenshot later points it
        // at the saved frame file.
        iv_firstimg.setImageResource(videoPath);
        // This grab also sets fileName, so if it finishes before the video upload does, getPicData
        // uploads this file as the cover and updataImage is not needed.
        loadVideoScreenshot(videoPath, iv_firstimg, 2);
        onClickPublish();
        onClickSelectorAdress();
        // The nearby search only runs when a longitude is stored in the preferences; an absent or
        // empty value leaves the tag layout empty.
        if (SPUtils.getInstance("com.pelvolor").getString("lon") != null && !SPUtils.getInstance("com.pelvolor").getString("lon").isEmpty()) {
            updateNearByView();
        }

    }

    /**
     * Looks up at most five places of the listed categories within 500 m of the stored
     * coordinates, and hands them to setFlowLayout when the async search answers.
     */
    private void updateNearByView() {

        // An empty keyword lets the category list alone choose the results, and the empty last
        // argument sets no city.
        PoiSearch.Query query = new PoiSearch.Query("", "汽车服务|汽车销售|汽车维修|摩托车服务|" +
                "餐饮服务|购物服务|生活服务|体育休闲服务|" +
                "医疗保健服务|住宿服务|风景名胜|商务住宅|" +
                "政府机构及社会团体|科教文化服务|" +
                "交通设施服务|金融保险服务|公司企业|" +
                "道路附属设施|地名地址信息|公共设施", "");
        query.setPageSize(5);//每页5个数据
        query.setPageNum(1);//当前第一页

        //构造 PoiSearch 对象，并设置监听
        PoiSearch poiSearch = new PoiSearch(this, query);
        // These locals shadow the lat and lng fields, so the search never changes the place that
        // will be published.
        double lng = Double.parseDouble(SPUtils.getInstance("com.pelvolor").getString("lon"));
        double lat = Double.parseDouble(SPUtils.getInstance("com.pelvolor").getString("lat"));
        // A stored 0 on either axis skips the search, and no listener is set.
        if (lat != 0 && lng != 0) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 500));
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // A null or empty result leaves the tag layout as it was.
                    if (poiResult != null && poiResult.getPois().size() > 0) {

                        mapNearbyInfos = new ArrayList<MapNearbyInfo>();
                        for (int k = 0; k < poiResult.getPois().size(); k++) {
                            PoiItem item = poiResult.getPois().get(k);
                            // Each place keeps its title as both display text and poi, plus its
                            // coordinates; a tag tap copies these into adress, lat and lng.
                            MapNearbyInfo mapNearbyInfo = new MapNearbyInfo(item.getTitle(), item.getSnippet());
                            mapNearbyInfo.setLongitude(item.getLatLonPoint().getLongitude());
                            mapNearbyInfo.setLatitude(item.getLatLonPoint().getLatitude());
                            mapNearbyInfo.setPoi(item.getTitle());
                            mapNearbyInfos.add(mapNearbyInfo);
                        }
                        setFlowLayout();
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {
                }
            });
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * Binds mapNearbyInfos to the tag layout and makes a tapped tag the place to publish.
     */
    private void setFlowLayout() {
        id_flowlayout.setAdapter(new TagAdapter<MapNearbyInfo>(mapNearbyInfos) {

            @Override
            public View getView(FlowLayout parent, int position, MapNearbyInfo s) {
                // Inflated against the flow layout for its layout params but not attached; the
                // returned view is handed back to the layout.
                TextView tv = (TextView) mInflater.inflate(R.layout.item_flowlayout, id_flowlayout, false);
                tv.setText(s.getPoi());
                return tv;
            }

            @Override
            public boolean setSelected(int position, MapNearbyInfo tag) {
                return true;
            }
        });
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped place also becomes the adress, lat and lng sent with the video.
                tv_adress.setText(mapNearbyInfos.get(position).getPoi());
                adress = mapNearbyInfos.get(position).getPoi();
                lat = mapNearbyInfos.get(position).getLatitude();
                lng = mapNearbyInfos.get(position).getLongitude();
                return true;
            }

        });
    }

    /**
     * Wires the publish button: after validation it opens the progress dialog and starts the video
     * upload, whose result drives getPicData.
     */
    private void onClickPublish() {
        // throttleFirst keeps only the first tap in each one-second window, so a double tap starts
        // one upload.
        RxView.clicks(bt_publish).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Checks run in order and stop at the first failure: empty trimmed caption, then
                // missing video path, then no network; each failure shows its own toast.
                if (et_content.getText().toString().trim().isEmpty()) {
                    UiUtils.showToast(PublishVideoActivity.this, getResources().getString(R.string.publish_hint_one));
                    return;
                }
                if (videoPath == null || videoPath.isEmpty()) {
                    UiUtils.showToast(PublishVideoActivity.this, getResources().getString(R.string.publish_hint_two));
                    return;
                }

                if (!SystemUtils.isConnectedAndToast(PublishVideoActivity.this)) {
                    return;
                }
                // Each tap re-registers this activity as the dismiss listener, so closing the
                // dialog in any way stops the uploads.
                if (upadaProgressDialog == null) {
                    upadaProgressDialog = new UpadaProgressDialog();
                }
                upadaProgressDialog.setOnDismissListener(PublishVideoActivity.this);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                upadaProgressDialog.setArguments(bundle);
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // was saved, where commit would throw.
                getSupportFragmentManager().beginTransaction().add(upadaProgressDialog, "tag").commitAllowingStateLoss();
                upadaProgressDialog.regain();
                // Both URLs are cleared so getPicData treats the first completed upload as the
                // video, not as the cover of an earlier attempt.
                videoPathOss = null;
                fileNameOss = null;
                ossService = initOss();
                // getPicData compares its successCount against the size of this list: one entry for
                // the video here, two for the cover upload later.
                ArrayList<UpdateFileResponse> picResponses = new ArrayList<>();
                UpdateFileResponse item = new UpdateFileResponse();
                picResponses.add(item);
                if (!videoPath.isEmpty()) {
                    // The object key is "video/", the stored user id and the current time in
                    // milliseconds, for example video/42/<millis>.
                    ossService.asyncPutImage("video/" + SPUtils.getInstance("com.pelvolor").getString("userId") + "/" + System.currentTimeMillis(), videoPath, 0, 1, picResponses);
                } else {
                    upadaProgressDialog.dismiss();
                }
            }
        });
    }

    /**
     * Hides the keyboard, then runs the permission and location checks before the place picker
     * opens; repeat taps within one second are dropped.
     */
    private void onClickSelectorAdress() {
        RxView.clicks(ly_selector).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                UiUtils.hideSoftInput(PublishVideoActivity.this, ly_selector);
                checkLocation();
            }
        });
    }

    private void checkLocation() {
        RxPermissions mRxPermissions = new RxPermissions(this);
        // The three permissions come back as one combined result. All granted goes on toward the
        // picker; a denial that can still be asked again shows the explanation dialog; a
        // never-ask-again denial points to system settings.
        mRxPermissions.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                .subscribe(permission -> {
                    if (permission.granted) {//获取权限成功
                        // With permission granted but location services off, the system settings
                        // open and the picker does not; the user must tap again after turning
                        // location on.
                        if (!isLocationEnabled()) {
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            UiUtils.showToast(PublishVideoActivity.this, "为保证更好的用户体验，请打开定位服务");
                            return;
                        }
                        // Request code 100 brings the picked place back to onActivityResult.
                        ARouter.getInstance().build("/app/module/selectorAdressActivity").navigation(PublishVideoActivity.this, 100);

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        showPermissionCheckDialog1();
                    } else {
                        openSettingSystemPermission(getResources().getString(R.string.tip_permission_tip));
                    }

                })
        ;
    }

    /**
     * Explains why location is needed; its positive button calls checkLocation again, which
     * re-requests the permissions.
     */
    private void showPermissionCheckDialog1() {
        DialogFactory.showAlertDialog(this,
                getResources().getString(R.string.tip_permission_location_) + "/" +
                        getResources().getString(R.string.tip_permission_read_phone_status_), getResources().getString(R.string.tip_permission_tip_1),
                getResources().getString(R.string.tip_permission_open), getResources().getString(R.string.cancal), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        checkLocation();
                    }

                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                });
    }

    /**
     * Used once the app can no longer ask for the permissions. The positive button opens this
     * app's permission settings; the negative one only closes the dialog.
     */
    private void openSettingSystemPermission(String tip) {
        DialogFactory.showAlertDialog(this, tip, getResources().getString(R.string.tip_permission_open), "取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionUtil.GoToSetting(PublishVideoActivity.this);
            }

        }, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });
        // The toast shows together with the dialog, and with the only caller it carries the same
        // tip text.
        UiUtils.showToast(this, getResources().getString(R.string.tip_permission_tip));
    }

    /**
     * 判断定位是否打开
     */
    private boolean isLocationEnabled() {
        // From KitKat on, location counts as enabled unless LOCATION_MODE is off, and a missing
        // setting counts as disabled. Before KitKat, any non-empty allowed-provider list counts as
        // enabled.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                int locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
                return locationMode != Settings.Secure.LOCATION_MODE_OFF;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /**
     * 初始化OSS上传服务
     */
    private OssService initOss() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_OSS_ACCESS_KEY_ID", "YOUR_OSS_ACCESS_KEY_SECRET");
        ClientConfiguration conf = new ClientConfiguration();
        // 15-second connect and socket timeouts, up to 8 parallel requests and 2 retries for a
        // failed request.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        // The endpoint is read from the pelvolor.ossEndpoint system property, with a built-in
        // default when the property is unset.
        OSSClient ossClient = new OSSClient(PublishVideoActivity.this, System.getProperty("pelvolor.ossEndpoint", "https://oss-cn-hangzhou.aliyuncs.com/"), credentialProvider, conf);
        // Passing this makes the activity receive getPicData and setProgresss for uploads made
        // through the returned service.
        return new OssService(ossClient, "sc-01", this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 from the place picker is handled, and only with result code 200;
        // missing coordinate extras become 0.
        switch (requestCode) {
            case 100:
                if (resultCode == 200) {
                    lng = data.getDoubleExtra("lon", 0);
                    lat = data.getDoubleExtra("lat", 0);
                    adress = data.getStringExtra("adress");
                    tv_adress.setText(adress);
                }
                break;
        }
    }

    @Override
    public void getPicData(int postion, ArrayList<UpdateFileResponse> responses, int successCount) {
        if (successCount == responses.size()) {
            // The stage logic and the view work run on the UI thread, whatever thread delivered
            // the result.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // No saved frame yet means this can only be the video: updataImage(1) grabs a
                    // frame and uploads it as the cover once it is saved.
                    if (fileName == null || fileName.isEmpty()) {
                        videoPathOss = responses.get(0).getUrl();
                        updataImage(1);
                    } else {
                        // Trace with the frame saved at start: the video finishes while
                        // videoPathOss is empty, so the URL goes there and the cover upload
                        // starts; the cover finishes while videoPathOss is set, so fileNameOss
                        // takes the URL and saveMemberVideo runs.
                        if (videoPathOss != null && !videoPathOss.isEmpty()) {
                            fileNameOss = responses.get(0).getUrl();
                        } else {
                            videoPathOss = responses.get(0).getUrl();
                        }
                        if (fileNameOss == null || fileNameOss.isEmpty()) {
                            ArrayList<UpdateFileResponse> picResponses = new ArrayList<>();
                            UpdateFileResponse item = new UpdateFileResponse();
                            picResponses.add(item);
                            picResponses.add(new UpdateFileResponse());
                            // The cover key mirrors the video key under "videoFirstimg/", and the
                            // file is the PNG named by fileName.
                            ossService.asyncPutImage("videoFirstimg/" + SPUtils.getInstance("com.pelvolor").getString("userId") + "/" + +System.currentTimeMillis(), FileUtils.getRootPath() + "/社仓" + "/" + fileName, 0, 2, picResponses);
                        } else {
                            saveMemberVideo(videoPathOss, fileNameOss);
                        }
                    }
                }
            });
        } else {
            // Fewer successes than entries ends the attempt: the dialog closes, and onDismiss then
            // stops the service, with no retry.
            if (upadaProgressDialog != null) {
                upadaProgressDialog.dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void setProgresss(long currentSize, long totalSize) {

        // Only the video upload moves the bar; once videoPathOss is set, progress from the cover
        // upload is ignored.
        if (upadaProgressDialog != null && (videoPathOss == null || videoPathOss.isEmpty())) {
            upadaProgressDialog.setProgress(currentSize, totalSize);
        }

    }

    /**
     * Grabs the frame nearest 2 microseconds into videoPath and saves it as a new PNG. For code 1
     * with the video URL already known, it uploads that PNG as the cover in a two-entry batch.
     */
    private void updataImage(int code) {
        RequestOptions requestOptions = RequestOptions.frameOf(2);
        // OPTION_CLOSEST picks the frame nearest the requested time rather than the nearest sync
        // frame.
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        // The transform passes the bitmap through unchanged; its cache key is built from the
        // package name plus a fixed suffix.
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        Glide.with(this).asBitmap().load(videoPath).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // A new millisecond-based name replaces any earlier fileName, so the cover upload
                // below sends this grab.
                fileName = System.currentTimeMillis() + ".png";
                // createOrExistsDir is called so the folder exists before saving; both branches
                // yield the same folder path.
                FileUtils.saveBitmapToFile(FileUtils.createOrExistsDir(FileUtils.getRootPath() + "/社仓") ? FileUtils.getRootPath() + "/社仓" : FileUtils.getRootPath() + "/社仓", bitmap, fileName);
                if (code == 1) {
                    if (fileName == null || fileName.isEmpty()) {
                        if (upadaProgressDialog != null) {
                            upadaProgressDialog.dismiss();
                        }
                    } else {
                        if (videoPathOss != null && !videoPathOss.isEmpty()) {
                            ArrayList<UpdateFileResponse> picResponses = new ArrayList<>();
                            UpdateFileResponse item = new UpdateFileResponse();
                            picResponses.add(item);
                            picResponses.add(new UpdateFileResponse());
                            ossService.asyncPutImage("videoFirstimg/" + SPUtils.getInstance("com.pelvolor").getString("userId") + "/" + +System.currentTimeMillis(), FileUtils.getRootPath() + "/社仓" + "/" + fileName, 0, 2, picResponses);
                        }
                    }

                }
            }
        });

    }

    private String firstimg;

    /**
     * Builds the request with HttpBusinessFactory, sends its token and param, and closes the
     * screen when the server answers with code 200.
     */
    private void saveMemberVideo(String videoPathOss, String fileNameOss) {
        JSONObject jsonObjectItem = null;
        try {
            // The place name is sent only when the show-address box is checked; lat and lng are
            // sent either way, 0 and 0 if no place was picked.
            jsonObjectItem = HttpBusinessFactory.saveMemberVideo(SPUtils.getInstance("com.pelvolor").getString("userId"), et_content.getText().toString().trim(), cb_view_adress.isChecked() ? adress : null, lat, lng, videoPathOss, fileNameOss);
            aesKey = AESUtil.loadKeyAES(jsonObjectItem.optString("aesKeyStr"));
        } catch (Exception e) {
            Logger.v(e.getMessage());
            e.printStackTrace();
        }
        // If building the request threw, jsonObjectItem is still null and no request is made.
        if (jsonObjectItem != null) {
            try {
                Logger.v("开始请求");
                // The call subscribes on a new thread, retries through RetryWithDelay, delivers on
                // the main thread and is bound to the activity lifecycle.
                RetrofitManager.getInstance().Apiservice().saveMemberVideo(jsonObjectItem.optString("token"), jsonObjectItem.optString("param")).subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> t) {
                                // Only code 200 shows the success toast and finishes the activity;
                                // other codes leave the screen open.
                                if (t.getCode() == 200) {
                                    UiUtils.showToastFree(PublishVideoActivity.this, "发布成功");
                                    PublishVideoActivity.this.finish();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // The dialog is closed before the error message is shown, which
                                // also stops the upload service through onDismiss.
                                if (upadaProgressDialog != null) {
                                    upadaProgressDialog.dismissAllowingStateLoss();
                                }
                                UiUtils.showToast(PublishVideoActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                if (upadaProgressDialog != null) {
                                    upadaProgressDialog.dismissAllowingStateLoss();
                                }
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            } catch (Exception e) {
                Logger.v(e.getMessage());
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every dismissal of the progress dialog, including those this class makes after failure
        // or completion, calls setStop on the latest upload service.
        if (ossService != null) {
            ossService.setStop();
        }
    }

    /**
     * Grabs the frame nearest frameTimeMicros (2 from initViews), saves it as a PNG and shows that
     * file in imageView. Setting fileName here is what lets getPicData skip updataImage's second
     * grab.
     */
    public void loadVideoScreenshot(String videourl,
                                    final RemoteImageView imageView,
                                    long frameTimeMicros) {

        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    messageDigest.update((getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        Glide.with(this)
                .asBitmap()
                .load(videourl)
                .apply(requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        fileName = System.currentTimeMillis() + ".png";
                        FileUtils.saveBitmapToFile(FileUtils.createOrExistsDir(FileUtils.getRootPath() + "/社仓") ? FileUtils.getRootPath() + "/社仓" : FileUtils.getRootPath() + "/社仓", bitmap, fileName);
                        imageView.setImageResource(FileUtils.getRootPath() + "/社仓" + "/" + fileName);
                    }
                });

    }
}
