/*
 * Binds the views of OrderCommentActivity. The one-argument constructor uses the window's decor
 * view as the root, and the two-argument one looks up each view by id and assigns it to the
 * matching activity field, failing when a view is absent or of the wrong type. unbind sets those
 * fields back to null, then clears the parent's bindings.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.RemoteRoundCornerImageView;

public class OrderCommentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private OrderCommentActivity target;

  public OrderCommentActivity_ViewBinding(OrderCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderCommentActivity_ViewBinding(OrderCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.iv_good_img = Utils.findRequiredViewAsType(source, R.id.iv_good_img, "field 'iv_good_img'", RemoteRoundCornerImageView.class);
    target.tv_good_name = Utils.findRequiredViewAsType(source, R.id.tv_good_name, "field 'tv_good_name'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.ry_img_content = Utils.findRequiredViewAsType(source, R.id.ry_img_content, "field 'ry_img_content'", RecyclerView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.rb_score = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'rb_score'", RatingBar.class);
    target.rb_postScore = Utils.findRequiredViewAsType(source, R.id.rb_postScore, "field 'rb_postScore'", RatingBar.class);
    target.rb_serveScore = Utils.findRequiredViewAsType(source, R.id.rb_serveScore, "field 'rb_serveScore'", RatingBar.class);
  }

  @Override
  public void unbind() {
    OrderCommentActivity target = this.target;
    // Clearing target here makes a second unbind throw, so the bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_good_img = null;
    target.tv_good_name = null;
    target.et_content = null;
    target.ry_img_content = null;
    target.tv_store_name = null;
    target.rb_score = null;
    target.rb_postScore = null;
    target.rb_serveScore = null;

    // The parent's bindings are released after this class's own fields.
    super.unbind();
  }
}
