// Stand-in for SmartRefreshLayout 1.x (not served), written from its callers.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Second header style of the callers' layouts; here it looks like the classic one.
 */
public class BezierRadarHeader extends ClassicsHeader {

    public BezierRadarHeader(Context context) {
        super(context);
    }

    public BezierRadarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
