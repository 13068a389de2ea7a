/*
 * Screen that overrides three hooks of BaseTitleActivity: it sets a fixed title text, returns the
 * activity_jd_home layout id, and does no extra view setup.
 */
package com.pelvolor.mouble.Jd;

import android.os.Bundle;

import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;

public class JdHomeActivity extends BaseTitleActivity {

    @Override
    protected void setTitleLayout() {
        title_name.setText("京东");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jd_home;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

}
