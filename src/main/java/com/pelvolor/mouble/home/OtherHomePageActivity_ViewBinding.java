/*
 * Binds OtherHomePageActivity's views from a root view, by default the window's decor view, and
 * attaches click handlers to the back view and the toolbar that both call target.onClick. The two
 * clickable views are also kept in this object's own fields, so unbind can still detach their
 * listeners after it has nulled the activity's fields. Every lookup throws when its id is missing
 * or has an unexpected type, and unbind may run only once.
 */
package com.pelvolor.mouble.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.pelvolor.wight.RemoteCircleImageView;
import com.pelvolor.wight.RemoteImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OtherHomePageActivity_ViewBinding implements Unbinder {
  private OtherHomePageActivity target;

  /**
   * Held here rather than read from the target, because unbind nulls target.iv_title_back_one
   * before removing this view's listener.
   */
  private View iv_title_back_one_view;

  private View toolbar_view;

  public OtherHomePageActivity_ViewBinding(OtherHomePageActivity target) {
    // Searches the decor view, so views are found only if the activity's content view was set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public OtherHomePageActivity_ViewBinding(final OtherHomePageActivity target, View source) {
    this.target = target;

    View view;
    target.iv_user_bg = Utils.findRequiredViewAsType(source, R.id.iv_user_bg, "field 'iv_user_bg'", RemoteImageView.class);
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", RemoteCircleImageView.class);
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    // The view is found once and cast separately, because the same instance serves both the field
    // and the click handler; the error text names both uses.
    view = Utils.findRequiredView(source, R.id.iv_title_back_one, "field 'iv_title_back_one' and method 'onClick'");
    target.iv_title_back_one = Utils.castView(view, R.id.iv_title_back_one, "field 'iv_title_back_one'", ImageView.class);
    iv_title_back_one_view = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both the back view and the toolbar call the same target.onClick, which receives the
        // clicked view as v.
        target.onClick(v);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.tv_nick_name = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tv_nick_name'", TextView.class);
    // Declared as ImageView, so the layout's view with this id must be an ImageView or binding
    // throws.
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", ImageView.class);
    target.tv_introduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tv_introduction'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_adress = Utils.findRequiredViewAsType(source, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    target.tv_like_number = Utils.findRequiredViewAsType(source, R.id.tv_like_number, "field 'tv_like_number'", TextView.class);
    target.tv_focus_number = Utils.findRequiredViewAsType(source, R.id.tv_focus_number, "field 'tv_focus_number'", TextView.class);
    target.tv_fans_number = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tv_fans_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    toolbar_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_meun1 = Utils.findRequiredViewAsType(source, R.id.ly_meun1, "field 'ly_meun1'", RelativeLayout.class);
    target.tab_mainmenu = Utils.findRequiredViewAsType(source, R.id.tab_mainmenu, "field 'tab_mainmenu'", MagicIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.iv_sex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_fav = Utils.findRequiredViewAsType(source, R.id.tv_fav, "field 'tv_fav'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
  }

  @Override
  public void unbind() {
    OtherHomePageActivity target = this.target;
    // The first unbind clears target, so a second call throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_user_bg = null;
    target.iv_user_img = null;
    target.iv_title_back = null;
    target.iv_title_back_one = null;
    target.appBarLayout = null;
    target.tv_nick_name = null;
    target.tv_vip = null;
    target.tv_introduction = null;
    target.tv_age = null;
    target.tv_adress = null;
    target.tv_like_number = null;
    target.tv_focus_number = null;
    target.tv_fans_number = null;
    target.toolbar = null;
    target.ly_meun1 = null;
    target.tab_mainmenu = null;
    target.vp_content = null;
    target.iv_sex = null;
    target.tv_fav = null;
    target.refreshLayout = null;
    target.refresh_header = null;

    // Removing the listeners stops the views from keeping the handlers, and through them the
    // activity, after unbind.
    iv_title_back_one_view.setOnClickListener(null);
    iv_title_back_one_view = null;
    toolbar_view.setOnClickListener(null);
    toolbar_view = null;
  }
}
