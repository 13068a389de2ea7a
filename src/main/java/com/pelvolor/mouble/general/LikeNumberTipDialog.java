/*
 * Centered tip dialog that shows a user's like total, built from fragment arguments, and closes on
 * its single button. onCreate sets the no-title MyDialog style, onCreateView inflates the layout
 * and fills the text, and onStart resizes the window to 85% of the display width.
 */
package com.pelvolor.mouble.general;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelvolor.R;

/**
 * 获赞数提示
 */


public class LikeNumberTipDialog extends DialogFragment implements View.OnClickListener {
    private completed completed;

    @Override
    public View  onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //在这里进行自定义布局，自定义布局里面可以包含控件，也可以使用已创建的布局文件
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.dialog_like_number_tip, container, false);
        Button mSureBtn = view.findViewById(R.id.positive_button);
        mSureBtn.setOnClickListener(this);
        TextView tv_start_number=view.findViewById(R.id.tv_start_number);
        if (getArguments()!=null){
            // The text is username, then the 共获赞 label, then starnum, each read as a String. A
            // missing key gives null, which string concatenation prints as "null".
            tv_start_number.setText(getArguments().getString("username")+"共获赞"+getArguments().getString("starnum"));
        }
        return view;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 85% of widthPixels, truncated by the int cast: 1080 pixels gives 918.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The positive button only dismisses the dialog.
            case R.id.positive_button:
              dismiss();
                break;
        }
    }

    /**
     * 监听选择结果
     */
    public void setSelector(LikeNumberTipDialog.completed completed) {
        this.completed = completed;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    public interface completed {
        void completed(String reason);
    }
}
