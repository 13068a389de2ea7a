/*
 * Attaches the activity's four own views to its fields by id and clears them on unbind, while the
 * base binding handles the inherited title views.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.MZBannerView;

public class MineIntegralAreaActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineIntegralAreaActivity target;

  public MineIntegralAreaActivity_ViewBinding(MineIntegralAreaActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public MineIntegralAreaActivity_ViewBinding(MineIntegralAreaActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws an error naming the field when the id is missing or the view has another
    // type.
    target.tv_total_point = Utils.findRequiredViewAsType(source, R.id.tv_total_point, "field 'tv_total_point'", TextView.class);
    target.tv_point_detail = Utils.findRequiredViewAsType(source, R.id.tv_point_detail, "field 'tv_point_detail'", TextView.class);
    target.bz_banner = Utils.findRequiredViewAsType(source, R.id.bz_banner, "field 'bz_banner'", MZBannerView.class);
    target.ry_content = Utils.findRequiredViewAsType(source, R.id.ry_content, "field 'ry_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineIntegralAreaActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_total_point = null;
    target.tv_point_detail = null;
    target.bz_banner = null;
    target.ry_content = null;

    // The activity's own fields are cleared before the base class unbinds its views.
    super.unbind();
  }
}
