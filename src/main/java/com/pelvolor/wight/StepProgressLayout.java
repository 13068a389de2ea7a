/*
 * Draws one row's marker of a vertical timeline: a one-dp line through the horizontal centre and a
 * dot 18 dp from the top. Each change*Style method stores a style and calls invalidate. onDraw
 * reads that style to clip the line at the dot and to size and colour the dot. The style stays
 * until it is changed, so a reused view keeps the style it was last given until one of these
 * methods is called again.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 物流时间轴左侧的竖线和圆点：最新一条（first）红色大圆点、线只向下；
 * 最后一条（end）线只到圆点为止；其余（normal）线贯穿整行。
 */
public class StepProgressLayout extends View {
    private static final int STYLE_NORMAL = 0;
    private static final int STYLE_FIRST = 1;
    private static final int STYLE_END = 2;

    private int mStyle = STYLE_NORMAL;
    private Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepProgressLayout(Context context) {
        this(context, null);
    }

    public StepProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StepProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        // One density unit of stroke gives a 1 dp line, for example 3 px at density 3.
        mLinePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mDotPaint.setStyle(Paint.Style.FILL);
    }

    public void changeFirstStyle() {
        mStyle = STYLE_FIRST;
        invalidate();
    }

    public void changeEndStyle() {
        mStyle = STYLE_END;
        invalidate();
    }

    public void changeNormalStyle() {
        mStyle = STYLE_NORMAL;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float centerX = getWidth() / 2f;
        // 圆点与右侧第一行文字对齐
        float dotY = 18 * density;
        // At density 2 the dot sits at y=36 px. A first row's line runs from 36 to the view's
        // height, an end row's from 0 to 36, and a normal row's from 0 to the height.
        float top = mStyle == STYLE_FIRST ? dotY : 0;
        float bottom = mStyle == STYLE_END ? dotY : getHeight();
        canvas.drawLine(centerX, top, centerX, bottom, mLinePaint);
        // The dot is drawn after the line so it covers the line where they meet. The first row
        // gets a 6 dp radius and every other row gets 4 dp.
        if (mStyle == STYLE_FIRST) {
            mDotPaint.setColor(Color.parseColor("#FFDD2828"));
            canvas.drawCircle(centerX, dotY, 6 * density, mDotPaint);
        } else {
            mDotPaint.setColor(Color.parseColor("#FFCCCCCC"));
            canvas.drawCircle(centerX, dotY, 4 * density, mDotPaint);
        }
    }
}
