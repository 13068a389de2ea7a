/*
 * Binds the five feedback form views (content and contact inputs, type label and icon, submit
 * button) into MineFeakbackActivity's fields by id after the base title binding, and clears them
 * on unbind so the activity keeps no view references.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class MineFeakbackActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineFeakbackActivity target;

  /**
   * The window's decor view is the search root, so this must run after the activity's content view
   * is set.
   */
  public MineFeakbackActivity_ViewBinding(MineFeakbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineFeakbackActivity_ViewBinding(MineFeakbackActivity target, View source) {
    super(target, source);

    this.target = target;

    // Required lookups throw if an id is missing or its view has another type than the field
    // expects.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
    target.et_way = Utils.findRequiredViewAsType(source, R.id.et_way, "field 'et_way'", EditText.class);
    target.bt_sumbit = Utils.findRequiredViewAsType(source, R.id.bt_sumbit, "field 'bt_sumbit'", Button.class);
  }

  @Override
  public void unbind() {
    MineFeakbackActivity target = this.target;
    // Unbinding twice fails here, since the first call nulls target before clearing the fields and
    // then calling the base unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.tv_type = null;
    target.iv_type = null;
    target.et_way = null;
    target.bt_sumbit = null;

    super.unbind();
  }
}
