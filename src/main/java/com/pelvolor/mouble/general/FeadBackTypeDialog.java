/*
 * Bottom dialog fragment offering five feedback reasons; tapping one hands its trimmed text to the
 * listener from setSelector and closes the dialog. onCreate applies the no-title style before any
 * dialog exists. onCreateView inflates the layout, sizes and anchors the window, and wires the
 * five TextViews to this class's onClick. onStart then sets the width once more from the display
 * metrics. setSelector has to be called before a tap, because while no listener is set a tap does
 * nothing, not even dismiss.
 */
package com.pelvolor.mouble.general;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelvolor.R;
import com.luck.picture.lib.tools.ScreenUtils;

/**
 * 反馈类型选择
 */


public class FeadBackTypeDialog extends DialogFragment implements  View.OnClickListener {
    /**
     * Receives the chosen reason. It is null until setSelector is called, and while it is null
     * every reason tap is ignored.
     */
    private completed completed;
    private TextView tv_reason_one;
    private TextView tv_reason_two;
    private TextView tv_reason_three;
    private TextView tv_reason_four;
    private TextView tv_reason_five;

    /**
     * Sizes the window before returning the view, and the window is then reset to screen width,
     * anchored at the bottom, with the popup animation style.
     */
    @Override
    public View  onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //在这里进行自定义布局，自定义布局里面可以包含控件，也可以使用已创建的布局文件
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.dialog_fead_back_type, container, false);
        // 需要一个DisplayMetrics对象,因为这个类包含屏幕尺寸等等一系列的信息。
        DisplayMetrics dm = new DisplayMetrics();
        //然后，通过getWindowManager()设置获取默认的display，然后获取display的getMatrics。
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //getDialog()获取Fragment里面的Dialog对象，设置宽度铺满、高度自适应
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (getDialog() != null) {
            //获取getDialog()对话框
            Window window = getDialog().getWindow();
            if (window != null) {
                //屏幕宽度、底部弹出并设置动画
                window.setLayout(ScreenUtils.getScreenWidth(getActivity()), ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.mypopwindow_anim_style);
            }
        }

        // Views are bound only after inflation, and onClick reads these TextView fields, so this
        // call must stay before any tap can happen.
        initView(view);
        return view;
    }

    private void initView(View view) {
        tv_reason_one=view.findViewById(R.id.tv_reason_one) ;
        tv_reason_two=view.findViewById(R.id.tv_reason_two) ;
        tv_reason_three=view.findViewById(R.id.tv_reason_three) ;
        tv_reason_four=view.findViewById(R.id.tv_reason_four) ;
        tv_reason_five=view.findViewById(R.id.tv_reason_five) ;
        tv_reason_one.setOnClickListener(this);
        tv_reason_two.setOnClickListener(this);
        tv_reason_three.setOnClickListener(this);
        tv_reason_four.setOnClickListener(this);
        tv_reason_five.setOnClickListener(this);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the dialog is built, for the no-title flag and
        // the popwindowDialog theme to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.popwindowDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Runs after onCreateView, so this is the last width applied: the default display's
            // widthPixels, for example 1080 on a 1080-pixel-wide screen.
            dialog.getWindow().setLayout( dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        // Each case sends the tapped view's text after trim(), so a label " Other " arrives as
        // "Other". dismiss() happens only inside the null check.
        switch (view.getId()) {
            case R.id.tv_reason_one:
               if (completed!=null){
                   completed.completed(tv_reason_one.getText().toString().trim());
                   dismiss();
               }
               break;
            case R.id.tv_reason_two:
                if (completed!=null){
                    completed.completed(tv_reason_two.getText().toString().trim());
                    dismiss();
                }
                break;
            case R.id.tv_reason_three:
                if (completed!=null){
                    completed.completed(tv_reason_three.getText().toString().trim());
                    dismiss();
                }
                break;
            case R.id.tv_reason_four:
                if (completed!=null){
                    completed.completed(tv_reason_four.getText().toString().trim());
                    dismiss();
                }
                break;
            case R.id.tv_reason_five:
                if (completed!=null){
                    completed.completed(tv_reason_five.getText().toString().trim());
                    dismiss();
                }
                break;
        }
    }

    /**
     * 监听选择结果
     *
     * @param completed
     */
    public void setSelector(FeadBackTypeDialog.completed completed) {
        this.completed = completed;
    }

    /**
     * Callback contract receiving the chosen reason string.
     */
    public interface completed {
        void completed(String reason);
    }
}
