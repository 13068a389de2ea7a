/*
 * Builds a bottom dialog for picking an image, with a camera option and a cancel button. Builder
 * stores the context and the listeners through its chained setters. create inflates the layout and
 * wires the buttons, and show calls create and then shows the result. The camera button calls its
 * listener, if one is set, with the dialog and BUTTON_POSITIVE, and then closes the dialog.
 */
package com.pelvolor.mouble.general;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolor.R;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 选择相机相册弹窗
 */
public class SelectorImgDialog extends Dialog {
    public SelectorImgDialog(Context context) {
        super(context);
    }

    public SelectorImgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Each setter returns the builder itself, so calls can be chained before create or show.
     */
    public static class Builder {
        private Context context;
        private View contentView;

        private DialogInterface.OnClickListener cameraButtonClickListener;
        private DialogInterface.OnClickListener photoButtonClickListener;

        /**
         * 构造方法
         */
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置内容View
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * 设置相机回调
         */
        public Builder setCamera(DialogInterface.OnClickListener listener) {
            this.cameraButtonClickListener = listener;
            return this;
        }

        /**
         * 设置相册回调
         */
        public Builder setPhone(DialogInterface.OnClickListener listener) {
            this.photoButtonClickListener = listener;
            return this;
        }

        /**
         * 创建dialog
         */
        public SelectorImgDialog create() {
            // Every create call builds a new dialog, so calling show twice opens two separate
            // dialogs.
            final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Uses the popwindowDialog theme and is made cancelable, so the back key closes it.
            final SelectorImgDialog dialog = new SelectorImgDialog(context, R.style.popwindowDialog);
            View layout = inflater.inflate(R.layout.dialog_selector_img, null);
            dialog.setCancelable(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.addContentView(layout, layoutParams);
            TextView tv_camera = layout.findViewById(R.id.tv_camera);
            tv_camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no camera listener set, a tap only closes the dialog.
                    if (cameraButtonClickListener != null) {
                        cameraButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                    dialog.dismiss();
                }

            });
            TextView tv_cancle = layout.findViewById(R.id.cancle);
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    dialog.dismiss();
                }
            });
            // add a contentView to the dialog
            dialog.setContentView(layout);
            // The context passed to the Builder must be an Activity, because the next line casts
            // it; any other context throws ClassCastException here.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // 设置窗口位置
            Window window = dialog.getWindow();
            if (window != null) {
                // Full screen width and content height, anchored to the bottom and using the slide
                // animation style.
                window.setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
                window.setWindowAnimations(R.style.mypopwindow_anim_style); // 添加动画
            }

            return dialog;
        }

        /**
         * 显示dialog
         */
        public SelectorImgDialog show() {
            // Returns the dialog that is already showing, so the caller can dismiss it later.
            SelectorImgDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
