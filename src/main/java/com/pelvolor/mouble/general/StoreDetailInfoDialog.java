/*
 * Displays a read-only card of store details taken from the fragment's arguments, building each
 * row by putting a fixed caption in front of one string argument. The only interaction is the
 * positive button, which dismisses the card. onStart sizes the window to 85% of the display width.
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
 * 店铺信息：店铺名、三项评分、掌柜、开店时间、所在地和店铺简介，取自调用方传入的参数。
 */
public class StoreDetailInfoDialog extends DialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.dialog_store_detail_info, container, false);
        Button mSureBtn = view.findViewById(R.id.positive_button);
        mSureBtn.setOnClickListener(this);
        // Without arguments (the store details had not loaded) every row shows only its label.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.tv_store_name)).setText(args.getString("shopName", ""));
        ((TextView) view.findViewById(R.id.tv_store_good_desc)).setText("宝贝描述 " + args.getString("intScore", ""));
        ((TextView) view.findViewById(R.id.tv_store_logistics)).setText("物流服务 " + args.getString("postScore", ""));
        ((TextView) view.findViewById(R.id.tv_store_service_attitude)).setText("服务态度 " + args.getString("serveScore", ""));
        ((TextView) view.findViewById(R.id.tv_store_user_name)).setText("掌柜：" + args.getString("username", ""));
        ((TextView) view.findViewById(R.id.tv_store_create_date)).setText("开店时间：" + args.getString("createdate", ""));
        ((TextView) view.findViewById(R.id.tv_store_adress)).setText("所在地：" + args.getString("adress", ""));
        ((TextView) view.findViewById(R.id.tv_store_content)).setText("店铺简介：" + args.getString("content", ""));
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
            // The width is 85% of the display width in pixels, truncated: a 1080-pixel-wide
            // display gives 918. The height follows the content.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the positive button is registered with this listener, so this is the only case.
            case R.id.positive_button:
                dismiss();
                break;
        }
    }
}
