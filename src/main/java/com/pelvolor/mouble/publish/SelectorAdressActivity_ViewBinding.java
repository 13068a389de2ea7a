/*
 * Binds the address picker's search box, its clear and search icons, the result list, the refresh
 * layout and its footer into SelectorAdressActivity. unbind releases them, and then the title-bar
 * base binding clears its own views.
 */
package com.pelvolor.mouble.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;

public class SelectorAdressActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private SelectorAdressActivity target;

  public SelectorAdressActivity_ViewBinding(SelectorAdressActivity target) {
    // With no explicit root, the activity's decor view becomes the root, so any view in the window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public SelectorAdressActivity_ViewBinding(SelectorAdressActivity target, View source) {
    super(target, source);

    this.target = target;

    // A view that is missing from the layout, or is not of the stated class, makes the lookup fail
    // at bind time, naming the field.
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.ry_content = Utils.findRequiredViewAsType(source, R.id.ry_content, "field 'ry_content'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_footer = Utils.findRequiredViewAsType(source, R.id.refresh_footer, "field 'refresh_footer'", BallPulseFooter.class);
  }

  @Override
  public void unbind() {
    SelectorAdressActivity target = this.target;
    // Clearing the stored target before the fields means a repeated unbind throws rather than
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.iv_delete = null;
    target.iv_search = null;
    target.ry_content = null;
    target.refreshLayout = null;
    target.refresh_footer = null;

    super.unbind();
  }
}
