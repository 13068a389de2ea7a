/*
 * Reads android:maxLength from the XML attributes (6 if absent) as the number of boxes and also
 * makes it the only input filter, so the text never outgrows the boxes. The native background and
 * cursor are removed. onDraw paints one rounded rectangle split by vertical lines, then a dot or
 * the character itself centred in each filled box. onSelectionChanged keeps the caret at the end.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 密码/验证码输入框：按 android:maxLength 画出相同个数的格子，
 * 已输入的格子里画圆点（密码输入类型）或数字本身。
 */
public class PasswordInputView extends EditText {
    /**
     * The namespace used to read the standard maxLength attribute from the raw AttributeSet.
     */
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private int mLength;
    private Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // For example, maxLength="4" gives four boxes, and a view created in code with null attrs
        // gets six.
        mLength = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        // This replaces any filters set in XML with this single length filter.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mLength)});
        // 不画原生的下划线背景和光标，格子和内容全部由 onDraw 绘制
        setBackground(null);
        setCursorVisible(false);
        // Turning off long press keeps the text selection menu from opening.
        setLongClickable(false);

        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // A 1 dp border.
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.WHITE);
        mDotPaint.setStyle(Paint.Style.FILL);
        mDotPaint.setColor(Color.parseColor("#333333"));
        mDotPaint.setTextAlign(Paint.Align.CENTER);
        // Copied from the view's text size once, at construction time.
        mDotPaint.setTextSize(getTextSize());
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终在末尾，只能从最后一位输入和删除
        CharSequence text = getText();
        // Tapping in the middle of "123" moves the caret back to 3; the setSelection call
        // re-enters this method with both ends at the length, which ends the recursion.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    /**
     * super.onDraw is never called, so EditText's own text is not drawn and everything visible
     * comes from this method.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the border inside the view: width 300, stroke 2 and 6
        // boxes give a drawn width of 298 and boxes about 49.67 wide.
        float stroke = mBorderPaint.getStrokeWidth();
        float radius = 4 * getResources().getDisplayMetrics().density;
        float width = getWidth() - stroke;
        float height = getHeight() - stroke;
        float boxWidth = width / mLength;

        mRect.set(stroke / 2, stroke / 2, stroke / 2 + width, stroke / 2 + height);
        canvas.drawRoundRect(mRect, radius, radius, mFillPaint);
        canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        // Draws mLength − 1 divider lines between the boxes.
        for (int i = 1; i < mLength; i++) {
            float x = stroke / 2 + boxWidth * i;
            canvas.drawLine(x, stroke / 2, x, stroke / 2 + height, mBorderPaint);
        }

        CharSequence text = getText();
        // Capped at the box count so the loop never draws past the last box.
        int count = text == null ? 0 : Math.min(text.length(), mLength);
        // Dots appear only when the transformation is a password one, for example with a
        // numberPassword input type; otherwise the characters are drawn as they are.
        boolean password = getTransformationMethod() instanceof PasswordTransformationMethod;
        float centerY = getHeight() / 2f;
        // The dot radius is one eighth of the smaller of box width and box height.
        float dotRadius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < count; i++) {
            float centerX = stroke / 2 + boxWidth * i + boxWidth / 2;
            if (password) {
                canvas.drawCircle(centerX, centerY, dotRadius, mDotPaint);
            } else {
                Paint.FontMetrics fm = mDotPaint.getFontMetrics();
                // Moving the baseline by half of ascent plus descent centres the glyph vertically
                // in the box.
                canvas.drawText(String.valueOf(text.charAt(i)), centerX, centerY - (fm.ascent + fm.descent) / 2, mDotPaint);
            }
        }
    }
}
