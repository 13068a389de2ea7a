/*
 * Bottom-sheet dialog that lets the user record a new video or pick one from the gallery, then
 * opens the publish-video screen with the chosen file. Each button passes a type to initPersimiss:
 * 1 means record and 2 means gallery. initPersimiss asks for camera and storage permissions
 * together. When they are granted, it runs shootVideo or updateVideo through PictureSelector. Both
 * branches forward the first result's path and bucket id through ARouter and close this dialog. A
 * denial leads either to a rationale dialog that asks again, or to a prompt to open system
 * settings.
 */
package com.pelvolor.mouble.general;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.List;

import ygg.supper.net.GlideEngine;
import ygg.supper.utils.PermissionUtil;
import ygg.supper.utils.UiUtils;

/**
 * <p>Description:发布摄像dialog
 */
public class PublishVideoDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView iv_shoot_video;  //拍摄视频
    private TextView iv_updae_video; //从相册那上传

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(inflater.getContext()).inflate(R.layout.fragment_publish_video, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window is first set to match parent, then to the screen width, anchored at the
        // bottom with a slide animation style. onStart later narrows the width to 85% of the
        // display.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setLayout(ScreenUtils.getScreenWidth(getActivity()), WindowManager.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.mypopwindow_anim_style);
            }
        }
        iv_shoot_video = v.findViewById(R.id.iv_shoot_video);
        iv_updae_video = v.findViewById(R.id.iv_updae_video);
        iv_shoot_video.setOnClickListener(this);
        iv_updae_video.setOnClickListener(this);
        return v;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.popwindowDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // onStart runs after onCreateView, so this 85% width replaces the full width set
            // there, while the bottom gravity stays.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_shoot_video:
                // Type 1 selects recording. Any other value, including 2, selects the gallery in
                // initPersimiss.
                initPersimiss(1);
                break;
            case R.id.iv_updae_video:
                  initPersimiss(2);
                break;
        }
    }

    private void shootVideo() {
        // Opens the camera in video mode and limits a recording to between 5 and 180 seconds.
        // Previews are turned off.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .videoMaxSecond(180)
                .videoMinSecond(5)
                .isPreviewEggs(false)
                .isPreviewImage(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Reads only the first item of the result list. The real path is used when
                        // it is non-null and non-empty; otherwise getPath is used. The bucket id
                        // is passed as videoId.
                        ARouter.getInstance().build("/app/module/publishVideoActivity")
                                .withString("videoPath", (result.get(0).getRealPath()!=null&&!result.get(0).getRealPath().isEmpty())?result.get(0).getRealPath():result.get(0).getPath())
                                .withLong("videoId", result.get(0).getBucketId())
                                .navigation(getActivity());
                        getDialog().dismiss();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the camera also closes this dialog, so the user returns to
                        // the calling screen.
                        getDialog().dismiss();
                    }
                });
    }


    private void updateVideo() {
        // Opens the gallery for videos only, with the same 5 to 180 second limits, a single
        // selection, no camera tile and no cropping.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .videoMaxSecond(180)
                .videoMinSecond(5)
                .isCamera(false)
                .isPreviewEggs(false)
                .isPreviewImage(false)
                .isEnableCrop(false)
                .maxSelectNum(1)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Before navigating, a confirmation alert asks whether the watermark has
                        // been removed from the video, since review fails otherwise. Navigation
                        // happens only on the confirm button. The alert is built with the
                        // activity, not this dialog.
                        DialogFactory.showAlertDialog(getActivity(), null, "请确认您上传的视频是否已去除水印，否则会导致视频审核不通过", "确定", "取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Like the camera branch, this prefers the real path and falls
                                // back to getPath when it is empty.
                                ARouter.getInstance().build("/app/module/publishVideoActivity")
                                        .withString("videoPath", (result.get(0).getRealPath()!=null&&!result.get(0).getRealPath().isEmpty())?result.get(0).getRealPath():result.get(0).getPath())
                                        .withLong("videoId", result.get(0).getBucketId())
                                        .navigation(getActivity());
                                dialog.dismiss();
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        // This dialog closes as soon as the alert is shown, whatever the user
                        // answers there.
                        getDialog().dismiss();
                    }

                    @Override
                    public void onCancel() {
                        getDialog().dismiss();
                    }
                });
    }

    /**
     * 申请动态获取权限
     */
    private void initPersimiss(int type) {
        // requestEachCombined merges the three results into one Permission. It is granted only if
        // all three are granted. shouldShowRequestPermissionRationale is set when at least one was
        // denied but can still be asked for again. Otherwise at least one is permanently denied,
        // and the user is sent to settings.
        new RxPermissions(getActivity()).requestEachCombined(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        if(type==1){//拍摄
                            shootVideo();
                        }else{
                            updateVideo();
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Shows an explanation first. Its confirm button calls initPersimiss again
                        // with the same type, so a user can be asked repeatedly until they grant
                        // or cancel.
                        showPermissionCheckDialog(type);
                    } else {
                        openSettingSystemPermission(getActivity().getResources().getString(R.string.tip_permission_camera_storage));
                    }
                });
    }

    /**
     * 打开系统设置
     */
    private void openSettingSystemPermission(String hintMsg) {
        // The positive button opens the app's system settings. The negative label is passed as "",
        // and that button only closes the alert.
        DialogFactory.showAlertDialog(getActivity(),
                hintMsg,
                getActivity().getResources().getString(R.string.tip_permission_open),
                "",
                (dialog, which) -> {
                    PermissionUtil.GoToSetting(getActivity());
                },
                (dialog, which) -> {
                    dialog.dismiss();
                });
        // The toast is shown immediately alongside the alert, not after the user answers it.
        UiUtils.showToast(getActivity(), getActivity().getResources().getString(R.string.tip_permission_tip));
    }

    /**
     * 显示权限说明的窗口
     */
    private void showPermissionCheckDialog(int type) {
        DialogFactory.showAlertDialog(getActivity(),
                getActivity().getResources().getString(R.string.tip_permission_storage_),
                getActivity().getResources().getString(R.string.tip_permission_tip_1),
                getActivity().getResources().getString(R.string.tip_permission_open),
                getActivity().getResources().getString(R.string.cancal),
                (dialog, which) -> {
                    dialog.dismiss();
                    initPersimiss(type);
                },
                (dialog, which) -> {
                    dialog.dismiss();
                });
    }
}
