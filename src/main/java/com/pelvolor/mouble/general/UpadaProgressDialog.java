/*
 * Shows an upload or download progress bar that any thread can drive. setProgress and regain post
 * to a main-thread Handler, which stores the percentage and draws it only while the view exists.
 * onCreateView draws the stored value, so progress sent before the view is built is not lost.
 * Dismissing the dialog forwards to the listener set with setOnDismissListener.
 */
package com.pelvolor.mouble.general;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelvolor.R;

/**
 * 上传/下载进度弹框（参数 type：0 上传，1 下载）。关闭弹框时通知 OnDismissListener（调用方借此停止传输）。
 */
public class UpadaProgressDialog extends DialogFragment {
    private DialogInterface.OnDismissListener onDismissListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tv_title;
    private ProgressBar progress_bar;
    private TextView tv_progress;
    /**
     * 当前百分比；进度可能在界面创建前到达，界面创建时再显示
     */
    private int percent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme for the no-title style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_upada_progress, container, false);
        if (getDialog() != null) {
            // Taps outside the dialog do not close it.
            getDialog().setCanceledOnTouchOutside(false);
        }
        tv_title = view.findViewById(R.id.tv_title);
        progress_bar = view.findViewById(R.id.progress_bar);
        tv_progress = view.findViewById(R.id.tv_progress);
        // Only type 1 shows the download title; a missing argument or any other value shows the
        // upload title.
        if (getArguments() != null && getArguments().getInt("type") == 1) {
            tv_title.setText("正在下载...");
        } else {
            tv_title.setText("正在上传...");
        }
        showProgress();
        return view;
    }

    /**
     * 进度归零（每次重新显示前调用）
     */
    public void regain() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread after anything already posted, so updates queued earlier
                // cannot overwrite the reset.
                percent = 0;
                showProgress();
            }
        });
    }

    /**
     * 更新进度，可在任意线程调用
     */
    public void setProgress(long currentSize, long totalSize) {
        // Integer percent of bytes done: for example, 512 of 2048 gives 25. A totalSize of 0 or
        // less gives 0 instead of dividing by zero.
        final int value = totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                percent = value;
                showProgress();
            }
        });
    }

    private void showProgress() {
        // progress_bar is null before onCreateView and after onDestroyView, so at those times the
        // value is only stored.
        if (progress_bar != null) {
            progress_bar.setProgress(percent);
            tv_progress.setText(percent + "%");
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tv_title = null;
        progress_bar = null;
        tv_progress = null;
    }
}
