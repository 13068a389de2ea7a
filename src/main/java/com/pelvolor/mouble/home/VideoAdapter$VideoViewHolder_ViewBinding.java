/*
 * Binds the three views of a video list item to the matching fields of a VideoViewHolder by
 * resource id, and clears them again on unbind.
 */
package com.pelvolor.mouble.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.pelvolor.wight.ControllerView;
import com.pelvolor.wight.LikeView;
import com.pelvolor.wight.video.JzvdStdTikTok;

public class VideoAdapter$VideoViewHolder_ViewBinding implements Unbinder {
    private VideoAdapter.VideoViewHolder target;

    /**
     * Each lookup throws if the id is missing from the item layout or the view is not of the
     * stated class, so a layout change breaks binding at once.
     */
    public VideoAdapter$VideoViewHolder_ViewBinding(VideoAdapter.VideoViewHolder target, View source) {
        this.target = target;

        target.controllerView = Utils.findRequiredViewAsType(source, R.id.controller, "field 'controllerView'", ControllerView.class);
        target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStdTikTok.class);
        target.likeview = Utils.findRequiredViewAsType(source, R.id.likeview, "field 'likeview'", LikeView.class);
    }

    @Override
    public void unbind() {
        VideoAdapter.VideoViewHolder target = this.target;
        // Unbinding twice throws, because the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.controllerView = null;
        target.jz_video = null;
        target.likeview = null;
    }
}
