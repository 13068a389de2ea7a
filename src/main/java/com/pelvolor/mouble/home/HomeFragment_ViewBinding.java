/*
 * Looks up the six views HomeFragment marks with @BindView in the given root view and writes them
 * into its fields; unbind sets them back to null. Each lookup uses Utils.findRequiredViewAsType,
 * which throws if the id is missing or the view has a different type, and the quoted field name
 * goes into that error message.
 */
package com.pelvolor.mouble.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolor.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.mine_indicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mine_indicator'", MagicIndicator.class);
    target.ry_title = Utils.findRequiredViewAsType(source, R.id.ry_title, "field 'ry_title'", RelativeLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.fy_shopp_cart = Utils.findRequiredViewAsType(source, R.id.fy_shopp_cart, "field 'fy_shopp_cart'", FrameLayout.class);
    target.tv_shopp_cart_number = Utils.findRequiredViewAsType(source, R.id.tv_shopp_cart_number, "field 'tv_shopp_cart_number'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // unbind may run only once: the first call clears target, so a second call throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mine_indicator = null;
    target.ry_title = null;
    target.iv_search = null;
    target.fy_shopp_cart = null;
    target.tv_shopp_cart_number = null;
  }
}
