/*
 * Shows the member's promotion QR code and lets the user save it to device storage. On start,
 * findMemberEwmByPhone sends an encrypted request built from the stored phone number; a 200 reply
 * gives the image URL, which is shown and kept in path. The save button, throttled to one tap per
 * second, asks for storage permissions. Once they are granted, the device is online and path is
 * known, it opens a progress dialog and downloads the URL through an OssService into a folder
 * under the storage root. The service reports back through setProgresss and downCall, which update
 * and close the dialog and ask the media scanner to index the file.
 */
package com.pelvolor.mouble.mine;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.UpdateFileResponse;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.http.OssService;
import com.pelvolor.mouble.general.DialogFactory;
import com.pelvolor.mouble.general.UpadaProgressDialog;
import com.pelvolor.wight.RemoteImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.FileUtils;
import ygg.supper.utils.PermissionUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class MineQrActivity extends BaseTitleActivity implements OssService.picResultCallback {


  @BindView(R.id.iv_qr)
  RemoteImageView iv_qr;
  @BindView(R.id.save_img)
  Button save_img;
/**
 * path is set only by a successful QR request; fileName is chosen at each save and read again in
 * downCall to build the scanned file's URI.
 */
String path,fileName;
  private UpadaProgressDialog upadaProgressDialog;
  /**
   * Created anew for each save and kept so the dialog's dismiss listener can stop that download.
   */
  OssService ossService;
  @Override
  protected int getLayoutId() {
    return R.layout.activity_mine_qr;
  }

  @Override
  protected void setTitleLayout() {
    title_name.setText("我的推广二维码");
  }

  @Override
  protected void checkStaturBar() {
    // From Lollipop on, the status bar gets one colour with light-status-bar mode off; older
    // versions get a different colour.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
      StaturBarColorUtil.setLightStatusBar(this, false);
    } else {
      StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
    }
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // Transparent placeholder and error images keep the area empty until the QR URL loads.
    iv_qr.setDefaultImageResource(R.drawable.shape_transparent);
    iv_qr.setErrorImageResource(R.drawable.shape_transparent);
    findMemberEwmByPhone();
    save_imgClick();
  }

  private void save_imgClick() {
    RxView.clicks(save_img)
            //防止重复点击，1秒内只响应一次
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(new Action1<Void>() {
              @Override
              public void call(Void aVoid) {
                initPersimiss();
              }
            });
  }
  /**
   * requestEachCombined emits one result for both permissions, and it counts as granted only when
   * both are.
   */
  private void initPersimiss() {
    RxPermissions rxPermissions = new RxPermissions(this);
    rxPermissions
            .requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(permission -> {
              if (permission.granted) {
                if (SystemUtils.isConnectedAndToast(MineQrActivity.this)){
                  // path stays null until the QR request succeeds, and until then saving does
                  // nothing.
                  if (path!= null && !path.isEmpty()){
                    // The dialog is created once and reused, and its dismiss listener is set again
                    // each time.
                    if (upadaProgressDialog == null){
                      upadaProgressDialog = new UpadaProgressDialog();
                    }
                    upadaProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                      @Override
                      public void onDismiss(DialogInterface dialog) {
                        if (ossService != null){
                          ossService.setStop();
                        }
                      }
                    });
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",1);
                    upadaProgressDialog.setArguments(bundle);
                    // commitAllowingStateLoss lets the dialog be added even after the activity
                    // state was saved, where commit would throw.
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(upadaProgressDialog, "tag")
                            .commitAllowingStateLoss();
                    upadaProgressDialog.regain();
                    ossService = initOss();
                    // A millisecond timestamp gives each save its own file name.
                    fileName = System.currentTimeMillis() +".png";
                    // createOrExistsDir makes sure the folder exists before the download writes
                    // into it.
                    ossService.downFile(path, FileUtils.createOrExistsDir(FileUtils.getRootPath() + "/社仓")?FileUtils.getRootPath()+"/社仓":FileUtils.getRootPath()+"/社仓", fileName);
                  }
                }
              } else {
                // Oups permission denied
                if (permission.shouldShowRequestPermissionRationale) {
                  // The user denied but may still be asked, so an explanation dialog is shown
                  // whose confirm button requests the permissions again.
                  showPermissionCheckDialog();
                } else {
                  // Here the system will not show the request again, so the dialog offers a way to
                  // the app's settings screen.
                  openSettingSystemPermission(getResources().getString(
                          R.string.tip_permission_camera_storage));
                }
              }
            });
  }
  /**
   * Shows an alert with one button that opens the app's permission settings and one that only
   * closes it, and also shows a toast.
   */
  private void openSettingSystemPermission(String content) {

    DialogFactory.showAlertDialog(this, content, getResources().getString(
            R.string.tip_permission_open), "", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        PermissionUtil.GoToSetting(MineQrActivity.this);
      }
    }, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
      }
    });
    UiUtils.showToast(this, getResources().getString(R.string.tip_permission_tip));
  }

  private void showPermissionCheckDialog() {
    DialogFactory.showAlertDialog(this, getResources().getString(R.string.tip_permission_storage_), getResources().getString(R.string.tip_permission_tip_1),
            getResources().getString(R.string.tip_permission_open), getResources().getString(R.string.cancal),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                initPersimiss();
              }
            }, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
              }
            });

  }
  /**
   * Builds the OSS client used for the download; the endpoint comes from the pelvolor.ossEndpoint
   * system property when it is set, and otherwise from a built-in default.
   */
  private OssService initOss() {
    OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");


    ClientConfiguration conf = new ClientConfiguration();
    conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
    conf.setSocketTimeout(15 * 1000); // socket超时15秒
    conf.setMaxConcurrentRequest(8); // 最大并发请求数
    conf.setMaxErrorRetry(2); // 失败后最大重试次数
    OSS oss = new OSSClient(this, System.getProperty("pelvolor.ossEndpoint", "https://oss-cn-hangzhou.aliyuncs.com/"), credentialProvider, conf);
    // This activity is passed as the callback receiver, so setProgresss and downCall get the
    // download's progress and result.
    return new OssService(oss, "sc-01", MineQrActivity.this);
  }
  SecretKeySpec aesKey1 = null;
  //获取用户推广二维码
  private void findMemberEwmByPhone() {
    if (SystemUtils.isConnectedAndToast(this)){
      JSONObject jsonObject = null;
      try {
        // The request is built from the phone number saved in preferences; if HttpBusinessFactory
        // throws, jsonObject stays null and no request or progress dialog follows.
        jsonObject = HttpBusinessFactory.findMemberDetailByPhone(SPUtils.getInstance("com.pelvolor").getString("phone"));
        aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (jsonObject != null){
        // Shown only once a request is sent; both OnFail and OnCompleted close it.
        showProgressDialog();
        RetrofitManager.getInstance()
                .Apiservice()
                .findMemberEwmByPhone(jsonObject.optString("token"), jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15 * 1000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                  @Override
                  public void OnSuccess(BaseEntity<String> response) {
                    if (response.getCode() == 200){
                      // The reply data is used as is, as the image URL; it is kept for saving and
                      // loaded into the view.
                      path = response.getData();
                      iv_qr.setImageResource(response.getData());
                    }
                  }

                  @Override
                  public void OnFail(ExceptionHandle.ResponeThrowable exception) {
                    dismissProgressDialog();
                    UiUtils.showToast(MineQrActivity.this, exception.message);
                  }

                  @Override
                  public void OnCompleted() {
                    dismissProgressDialog();
                  }

                  @Override
                  public void OnDisposable(Disposable disposable) {

                  }
                });
      }
    }
  }

  @Override
  public void getPicData(int position, ArrayList<UpdateFileResponse> mUpdateFileResponse, int type) {

  }

  /**
   * Forwards download progress to the dialog; calls that come before the dialog exists are
   * ignored.
   */
  @Override
  public void setProgresss(long progress, long max){
    if (upadaProgressDialog != null){
      upadaProgressDialog.setProgress(progress, max);

    }
  }

  @Override
  public void downCall(boolean success) {
    // Posted to the UI thread because the toast, the broadcast and the dialog change must run
    // there, whatever thread the service calls from.
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (success){
          UiUtils.showToastFree(MineQrActivity.this,"保存成功");
          // The scan broadcast asks the media scanner to index the saved file so it shows up in
          // media apps; the path repeats the folder and fileName used for the download.
          Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
          Uri uri = Uri.fromFile(new File(FileUtils.getRootPath()+"/社仓/"+fileName));
          intent.setData(uri);
          sendBroadcast(intent);
        }else {
          UiUtils.showToastFree(MineQrActivity.this,"下载失败");
        }

        // Closes the dialog on success and on failure; allowing state loss avoids an exception if
        // the activity has already saved its state.
        upadaProgressDialog.dismissAllowingStateLoss();
      }
    });

  }
}
