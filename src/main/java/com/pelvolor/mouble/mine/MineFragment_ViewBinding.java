/*
 * Binds the twenty-one profile views of MineFragment (header images, profile text, counters,
 * toolbar, tab strip, pager, menu icons and refresh views) into the fragment's fields, and nulls
 * them again on unbind. It has no window-based constructor, so the caller must pass the inflated
 * root view as source. unbind can run only once. Unlike the activity bindings, there is no parent
 * binding to delegate to.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.pelvolor.wight.RemoteCircleImageView;
import com.pelvolor.wight.RemoteImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Source must be the fragment's inflated layout root, since every lookup searches under it.
   */
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or the found view is not of the stated
    // class. A layout change that drops or retypes any of these views therefore fails at bind time
    // rather than later.
    target.iv_user_bg = Utils.findRequiredViewAsType(source, R.id.iv_user_bg, "field 'iv_user_bg'", RemoteImageView.class);
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", RemoteCircleImageView.class);
    // The layout id is appbarlayout in lower case, while the field is appBarLayout. A rename must
    // keep both sides in step.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    // tv_vip is bound as an ImageView despite its prefix, so code using it must treat it as an
    // image.
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", ImageView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_like_number = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tv_like_number'", TextView.class);
    target.tv_focus_number = Utils.findRequiredViewAsType(source, R.id.tv_focus_number, "field 'tv_focus_number'", TextView.class);
    target.tv_fans_number = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tv_fans_number'", TextView.class);
    target.tv_edit_info = Utils.findRequiredViewAsType(source, R.id.tv_edit_info, "field 'tv_edit_info'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The ids here are spelled ly_meun1, iv_meun and iv_meun_one, and must match the layout
    // exactly.
    target.ly_meun1 = Utils.findRequiredViewAsType(source, R.id.ly_meun1, "field 'ly_meun1'", RelativeLayout.class);
    target.tab_mainmenu = Utils.findRequiredViewAsType(source, R.id.tab_mainmenu, "field 'tab_mainmenu'", MagicIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.iv_meun = Utils.findRequiredViewAsType(source, R.id.iv_meun, "field 'iv_meun'", ImageView.class);
    target.iv_meun_one = Utils.findRequiredViewAsType(source, R.id.iv_meun_one, "field 'iv_meun_one'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // this.target is cleared on the first call, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the fragment holds
    // no views after its layout is released.
    target.iv_user_bg = null;
    target.iv_user_img = null;
    target.appBarLayout = null;
    target.tv_nick_name = null;
    target.tv_vip = null;
    target.tv_introduction = null;
    target.tv_age = null;
    target.iv_sex = null;
    target.tv_adress = null;
    target.tv_like_number = null;
    target.tv_focus_number = null;
    target.tv_fans_number = null;
    target.tv_edit_info = null;
    target.toolbar = null;
    target.ly_meun1 = null;
    target.tab_mainmenu = null;
    target.vp_content = null;
    target.iv_meun = null;
    target.iv_meun_one = null;
    target.refreshLayout = null;
    target.refresh_header = null;
  }
}
