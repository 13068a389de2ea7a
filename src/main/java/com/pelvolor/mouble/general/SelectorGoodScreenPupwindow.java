/*
 * Shows a filter popup for goods with a free-shipping toggle and minimum and maximum price fields,
 * and passes the choices to the completed callback on confirm. The constructor inflates the layout
 * and sets the window options, and initView then binds the views and click handlers. isFeePost
 * holds the toggle as 0 or 1. isDismiss keeps dismiss from running twice while the popup closes.
 */
package com.pelvolor.mouble.general;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvolor.R;

public class SelectorGoodScreenPupwindow extends PopupWindow implements View.OnClickListener {

    private View rootViewBg, rootView;
    private boolean isDismiss = false;
    private View window;
    private Context context;
    private EditText et_min_price, et_max_price;
    private TextView tv_isfee_post, tv_agin_set, tv_confirm;

    /**
     * 0 means not free shipping and 1 means free shipping; onClick flips between the two and the
     * reset button returns it to 0.
     */
    private int isFeePost=0;//默认不包邮
    public SelectorGoodScreenPupwindow(Context context) {
        this.context = context;
        window = LayoutInflater.from(context).inflate(R.layout.popupwindow_good_screen, null);
        setContentView(window);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        // Focusable so the price fields can take keyboard input, while outside touches close the
        // popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        initView();
    }


    public void initView() {
        rootViewBg = window.findViewById(R.id.rootViewBg);
        rootView = window.findViewById(R.id.rootView);
        rootView = window.findViewById(R.id.rootView);
        et_min_price = window.findViewById(R.id.et_min_price);
        et_max_price = window.findViewById(R.id.et_max_price);
        tv_isfee_post = window.findViewById(R.id.tv_isfee_post);
        tv_agin_set = window.findViewById(R.id.tv_agin_set);
        tv_confirm = window.findViewById(R.id.tv_confirm);

        tv_isfee_post.setOnClickListener(this);
        tv_agin_set.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        // Tapping the dimmed background closes the popup, and below Lollipop a tap on rootView
        // closes it as well.
        rootViewBg.setOnClickListener(view -> dismiss());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rootView.setOnClickListener(view -> dismiss());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_isfee_post:
                // Each tap flips the label and the value together, so the text always matches what
                // confirm sends.
                if(isFeePost==0){
                    tv_isfee_post.setText("包邮");
                    isFeePost=1;
                }else{
                    tv_isfee_post.setText("不包邮");
                    isFeePost=0;
                }
                break;
            case R.id.tv_agin_set:
                // Reset restores the defaults without closing the popup.
                tv_isfee_post.setText("不包邮");
                isFeePost=0;
                et_min_price.setText("");
                et_max_price.setText(  "");
                break;
            case R.id.tv_confirm:
                if(completed!=null){
                    // The minimum and the maximum are both trimmed. Either one may be empty, and
                    // neither is checked as a number.
                    completed.completed(isFeePost,et_min_price.getText().toString().trim(),et_max_price.getText().toString().trim());
                }
                dismiss();
                break;
        }
    }


    @Override
    public void showAsDropDown(View anchor) {
        try {
            // On API 24 the popup is placed by hand just below the anchor: an anchor at window y
            // 300 that is 120 px tall puts the popup at y 420.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                int[] location = new int[2];//获取控件在窗口中的位置
                anchor.getLocationInWindow(location);
                showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
            } else {
                super.showAsDropDown(anchor);
            }
            // Cleared so that a later dismiss is not skipped; the background then fades in over
            // 250 ms after a 250 ms delay.
            isDismiss = false;
            rootViewBg.animate().alpha(1f).setDuration(250).setStartDelay(250).start();//窗口背景色渐变
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private  completed completed;
    public void setSelector(SelectorGoodScreenPupwindow.completed completed){
        this.completed = completed;
    }
    public interface completed{
        void  completed(int isFeePost,String minPrice,String maxPrice);
    }
    @Override
    public void dismiss() {
        // isDismiss is true only while super.dismiss runs, so a dismiss call made during it
        // returns at once.
        if (isDismiss) {
            return;
        }
        // The fade-out starts but super.dismiss follows immediately, without waiting for the 50 ms
        // animation.
        rootViewBg.animate().alpha(0f).setDuration(50).start();//窗口背景色渐变
        isDismiss = true;
        super.dismiss();
        isDismiss = false;
    }

}
