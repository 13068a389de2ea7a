/*
 * Builds a bottom-anchored dialog from a layout with male, female and cancel views. The Builder
 * collects a listener for each of the first two; create() then inflates the layout, wires each
 * view through bind, and sizes the window to the full screen width at its content's height with a
 * slide animation. A tap on any view first calls its listener, if one was set, and then dismisses
 * the dialog.
 */
package com.pelvolor.mouble.general;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.pelvolor.R;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 选择性别弹窗
 */
public class SelectorSexDialog extends Dialog {
    public SelectorSexDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Builds a bottom dialog with 男, 女 and a cancel option.
     */
    public static class Builder {
        private Context context;
        private DialogInterface.OnClickListener maleClickListener;
        private DialogInterface.OnClickListener femaleClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 设置"男"回调
         */
        public Builder setCamera(DialogInterface.OnClickListener listener) {
            this.maleClickListener = listener;
            return this;
        }

        /**
         * 设置"女"回调
         */
        public Builder setPhone(DialogInterface.OnClickListener listener) {
            this.femaleClickListener = listener;
            return this;
        }

        public SelectorSexDialog create() {
            // Each call to create, and so each call to show, builds a new dialog; a listener set
            // on the Builder afterwards is not seen by dialogs already made.
            final SelectorSexDialog dialog = new SelectorSexDialog(context, R.style.popwindowDialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_selector_sex, null);
            dialog.setCancelable(true);
            // The which code tells a shared listener which view was tapped: BUTTON_POSITIVE for 男
            // and BUTTON_NEGATIVE for 女. Cancel passes a null listener and only dismisses.
            bind(dialog, layout.findViewById(R.id.tv_male), maleClickListener, DialogInterface.BUTTON_POSITIVE);
            bind(dialog, layout.findViewById(R.id.tv_female), femaleClickListener, DialogInterface.BUTTON_NEGATIVE);
            bind(dialog, layout.findViewById(R.id.cancle), null, DialogInterface.BUTTON_NEUTRAL);
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ScreenUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.mypopwindow_anim_style);
            }
            return dialog;
        }

        private static void bind(final SelectorSexDialog dialog, View view, final DialogInterface.OnClickListener listener, final int which) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener is skipped, so a view with no callback still closes the
                    // dialog.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }

        public SelectorSexDialog show() {
            SelectorSexDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
