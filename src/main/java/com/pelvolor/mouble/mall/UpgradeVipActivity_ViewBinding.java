/*
 * Binds UpgradeVipActivity's view fields to views looked up by id under a root view, and clears
 * them again on unbind. The one-argument constructor takes the activity window's decor view as the
 * root and passes it to the two-argument constructor, which does the lookups. The binding keeps
 * its target only until unbind, so unbind can be called once only.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public class UpgradeVipActivity_ViewBinding implements Unbinder {
    private UpgradeVipActivity target;

    public UpgradeVipActivity_ViewBinding(UpgradeVipActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each id must resolve to a view of the stated class, or the lookup fails and names the field
     * in its message, so all six fields are set once this constructor returns.
     */
    public UpgradeVipActivity_ViewBinding(UpgradeVipActivity target, View source) {
        this.target = target;
        target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", RelativeLayout.class);
        target.title_left_image_one = Utils.findRequiredViewAsType(source, R.id.title_left_image_one, "field 'title_left_image_one'", ImageView.class);
        target.title_right_image = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'title_right_image'", ImageView.class);
        target.tv_convert = Utils.findRequiredViewAsType(source, R.id.tv_convert, "field 'tv_convert'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.longImg = Utils.findRequiredViewAsType(source, R.id.longImg, "field 'longImg'", SubsamplingScaleImageView.class);
    }

    @Override
    public void unbind() {
        UpgradeVipActivity target = this.target;
        // A second unbind throws here because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content_layout = null;
        target.title_left_image_one = null;
        target.title_right_image = null;
        target.tv_convert = null;
        target.image = null;
        target.longImg = null;
    }
}
