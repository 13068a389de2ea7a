/*
 * Binds the publish-video screen's views into fields of PublishVideoActivity using ButterKnife,
 * and clears those fields again on unbind. It extends the title-bar binding, so the base class
 * binds its own views first and releases them last.
 */
package com.pelvolor.mouble.publish;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.FlowLayout.TagFlowLayout;
import com.pelvolor.wight.RemoteImageView;

public class PublishVideoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private PublishVideoActivity target;

  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // The single-argument form uses the window's decor view as the root for every lookup, so it
    // can find any view in the window.
    this(target, target.getWindow().getDecorView());
  }

  public PublishVideoActivity_ViewBinding(PublishVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A view that
    // is missing or of another type fails immediately, with the quoted field name in the message.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_content_number = Utils.findRequiredViewAsType(source, R.id.tv_content_number, "field 'tv_content_number'", TextView.class);
    target.iv_firstimg = Utils.findRequiredViewAsType(source, R.id.iv_firstimg, "field 'iv_firstimg'", RemoteImageView.class);
    target.ly_selector = Utils.findRequiredViewAsType(source, R.id.ly_selector, "field 'ly_selector'", LinearLayout.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.bt_publish = Utils.findRequiredViewAsType(source, R.id.bt_publish, "field 'bt_publish'", Button.class);
    target.cb_view_adress = Utils.findRequiredViewAsType(source, R.id.cb_view_adress, "field 'cb_view_adress'", CheckBox.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    PublishVideoActivity target = this.target;
    // Clearing this.target before the fields makes a second unbind call throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_content_number = null;
    target.iv_firstimg = null;
    target.ly_selector = null;
    target.tv_adress = null;
    target.bt_publish = null;
    target.cb_view_adress = null;
    target.id_flowlayout = null;

    // The subclass fields are cleared before the parent releases its own bindings, which reverses
    // the order the constructor used.
    super.unbind();
  }
}
