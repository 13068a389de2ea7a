/*
 * Looks up the controller overlay, container, player and like view in the layout and assigns them
 * to the activity's fields. A view that is missing or of the wrong type makes the lookup fail,
 * naming the field. unbind clears the fields before the superclass unbinds.
 */
package com.pelvolor.mouble.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.ControllerView;
import com.pelvolor.wight.LikeView;
import com.pelvolor.wight.video.JzvdStdTikTok;

public class VideoPlayDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private VideoPlayDetailActivity target;

  public VideoPlayDetailActivity_ViewBinding(VideoPlayDetailActivity target) {
    // Without an explicit root view, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlayDetailActivity_ViewBinding(VideoPlayDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.controller = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controller'", ControllerView.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStdTikTok.class);
    target.likeview = Utils.findRequiredViewAsType(source, R.id.likeview, "field 'likeview'", LikeView.class);
  }

  @Override
  public void unbind() {
    VideoPlayDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.controller = null;
    target.rl_container = null;
    target.jz_video = null;
    target.likeview = null;

    super.unbind();
  }
}
