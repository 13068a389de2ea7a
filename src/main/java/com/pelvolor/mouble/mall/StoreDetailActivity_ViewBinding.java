/*
 * Binds the store-detail screen's views to fields of StoreDetailActivity and sends taps on six of
 * them to the activity's single onClick handler. The constructor looks up each view by id inside
 * the source view and casts it to the field's type. For each clickable view it also keeps the view
 * in one of view1 to view6 and attaches a debouncing listener. unbind reverses this: it clears the
 * activity's fields, detaches the six listeners and then lets the superclass release its own
 * bindings, so it must run after construction and only once.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.MZBannerView;
import com.pelvolor.wight.RemoteRoundCornerImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StoreDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held until unbind; a null value here marks the bindings as already cleared.
   */
  private StoreDetailActivity target;

  /**
   * view1 to view6 keep the clickable views so unbind can remove their listeners without looking
   * the ids up again.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  @UiThread
  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // With no explicit source, the window's decor view is searched, so ids are found anywhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    // The superclass binds the inherited title-bar views first, before this class's own lookups.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in the message, so a layout missing any of these ids fails here at bind time rather
    // than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onClick'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    view1 = view;
    // DebouncingOnClickListener drops repeat clicks delivered in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners forward to the same onClick, so the activity must tell the views apart
        // by their id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
    target.et_search = Utils.castView(view, R.id.et_search, "field 'et_search'", TextView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onClick'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_store_img has no click binding, so lookup and cast happen in one call and no view is kept
    // for unbind.
    target.iv_store_img = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'iv_store_img'", RemoteRoundCornerImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name' and method 'onClick'");
    target.tv_store_name = Utils.castView(view, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rb_store = Utils.findRequiredViewAsType(source, R.id.rb_store, "field 'rb_store'", RatingBar.class);
    target.tv_salenum = Utils.findRequiredViewAsType(source, R.id.tv_salenum, "field 'tv_salenum'", TextView.class);
    target.tv_favnum = Utils.findRequiredViewAsType(source, R.id.tv_favnum, "field 'tv_favnum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fav, "field 'tv_fav' and method 'onClick'");
    target.tv_fav = Utils.castView(view, R.id.tv_fav, "field 'tv_fav'", TextView.class);
    view5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onClick'");
    target.tv_kefu = Utils.castView(view, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mz_banner = Utils.findRequiredViewAsType(source, R.id.mz_banner, "field 'mz_banner'", MZBannerView.class);
    target.mine_indicator = Utils.findRequiredViewAsType(source, R.id.mine_indicator, "field 'mine_indicator'", MagicIndicator.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title_back = null;
    target.et_search = null;
    target.iv_more = null;
    target.iv_store_img = null;
    target.tv_store_name = null;
    target.rb_store = null;
    target.tv_salenum = null;
    target.tv_favnum = null;
    target.tv_fav = null;
    target.tv_kefu = null;
    target.mz_banner = null;
    target.mine_indicator = null;
    target.vp_content = null;

    // Listeners are removed so these views no longer reference the activity through the anonymous
    // listeners.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
    view6.setOnClickListener(null);
    view6 = null;

    // The superclass runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
