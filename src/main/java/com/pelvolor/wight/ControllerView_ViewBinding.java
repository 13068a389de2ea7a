/*
 * Connects ControllerView's @BindView fields to child views of its inflated layout, and clears
 * them again. ButterKnife.bind(this, view) in ControllerView reaches the two-argument constructor,
 * which looks up each id in the source view and assigns it after a type check. unbind nulls the
 * same fields and may be called only once per binding. The fields and ids here must match the
 * annotations in ControllerView, or binding fails when the view is constructed.
 */
package com.pelvolor.wight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvolor.R;
import com.pelvolor.wight.autolinktextview.AutoLinkTextView;

public class ControllerView_ViewBinding implements Unbinder {
  private ControllerView target;

  public ControllerView_ViewBinding(ControllerView target) {
    // The view itself serves as the root in which its children are searched.
    this(target, target);
  }

  public ControllerView_ViewBinding(ControllerView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when an id is missing from the layout or
    // the view has a different type, so a layout change shows up here at bind time.
    target.autoLinkTextView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'autoLinkTextView'", AutoLinkTextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", RemoteCircleImageView.class);
    target.animationView = Utils.findRequiredViewAsType(source, R.id.lottie_anim, "field 'animationView'", LottieAnimationView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", IconFontTextView.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", IconFontTextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", IconFontTextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvLikecount = Utils.findRequiredViewAsType(source, R.id.tv_likecount, "field 'tvLikecount'", TextView.class);
    target.tvCommentcount = Utils.findRequiredViewAsType(source, R.id.tv_commentcount, "field 'tvCommentcount'", TextView.class);
    target.tvSharecount = Utils.findRequiredViewAsType(source, R.id.tv_sharecount, "field 'tvSharecount'", TextView.class);
    target.ivFocus = Utils.findRequiredViewAsType(source, R.id.iv_focus, "field 'ivFocus'", ImageView.class);
    target.ly_adress = Utils.findRequiredViewAsType(source, R.id.ly_adress, "field 'ly_adress'", LinearLayout.class);
    target.tv_detail_adress = Utils.findRequiredViewAsType(source, R.id.tv_detail_adress, "field 'tv_detail_adress'", TextView.class);
    target.ly_shop_good = Utils.findRequiredViewAsType(source, R.id.ly_shop_good, "field 'ly_shop_good'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ControllerView target = this.target;
    // A second unbind fails at once instead of quietly clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding no longer holds the view.
    this.target = null;

    // Only the bound view fields are cleared; the click listeners registered in
    // ControllerView.init stay on the views.
    target.autoLinkTextView = null;
    target.ivHead = null;
    target.animationView = null;
    target.rlLike = null;
    target.ivLike = null;
    target.ivComment = null;
    target.ivShare = null;
    target.tvNickname = null;
    target.tvLikecount = null;
    target.tvCommentcount = null;
    target.tvSharecount = null;
    target.ivFocus = null;
    target.ly_adress = null;
    target.tv_detail_adress = null;
    target.ly_shop_good = null;
  }
}
