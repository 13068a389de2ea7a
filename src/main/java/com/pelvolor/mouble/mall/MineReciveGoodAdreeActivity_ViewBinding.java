/*
 * Finds the activity's refresh layout, refresh header, list and add-address row by id and stores
 * them in its fields. unbind clears those fields again.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;

public class MineReciveGoodAdreeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineReciveGoodAdreeActivity target;

  @UiThread
  public MineReciveGoodAdreeActivity_ViewBinding(MineReciveGoodAdreeActivity target) {
    // With no root view given, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineReciveGoodAdreeActivity_ViewBinding(MineReciveGoodAdreeActivity target,
      View source) {
    // The parent binding runs first, so the inherited title views are bound before this screen's
    // own views.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", BezierRadarHeader.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.ly_add_adree = Utils.findRequiredViewAsType(source, R.id.ly_add_adree, "field 'ly_add_adree'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MineReciveGoodAdreeActivity target = this.target;
    // target is set to null just below, so a second unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.refresh_header = null;
    target.rv_content = null;
    target.ly_add_adree = null;

    // The parent unbinds last, after this screen's fields are cleared.
    super.unbind();
  }
}
