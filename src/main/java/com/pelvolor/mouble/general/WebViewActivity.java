/*
 * Opens a web page in an in-app WebView under the shared title bar, taking the title and address
 * from the launching intent.
 */
package com.pelvolor.mouble.general;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;

import ygg.supper.utils.StaturBarColorUtil;

/**
 * 网页：标题取 "title"，加载 "url"，页面内的链接仍在本页打开。
 */
public class WebViewActivity extends BaseTitleActivity {
    private WebView web_view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void setTitleLayout() {
        String title = getIntent().getStringExtra("title");
        // A missing title shows an empty title bar.
        title_name.setText(title != null ? title : "");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        web_view = findViewById(R.id.web_view);
        WebSettings settings = web_view.getSettings();
        // JavaScript and DOM storage are switched on for pages that rely on scripts and local
        // storage.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient makes links inside the page load in this WebView rather than
        // passing them to another app.
        web_view.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("url");
        // A missing or empty url leaves the WebView blank.
        if (url != null && !url.isEmpty()) {
            web_view.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        if (web_view != null) {
            // Destroys the WebView before the activity's own teardown to release its resources.
            web_view.destroy();
        }
        super.onDestroy();
    }
}
