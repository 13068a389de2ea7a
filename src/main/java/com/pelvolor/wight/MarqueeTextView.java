/*
 * TextView that always reports itself as focused, so text set up for marquee ellipsizing keeps
 * scrolling without the view really holding focus; the three constructors only pass through.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字跑马灯TextView
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean isFocused() {//始终视为获得焦点，使跑马灯持续滚动
        return true;
    }
}
