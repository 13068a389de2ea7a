/*
 * Binds SignUpActivity's text views, a recycler view and several click targets from the layout
 * onto the activity's fields through ButterKnife helpers. The base class binds its own views
 * first. Every click target sends clicks to the same target.onClick, which must tell the views
 * apart. unbind reverses all of it: it clears the fields, removes listeners and then calls the
 * base unbind. It may run only once per binding.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

/**
 * Binds SignUpActivity's own views and click handlers on top of the views bound by
 * BaseTitleActivity_ViewBinding.
 */
public class SignUpActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind, which sets it to null and uses the null to reject a
   * second unbind.
   */
  private SignUpActivity target;

  /**
   * Each click-target view is kept in its own field so unbind can remove its listener.
   */
  private View viewTvToUse;

  private View viewTvViewGood;

  private View viewTvViewVideo;

  private View viewTvViewLive;

  private View viewTvShareGood;

  private View viewTvShareVideo;

  /**
   * title_right_image and tv_view_item_extra are bound only for clicks and are given no field on
   * the activity.
   */
  private View viewTitleRightImage;

  private View viewTvViewItemExtra;

  @UiThread
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    // The window's decor view is the search root, so every required id must be somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    // The base binding runs first, so BaseTitleActivity's views are bound before this class adds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is not a TextView. The
    // quoted description names the field in that error.
    target.tv_current_interger = Utils.findRequiredViewAsType(source, R.id.tv_current_interger, "field 'tv_current_interger'", TextView.class);
    target.tv_total_interger = Utils.findRequiredViewAsType(source, R.id.tv_total_interger, "field 'tv_total_interger'", TextView.class);
    // Views that are both a field and a click target are found once, then cast for the field and
    // kept raw for the listener.
    view = Utils.findRequiredView(source, R.id.tv_to_use, "field 'tv_to_use' and method 'onClick'");
    target.tv_to_use = Utils.castView(view, R.id.tv_to_use, "field 'tv_to_use'", TextView.class);
    viewTvToUse = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on a later
    // main-thread post, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_view_good_number = Utils.findRequiredViewAsType(source, R.id.tv_view_good_number, "field 'tv_view_good_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_good, "field 'tv_view_good' and method 'onClick'");
    target.tv_view_good = Utils.castView(view, R.id.tv_view_good, "field 'tv_view_good'", TextView.class);
    viewTvViewGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_view_good_get = Utils.findRequiredViewAsType(source, R.id.tv_view_good_get, "field 'tv_view_good_get'", TextView.class);
    target.tv_view_video_number = Utils.findRequiredViewAsType(source, R.id.tv_view_video_number, "field 'tv_view_video_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_video, "field 'tv_view_video' and method 'onClick'");
    target.tv_view_video = Utils.castView(view, R.id.tv_view_video, "field 'tv_view_video'", TextView.class);
    viewTvViewVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_view_video_get = Utils.findRequiredViewAsType(source, R.id.tv_view_video_get, "field 'tv_view_video_get'", TextView.class);
    target.tv_view_live_number = Utils.findRequiredViewAsType(source, R.id.tv_view_live_number, "field 'tv_view_live_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_live, "field 'tv_view_live' and method 'onClick'");
    target.tv_view_live = Utils.castView(view, R.id.tv_view_live, "field 'tv_view_live'", TextView.class);
    viewTvViewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_view_live_get = Utils.findRequiredViewAsType(source, R.id.tv_view_live_get, "field 'tv_view_live_get'", TextView.class);
    target.tv_share_good_number = Utils.findRequiredViewAsType(source, R.id.tv_share_good_number, "field 'tv_share_good_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_good, "field 'tv_share_good' and method 'onClick'");
    target.tv_share_good = Utils.castView(view, R.id.tv_share_good, "field 'tv_share_good'", TextView.class);
    viewTvShareGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_share_good_get = Utils.findRequiredViewAsType(source, R.id.tv_share_good_get, "field 'tv_share_good_get'", TextView.class);
    target.tv_share_video_number = Utils.findRequiredViewAsType(source, R.id.tv_share_video_number, "field 'tv_share_video_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share_video, "field 'tv_share_video' and method 'onClick'");
    target.tv_share_video = Utils.castView(view, R.id.tv_share_video, "field 'tv_share_video'", TextView.class);
    viewTvShareVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_share_video_get = Utils.findRequiredViewAsType(source, R.id.tv_share_video_get, "field 'tv_share_video_get'", TextView.class);
    // Unlike its neighbors, ry_interger_detail is bound as a RecyclerView.
    target.ry_interger_detail = Utils.findRequiredViewAsType(source, R.id.ry_interger_detail, "field 'ry_interger_detail'", RecyclerView.class);
    // Seven point labels and seven day labels follow, each bound in the same way.
    target.tv_one_point = Utils.findRequiredViewAsType(source, R.id.tv_one_point, "field 'tv_one_point'", TextView.class);
    target.tv_two_point = Utils.findRequiredViewAsType(source, R.id.tv_two_point, "field 'tv_two_point'", TextView.class);
    target.tv_three_point = Utils.findRequiredViewAsType(source, R.id.tv_three_point, "field 'tv_three_point'", TextView.class);
    target.tv_four_point = Utils.findRequiredViewAsType(source, R.id.tv_four_point, "field 'tv_four_point'", TextView.class);
    target.tv_five_point = Utils.findRequiredViewAsType(source, R.id.tv_five_point, "field 'tv_five_point'", TextView.class);
    target.tv_six_point = Utils.findRequiredViewAsType(source, R.id.tv_six_point, "field 'tv_six_point'", TextView.class);
    target.tv_seven_point = Utils.findRequiredViewAsType(source, R.id.tv_seven_point, "field 'tv_seven_point'", TextView.class);
    target.tv_one_day = Utils.findRequiredViewAsType(source, R.id.tv_one_day, "field 'tv_one_day'", TextView.class);
    target.tv_two_day = Utils.findRequiredViewAsType(source, R.id.tv_two_day, "field 'tv_two_day'", TextView.class);
    target.tv_three_day = Utils.findRequiredViewAsType(source, R.id.tv_three_day, "field 'tv_three_day'", TextView.class);
    target.tv_four_day = Utils.findRequiredViewAsType(source, R.id.tv_four_day, "field 'tv_four_day'", TextView.class);
    target.tv_five_day = Utils.findRequiredViewAsType(source, R.id.tv_five_day, "field 'tv_five_day'", TextView.class);
    target.tv_six_day = Utils.findRequiredViewAsType(source, R.id.tv_six_day, "field 'tv_six_day'", TextView.class);
    target.tv_seven_day = Utils.findRequiredViewAsType(source, R.id.tv_seven_day, "field 'tv_seven_day'", TextView.class);
    // The description names only the method, because no field receives this view.
    view = Utils.findRequiredView(source, R.id.title_right_image, "method 'onClick'");
    viewTitleRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_item_extra, "method 'onClick'");
    viewTvViewItemExtra = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding no longer refers to the activity even
    // while the rest of unbind runs.
    this.target = null;

    // The activity's view fields are nulled so it no longer holds the views once they are gone.
    target.tv_current_interger = null;
    target.tv_total_interger = null;
    target.tv_to_use = null;
    target.tv_view_good_number = null;
    target.tv_view_good = null;
    target.tv_view_good_get = null;
    target.tv_view_video_number = null;
    target.tv_view_video = null;
    target.tv_view_video_get = null;
    target.tv_view_live_number = null;
    target.tv_view_live = null;
    target.tv_view_live_get = null;
    target.tv_share_good_number = null;
    target.tv_share_good = null;
    target.tv_share_good_get = null;
    target.tv_share_video_number = null;
    target.tv_share_video = null;
    target.tv_share_video_get = null;
    target.ry_interger_detail = null;
    target.tv_one_point = null;
    target.tv_two_point = null;
    target.tv_three_point = null;
    target.tv_four_point = null;
    target.tv_five_point = null;
    target.tv_six_point = null;
    target.tv_seven_point = null;
    target.tv_one_day = null;
    target.tv_two_day = null;
    target.tv_three_day = null;
    target.tv_four_day = null;
    target.tv_five_day = null;
    target.tv_six_day = null;
    target.tv_seven_day = null;

    // Removing each listener drops the anonymous class that refers to the activity, so the views
    // no longer keep it reachable.
    viewTvToUse.setOnClickListener(null);
    viewTvToUse = null;
    viewTvViewGood.setOnClickListener(null);
    viewTvViewGood = null;
    viewTvViewVideo.setOnClickListener(null);
    viewTvViewVideo = null;
    viewTvViewLive.setOnClickListener(null);
    viewTvViewLive = null;
    viewTvShareGood.setOnClickListener(null);
    viewTvShareGood = null;
    viewTvShareVideo.setOnClickListener(null);
    viewTvShareVideo = null;
    viewTitleRightImage.setOnClickListener(null);
    viewTitleRightImage = null;
    viewTvViewItemExtra.setOnClickListener(null);
    viewTvViewItemExtra = null;

    // The base unbind runs last and clears the views bound by BaseTitleActivity_ViewBinding.
    super.unbind();
  }
}
