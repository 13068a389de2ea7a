/*
 * Binds the four views that MineGiftsAreaActivity marks with @BindView by looking them up by id
 * under a root view, and clears them again in unbind. The one-argument constructor uses the
 * activity window's decor view as that root, and the base class binds and clears its own fields
 * through super.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.MZBannerView;

public class MineGiftsAreaActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private MineGiftsAreaActivity target;

  public MineGiftsAreaActivity_ViewBinding(MineGiftsAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineGiftsAreaActivity_ViewBinding(MineGiftsAreaActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredViewAsType throws when the id is missing or the view has another
    // type, using the quoted field name in the message.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_money_detail = Utils.findRequiredViewAsType(source, R.id.tv_money_detail, "field 'tv_money_detail'", TextView.class);
    target.bz_banner = Utils.findRequiredViewAsType(source, R.id.bz_banner, "field 'bz_banner'", MZBannerView.class);
    target.ry_content = Utils.findRequiredViewAsType(source, R.id.ry_content, "field 'ry_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineGiftsAreaActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
    target.tv_money_detail = null;
    target.bz_banner = null;
    target.ry_content = null;

    // The base class clears its own bindings after this class has cleared its four fields.
    super.unbind();
  }
}
