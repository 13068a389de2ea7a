/*
 * Shows the payment-success screen, coloring the status bar and setting the title through
 * BaseTitleActivity's hooks. It wires two buttons that open other screens through ARouter routes.
 * Each button finishes this activity right after navigating, so pressing back on the opened screen
 * does not return here.
 */
package com.pelvolor.mouble.mall;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;

import ygg.supper.utils.StaturBarColorUtil;

/**
 * 支付成功：回到商城首页，或查看我的订单（待发货）。
 */
public class PaySuccusActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_succus;
    }

    @Override
    protected void checkStaturBar() {
        // From Lollipop on, the bar gets text_33 and setLightStatusBar is passed false. Older
        // versions only get the text_AF color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("支付成功");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        findViewById(R.id.bt_back_mall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is singleTask: type 2 brings it forward on the mall tab.
                ARouter.getInstance().build("/app/module/mainActivity").withInt("type", 2).navigation(PaySuccusActivity.this);
                // Finishing after the navigation call removes this screen from the back stack once
                // the main screen is shown.
                finish();
            }
        });
        findViewById(R.id.bt_view_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the themeType and Type extras are 2. The order screen reads them; after the
                // call this activity finishes like the other button.
                ARouter.getInstance().build("/app/module/mineOrderActivity")
                        .withInt("themeType", 2)
                        .withInt("Type", 2)
                        .navigation(PaySuccusActivity.this);
                finish();
            }
        });
    }
}
