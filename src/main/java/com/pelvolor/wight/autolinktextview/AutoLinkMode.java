package com.pelvolor.wight.autolinktextview;

import android.util.Patterns;

import java.util.regex.Pattern;

/**
 * 可点击的文字种类：网址、#话题、@用户，各带识别它的正则。
 * Marked in this order, so the # or @ inside a URL stays part of the URL.
 */
public enum AutoLinkMode {
    MODE_URL(Patterns.WEB_URL),
    MODE_HASHTAG(Pattern.compile("#[\\p{L}\\p{N}_]+")),
    MODE_MENTION(Pattern.compile("@[\\p{L}\\p{N}_]+"));

    final Pattern pattern;

    AutoLinkMode(Pattern pattern) {
        this.pattern = pattern;
    }
}
