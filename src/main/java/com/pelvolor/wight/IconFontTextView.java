/*
 * A plain TextView subclass that only forwards the three standard constructors, so it can be named
 * in layouts while drawing exactly as TextView does.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 视频页点赞/评论/分享图标。图标字体文件未随工程提供，故按默认字体显示其文字。
 */
public class IconFontTextView extends TextView {

    public IconFontTextView(Context context) {
        super(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
