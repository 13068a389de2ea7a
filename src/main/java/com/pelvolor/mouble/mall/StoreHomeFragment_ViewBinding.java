/*
 * Binds StoreHomeFragment's two grids and their two containers to its fields and clears them on
 * unbind. A missing id or a view of the wrong type makes the constructor throw.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolor.R;

public class StoreHomeFragment_ViewBinding implements Unbinder {
  private StoreHomeFragment target;

  @UiThread
  public StoreHomeFragment_ViewBinding(StoreHomeFragment target, View source) {
    // Kept so unbind can clear the fields; set to null once unbind has run.
    this.target = target;

    target.ry_recommended_good = Utils.findRequiredViewAsType(source, R.id.ry_recommended_good, "field 'ry_recommended_good'", RecyclerView.class);
    target.ly_recommended_good = Utils.findRequiredViewAsType(source, R.id.ly_recommended_good, "field 'ly_recommended_good'", LinearLayout.class);
    target.ry_selling_out = Utils.findRequiredViewAsType(source, R.id.ry_selling_out, "field 'ry_selling_out'", RecyclerView.class);
    target.ly_selling_out = Utils.findRequiredViewAsType(source, R.id.ly_selling_out, "field 'ly_selling_out'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHomeFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once its view is gone.
    target.ry_recommended_good = null;
    target.ly_recommended_good = null;
    target.ry_selling_out = null;
    target.ly_selling_out = null;
  }
}
