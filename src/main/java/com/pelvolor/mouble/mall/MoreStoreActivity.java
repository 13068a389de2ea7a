/*
 * Shows a SearchStoreFragment inside fl_more_store under the base titled screen, passing the
 * intent's extra through, and picks the status-bar colour by API level.
 */
package com.pelvolor.mouble.mall;

import android.os.Build;
import android.os.Bundle;

import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;

import ygg.supper.utils.StaturBarColorUtil;

/**
 * 更多店铺：店铺列表（mallSearchShop，"parmas" 为空时不带关键字），点击进入店铺。
 */
public class MoreStoreActivity extends BaseTitleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_store;
    }

    @Override
    protected void checkStaturBar() {
        // API 21 and above get text_33 with the light-status-bar flag turned off. Older releases
        // get only text_AF, and the light-bar call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("更多店铺");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The store search page already lists shops with its sort tabs, paging and store taps.
        if (savedInstanceState == null) {
            // The fragment is added only on a fresh start. After recreation the FragmentManager
            // restores it itself, and adding it again would stack a second copy. An absent extra
            // reaches onNewInstance as null.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_more_store, SearchStoreFragment.onNewInstance(getIntent().getStringExtra("parmas")))
                    .commit();
        }
    }
}
