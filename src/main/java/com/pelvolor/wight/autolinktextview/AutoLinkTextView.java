/*
 * Marks regex matches in newly set text as clickable, coloured spans and reports taps.
 * addAutoLinkMode collects modes into an EnumSet. setText then runs each mode's pattern over the
 * text in enum declaration order, which is the set's iteration order. It adds an AutoLinkSpan per
 * match unless the range overlaps a span already set, and turns on link movement only when
 * something was linked. Each span colours its text by mode and forwards clicks to whatever
 * listener is set at click time.
 */
package com.pelvolor.wight.autolinktextview;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.EnumSet;
import java.util.regex.Matcher;

/**
 * 文字中的#话题、@用户和网址显示为彩色可点击链接，点击时回调种类和匹配到的文字。
 * Only the modes added before setText are marked; where two matches overlap the first one found wins.
 */
public class AutoLinkTextView extends TextView {

    private static final int HASHTAG_COLOR = 0xFFFFD54F;
    private static final int MENTION_COLOR = 0xFF81D4FA;
    private static final int URL_COLOR = 0xFF80CBC4;

    private EnumSet<AutoLinkMode> autoLinkModes;
    private AutoLinkOnClickListener autoLinkOnClickListener;

    public AutoLinkTextView(Context context) {
        super(context);
    }

    public AutoLinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Modes affect only later setText calls, and text already shown is not re-marked. Adding a
     * mode twice has no effect because the set ignores duplicates.
     */
    public void addAutoLinkMode(AutoLinkMode... modes) {
        if (autoLinkModes == null) {
            autoLinkModes = EnumSet.noneOf(AutoLinkMode.class);
        }
        for (AutoLinkMode mode : modes) {
            autoLinkModes.add(mode);
        }
    }

    public void setAutoLinkOnClickListener(AutoLinkOnClickListener autoLinkOnClickListener) {
        this.autoLinkOnClickListener = autoLinkOnClickListener;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The super constructor sets the text before the fields exist.
        if (text == null || autoLinkModes == null || autoLinkModes.isEmpty()) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        boolean linked = false;
        for (AutoLinkMode mode : autoLinkModes) {
            Matcher matcher = mode.pattern.matcher(text);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // getSpans finds spans overlapping this range, so a match inside an earlier link,
                // such as a hashtag within a URL, is skipped.
                if (spannable.getSpans(start, end, ClickableSpan.class).length > 0) {
                    continue;
                }
                spannable.setSpan(new AutoLinkSpan(mode, matcher.group()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                linked = true;
            }
        }
        // Without LinkMovementMethod the spans get no taps, and the transparent highlight hides
        // the press colour. Neither is reset when later text has no links.
        if (linked) {
            setMovementMethod(LinkMovementMethod.getInstance());
            setHighlightColor(Color.TRANSPARENT);
        }
        super.setText(spannable, type);
    }

    /**
     * Any mode other than hashtag or mention, which here means MODE_URL, gets the URL colour.
     */
    private int colorOf(AutoLinkMode mode) {
        switch (mode) {
            case MODE_HASHTAG:
                return HASHTAG_COLOR;
            case MODE_MENTION:
                return MENTION_COLOR;
            default:
                return URL_COLOR;
        }
    }

    private class AutoLinkSpan extends ClickableSpan {
        private final AutoLinkMode mode;
        private final String matchedText;

        AutoLinkSpan(AutoLinkMode mode, String matchedText) {
            this.mode = mode;
            this.matchedText = matchedText;
        }

        @Override
        public void onClick(View widget) {
            // The listener is read at click time, so one set after setText still gets clicks. With
            // none set, a tap does nothing.
            if (autoLinkOnClickListener != null) {
                autoLinkOnClickListener.onAutoLinkTextClick(mode, matchedText);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(colorOf(mode));
            // Runs when the span's text is drawn: it uses the mode's colour and draws no
            // underline.
            ds.setUnderlineText(false);
        }
    }
}
