/*
 * Shows non-empty text in an auto-link view with hashtags, mentions and URLs made clickable.
 * Hashtag and mention taps are only logged, and URL taps do nothing.
 */
package com.pelvolor.utils;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.pelvolor.wight.autolinktextview.AutoLinkMode;
import com.pelvolor.wight.autolinktextview.AutoLinkTextView;

public class AutoLinkHerfManager {

    public static void setContent(String content, AutoLinkTextView tvContent) {
        // Null or empty content returns before any change, so the view keeps whatever visibility
        // and text it had.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        tvContent.setVisibility(View.VISIBLE);
        tvContent.addAutoLinkMode(AutoLinkMode.MODE_HASHTAG, AutoLinkMode.MODE_MENTION, AutoLinkMode.MODE_URL);
        tvContent.setText(content);
        tvContent.setAutoLinkOnClickListener((autoLinkMode, matchedText) -> {
            switch (autoLinkMode) {
                case MODE_HASHTAG:
                    Log.i("minfo", "话题 " + matchedText);
                    break;
                case MODE_MENTION:
                    Log.i("minfo", "at " + matchedText);
                    break;
                case MODE_URL:
                    break;
            }
        });
    }
}
