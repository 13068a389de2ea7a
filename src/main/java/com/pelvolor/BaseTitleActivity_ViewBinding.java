/*
 * Finds the six title-bar and content views of a BaseTitleActivity and stores them in its public
 * fields, then sets those fields back to null on unbind; each binding object can be unbound once.
 */
package com.pelvolor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    // Uses the window's decor view as the search root, so the views must sit in the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public BaseTitleActivity_ViewBinding(BaseTitleActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout that lacks
    // any of these six ids fails when the binding is constructed.
    target.title_left_image_one = Utils.findRequiredViewAsType(source, R.id.title_left_image_one, "field 'title_left_image_one'", ImageView.class);
    target.title_name = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'title_name'", TextView.class);
    target.title_right_layout = Utils.findRequiredViewAsType(source, R.id.title_right_layout, "field 'title_right_layout'", LinearLayout.class);
    target.title_right_text = Utils.findRequiredViewAsType(source, R.id.title_right_text, "field 'title_right_text'", TextView.class);
    target.title_right_image = Utils.findRequiredViewAsType(source, R.id.title_right_image, "field 'title_right_image'", ImageView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_left_image_one = null;
    target.title_name = null;
    target.title_right_layout = null;
    target.title_right_text = null;
    target.title_right_image = null;
    target.content_layout = null;
  }
}
