/*
 * Base screen with a shared title bar: subclasses fill in the title through setTitleLayout, and
 * the left image acts as a back control that hides the soft keyboard and then calls setResult,
 * which by default closes the screen.
 */
package com.pelvolor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import ygg.supper.commone.BaseComoneAcvity;
import ygg.supper.utils.UiUtils;

public abstract class BaseTitleActivity extends BaseComoneAcvity {

    @BindView(R.id.title_left_image_one)
    public ImageView title_left_image_one;
    @BindView(R.id.title_name)
    public TextView title_name;
    @BindView(R.id.title_right_layout)
    public LinearLayout title_right_layout;
    @BindView(R.id.title_right_text)
    public TextView title_right_text;
    @BindView(R.id.title_right_image)
    public ImageView title_right_image;
    @BindView(R.id.content_layout)
    public RelativeLayout content_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the title views must already be bound by then, and
        // subclasses can use them inside setTitleLayout; the next line dereferences
        // title_left_image_one and would throw if it were still null.
        setTitleLayout();
        title_left_image_one.setOnClickListener(v -> {
            UiUtils.hideSoftInput(BaseTitleActivity.this, v);
            setResult();
        });
    }

    /**
     * 设置标题
     */
    protected abstract void setTitleLayout();

    /**
     * the previous page
     */
    protected void setResult() {
        finish();
    }
}
