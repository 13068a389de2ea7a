/*
 * RemoteImageView variant that crops each loaded image to a circle: every constructor, after the
 * parent's, stores a CropCircleTransformation in the inherited field, which the parent's load
 * methods then apply.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.util.AttributeSet;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RemoteCircleImageView extends RemoteImageView {

    public RemoteCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public RemoteCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RemoteCircleImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        //绘制圆形
        transformation = new CropCircleTransformation();
    }

}
