/*
 * Shows a promotional gift dialog for new users. The dialog opens the goods detail page for the
 * goods id passed in its arguments when the gift image is tapped, and closes when the delete image
 * is tapped. onCreateView reads the arguments and wires the clicks. onStart sizes the window once
 * the dialog exists.
 */
package com.pelvolor.mouble.general;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;

/**
 * <p>Description:新用户专属 dialog
 */
public class NewUserGiftDialog extends DialogFragment implements View.OnClickListener {
      private ImageView iv_delete_new_user_gift,iv_new_user_gift;
      /**
       * Goods id read from the "new_goodId" argument. It stays 0 when there are no arguments or
       * the key is missing, and 0 is then sent on as goodsId.
       */
      private int new_goodId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(inflater.getContext()).inflate(R.layout.dialog_new_user_gift, container, false);
        iv_delete_new_user_gift = v.findViewById(R.id.iv_delete_new_user_gift);
        iv_new_user_gift = v.findViewById(R.id.iv_new_user_gift);
        iv_delete_new_user_gift.setOnClickListener(this);
        iv_new_user_gift.setOnClickListener(this);
        if(getArguments()!=null){
           new_goodId =  getArguments().getInt("new_goodId",0);

        }
        return v;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.MyDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // onStart runs after the dialog has been created, so getDialog() is set here. The
            // width becomes 70% of the display width, for example 756 px on a 1080 px wide screen,
            // and the height wraps the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.7), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_delete_new_user_gift:
                dismiss();
                break;
            case R.id.iv_new_user_gift:
                // Routes to the goods detail activity with the stored goods id, type 1 and the
                // new-user-gift flag, then closes this dialog.
                ARouter.getInstance()
                        .build("/app/module/mallGoodDetailActivity")
                        .withInt("goodsId", new_goodId)
                        .withInt("type", 1)
                        .withBoolean("isNewUserGift", true)
                        .navigation(getActivity());
                dismiss();
                break;
        }
    }

    public interface completed {
        void completed(String value);
    }

    /**
     * Callback holder settable through setSelector; nothing in this class calls it.
     */
    private NewUserGiftDialog.completed completed;

    public void setSelector(NewUserGiftDialog.completed completed) {
        this.completed = completed;
    }

}
