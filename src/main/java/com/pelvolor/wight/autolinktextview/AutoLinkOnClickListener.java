/*
 * Callback given the kind and the matched text of a tapped link.
 */
package com.pelvolor.wight.autolinktextview;

public interface AutoLinkOnClickListener {
    void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String matchedText);
}
