/*
 * Shows a full-width dialog anchored to the bottom of the screen, with five reason rows and a
 * close icon. Tapping a row passes that row's trimmed text to the completed callback registered
 * with setSelector, then dismisses the dialog; the close icon dismisses without calling back.
 * setSelector has to be called before the user taps, because with no callback set a tap neither
 * reports nor closes. The width is set in onCreateView and again in onStart, after the dialog is
 * shown.
 */
package com.pelvolor.mouble.general;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelvolor.R;
import com.luck.picture.lib.tools.ScreenUtils;

public class CanOrderReasonDialog extends DialogFragment implements View.OnClickListener{

    private ImageView iv_close;
    private TextView tv_reason_one;
    private TextView tv_reason_two;
    private TextView tv_reason_three;
    private TextView tv_reason_four;
    private TextView tv_reason_five;
    /**
     * Receiver of the picked reason. It stays null until setSelector is called.
     */
    private completed completed;

    @SuppressLint("NonConstantResourceId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with the container supplied for its layout parameters, but it is
        // not attached to it; the DialogFragment attaches the returned view itself.
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.dialog_cancle_order_reason, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Full screen width with content height, pinned to the bottom, using the window
                // animation from mypopwindow_anim_style.
                window.setLayout(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.mypopwindow_anim_style);
            }
        }
        // initView runs before the view is returned, so the row listeners exist by the time the
        // dialog can be tapped.
        initView(view);
        return view;
    }

    private void initView(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        tv_reason_one = view.findViewById(R.id.tv_reason_one);
        tv_reason_two = view.findViewById(R.id.tv_reason_two);
        tv_reason_three = view.findViewById(R.id.tv_reason_three);
        tv_reason_four = view.findViewById(R.id.tv_reason_four);
        tv_reason_five = view.findViewById(R.id.tv_reason_five);
        tv_reason_one.setOnClickListener(this);
        tv_reason_two.setOnClickListener(this);
        tv_reason_three.setOnClickListener(this);
        tv_reason_four.setOnClickListener(this);
        tv_reason_five.setOnClickListener(this);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate, before the dialog is built, so that it takes effect;
        // STYLE_NO_TITLE drops the dialog's title area.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.popwindowDialog);

    }
    /**
     * super.onStart shows the dialog first, and the width is then reset to the display's pixel
     * width, overriding what the window had after onCreateView.
     */
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            dialog.getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Callback for the chosen reason. Its argument is the displayed text of the tapped row with
     * surrounding whitespace trimmed.
     */
    public interface completed {
        void completed(String reason);
    }

    @SuppressLint({"NonConstantResourceId", "NonConstantResourceId", "NonConstantResourceId", "NonConstantResourceId", "NonConstantResourceId"})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reason_one:
                if (completed != null) {
                    completed.completed(tv_reason_one.getText().toString().trim());
                    dismiss();
                }
                break;
            case R.id.tv_reason_two:
                if (completed != null) {
                    completed.completed(tv_reason_two.getText().toString().trim());
                    dismiss();
                }
                break;
            case R.id.tv_reason_three:
                if (completed != null) {
                    completed.completed(tv_reason_three.getText().toString().trim());
                    dismiss();
                }
                break;
            case R.id.tv_reason_four:
                if (completed != null) {
                    completed.completed(tv_reason_four.getText().toString().trim());
                    dismiss();
                }
                break;
            case R.id.tv_reason_five:
                if (completed != null) {
                    completed.completed(tv_reason_five.getText().toString().trim());
                    dismiss();
                }
                break;
            default:
                break;
        }

    }
    /**
     * Replaces any earlier listener, and passing null makes the rows ignore taps again. It can be
     * called before or after the dialog is shown.
     */
    public void setSelector(completed listener) {
        completed = listener;
    }
}
