/*
 * RemoteImageView variant for rounded corners: each constructor sets the inherited rounded-corner
 * field, and the parent's load methods, finding it non-null, add centre crop plus radius-10,
 * margin-0 corner rounding to every load.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.util.AttributeSet;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RemoteRoundCornerImageView extends RemoteImageView {


    public RemoteRoundCornerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RemoteRoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemoteRoundCornerImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        roundedCornersTransformation = new RoundedCornersTransformation(10, 0);
    }


}
