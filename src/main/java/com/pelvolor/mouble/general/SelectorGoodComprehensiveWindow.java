/*
 * Drop-down popup that offers four sort options below an anchor view. Choosing one highlights it,
 * reports its text to the `completed` callback and closes the popup. The arrow image must be
 * supplied through setArrowImageView before the popup is shown or closed, because showAsDropDown
 * and dismiss both change it. showAsDropDown fades the background in and rotates the arrow up.
 * dismiss fades the background out, rotates the arrow back and uses isDismiss to block a nested
 * second dismissal. Highlight colours stay on the same views between showings until setAginText
 * resets them.
 */
package com.pelvolor.mouble.general;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvolor.R;
import com.luck.picture.lib.tools.AnimUtils;

/**
 * <p>Description:排序
 */
public class SelectorGoodComprehensiveWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View window, rootViewBg, rootView;
    private TextView tv_sorttype_one, tv_sorttype_two, tv_sorttype_three, tv_sorttype_four;
    /**
     * True only while the overridden dismiss is running super.dismiss. It makes any nested dismiss
     * call during that time return at once.
     */
    private boolean isDismiss = false;
    private ImageView ivArrowView;
    private Drawable drawableUp, drawableDown;

    public SelectorGoodComprehensiveWindow(Context context) {
        drawableUp = context.getResources().getDrawable(R.mipmap.ic_down);
        drawableDown = context.getResources().getDrawable(R.mipmap.ic_down);
        this.context = context;
        window = LayoutInflater.from(context).inflate(R.layout.popupwindow_good_comprehensive, null);
        setContentView(window);

        // Full-width and focusable, with outside touches enabled, so a tap outside the content or
        // the back key closes the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        initView();
    }


    public void initView() {
        rootViewBg = window.findViewById(R.id.rootViewBg);
        rootView = window.findViewById(R.id.rootView);
        rootView = window.findViewById(R.id.rootView);
        tv_sorttype_one = window.findViewById(R.id.tv_sorttype_one);
        tv_sorttype_two = window.findViewById(R.id.tv_sorttype_two);
        tv_sorttype_three = window.findViewById(R.id.tv_sorttype_three);
        tv_sorttype_four =  window.findViewById(R.id.tv_sorttype_four);
        tv_sorttype_one.setOnClickListener(this);
        tv_sorttype_two.setOnClickListener(this);
        tv_sorttype_three.setOnClickListener(this);
        tv_sorttype_four.setOnClickListener(this);
        // The dimmed background closes the popup when tapped. Below Lollipop, the content root
        // also closes it when tapped.
        rootViewBg.setOnClickListener(view -> dismiss());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            rootView.setOnClickListener(view -> dismiss());
        }
    }

    /**
     * Must be called before showAsDropDown or dismiss, since both use this view directly.
     */
    public void setArrowImageView(ImageView ivArrowView) {
        this.ivArrowView = ivArrowView;
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            // On API 24 only, the popup is placed manually at the anchor's bottom edge in window
            // coordinates. For example, an anchor at y=300 with height 120 shows it at y=420, x=0.
            // Other versions use the default drop-down placement.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                int[] location = new int[2];
                anchor.getLocationInWindow(location);
                showAtLocation(anchor, Gravity.NO_GRAVITY, 0, location[1] + anchor.getHeight());
            } else {
                super.showAsDropDown(anchor);
            }
            // Resets the guard so the next dismiss call is not skipped after an earlier showing.
            isDismiss = false;
            ivArrowView.setImageDrawable(drawableUp);
            AnimUtils.rotateArrow(ivArrowView, true);
            // The background starts at alpha 0 after an earlier dismiss. Here it fades to fully
            // opaque over 250 ms, after a 250 ms delay.
            rootViewBg.animate().alpha(1.0f)
                    .setDuration(250).setStartDelay(250).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface completed {
        void completed(String value);
    }

    private completed completed;

    public void setSelector(completed completed) {
        this.completed = completed;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sorttype_one:
                // The chosen option turns text_d7 and the other three turn text_33. Because the
                // same views are reused, this highlight is still there the next time the popup
                // opens.
                tv_sorttype_one.setTextColor(context.getResources().getColor(R.color.text_d7));
                tv_sorttype_two.setTextColor(context.getResources().getColor(R.color.text_33));
                tv_sorttype_three.setTextColor(context.getResources().getColor(R.color.text_33));
                tv_sorttype_four.setTextColor(context.getResources().getColor(R.color.text_33));

                if (completed != null)
                    completed.completed(tv_sorttype_one.getText().toString().trim());
                dismiss();
                break;
            case R.id.tv_sorttype_two:
                tv_sorttype_one.setTextColor(context.getResources().getColor(R.color.text_33));
                tv_sorttype_two.setTextColor(context.getResources().getColor(R.color.text_d7));
                tv_sorttype_three.setTextColor(context.getResources().getColor(R.color.text_33));
                tv_sorttype_four.setTextColor(context.getResources().getColor(R.color.text_33));
                if (completed != null)
                    completed.completed(tv_sorttype_two.getText().toString().trim());
                dismiss();
                break;

            case R.id.tv_sorttype_three:
                tv_sorttype_one.setTextColor(context.getResources().getColor(R.color.text_33));
                tv_sorttype_two.setTextColor(context.getResources().getColor(R.color.text_33));
                tv_sorttype_three.setTextColor(context.getResources().getColor(R.color.text_d7));
                tv_sorttype_four.setTextColor(context.getResources().getColor(R.color.text_33));
                if (completed != null)
                    completed.completed(tv_sorttype_three.getText().toString().trim());
                dismiss();
                break;
            case R.id.tv_sorttype_four:
                tv_sorttype_one.setTextColor(context.getResources().getColor(R.color.text_33));
                tv_sorttype_two.setTextColor(context.getResources().getColor(R.color.text_33));
                tv_sorttype_three.setTextColor(context.getResources().getColor(R.color.text_33));
                tv_sorttype_four.setTextColor(context.getResources().getColor(R.color.text_d7));

                if (completed != null)
                    completed.completed(tv_sorttype_four.getText().toString().trim());
                dismiss();
                break;
        }
    }

    /**
     * Puts all four options back to the unselected colour, for example after the caller resets its
     * sorting. It does not call the callback.
     */
    public void setAginText(){
         tv_sorttype_one.setTextColor(context.getResources().getColor(R.color.text_33));
         tv_sorttype_two.setTextColor(context.getResources().getColor(R.color.text_33));
         tv_sorttype_three.setTextColor(context.getResources().getColor(R.color.text_33));
         tv_sorttype_four.setTextColor(context.getResources().getColor(R.color.text_33));
    }

    @Override
    public void dismiss() {
        // Skips the call when it happens inside super.dismiss below, so the fade and arrow
        // rotation run once per closing.
        if (isDismiss) {
            return;
        }
        // Fades the background to alpha 0 over 50 ms, so the next showAsDropDown starts its
        // fade-in from fully transparent.
        rootViewBg.animate().alpha(0.0f).setDuration(50).start();
        ivArrowView.setImageDrawable(drawableDown);
        AnimUtils.rotateArrow(ivArrowView, false);
        isDismiss = true;
        super.dismiss();
        // Cleared after super.dismiss returns, so the popup can be dismissed again after its next
        // showing even if showAsDropDown did not reset the flag.
        isDismiss = false;
    }


}
