/*
 * Binds the edit-info screen's views into EditInfoActivity's fields on top of the base title
 * bindings, and clears them again on unbind. The constructor looks up each id in the source view,
 * checks its type and assigns it. unbind nulls the same fields and only then calls the base
 * unbind, the reverse of construction.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.RemoteCircleImageView;

public class EditInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private EditInfoActivity target;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's inflated content.
   */
  public EditInfoActivity_ViewBinding(EditInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditInfoActivity_ViewBinding(EditInfoActivity target, View source) {
    // The superclass binds its own title views first, before this class fills in the
    // screen-specific fields.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view is another class, so
    // layout edits must keep these ids and widget types.
    target.ly_modify_nick_name = Utils.findRequiredViewAsType(source, R.id.ly_modify_nick_name, "field 'ly_modify_nick_name'", LinearLayout.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    target.ly_introduction = Utils.findRequiredViewAsType(source, R.id.ly_introduction, "field 'ly_introduction'", LinearLayout.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", RemoteCircleImageView.class);
    target.ly_sex = Utils.findRequiredViewAsType(source, R.id.ly_sex, "field 'ly_sex'", LinearLayout.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.ly_birthday = Utils.findRequiredViewAsType(source, R.id.ly_birthday, "field 'ly_birthday'", LinearLayout.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.ly_adress = Utils.findRequiredViewAsType(source, R.id.ly_adress, "field 'ly_adress'", LinearLayout.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
  }

  @Override
  public void unbind() {
    EditInfoActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call clears target on the
    // next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ly_modify_nick_name = null;
    target.tv_nick_name = null;
    target.ly_introduction = null;
    target.tv_introduction = null;
    target.iv_user_img = null;
    target.ly_sex = null;
    target.tv_sex = null;
    target.ly_birthday = null;
    target.tv_birthday = null;
    target.ly_adress = null;
    target.tv_adress = null;

    // Base fields are released after this class's fields.
    super.unbind();
  }
}
