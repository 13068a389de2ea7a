/*
 * Binds rv_content of a MineWordContentFragment from a given root view and clears it in unbind.
 * unbind works once: a second call finds target null and throws IllegalStateException.
 */
package com.pelvolor.mouble.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolor.R;

public class MineWordContentFragment_ViewBinding implements Unbinder {
  private MineWordContentFragment target;

  public MineWordContentFragment_ViewBinding(MineWordContentFragment target, View source) {
    this.target = target;

    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MineWordContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_content = null;
  }
}
