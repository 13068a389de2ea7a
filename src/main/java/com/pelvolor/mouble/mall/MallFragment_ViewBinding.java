/*
 * Looks up each view MallFragment needs in the root view passed in, stores it in the fragment's
 * fields, and gives every tappable view a listener that forwards to the fragment's single onClick.
 * The constructor does all the binding at once on the UI thread. The view* fields keep each
 * clickable view so unbind can detach its listener later. unbind undoes the construction: it
 * clears the fragment's view fields and every listener, and it may be called only once per
 * binding. Because every listener calls the same onClick, the fragment has to tell taps apart by
 * the clicked view's id.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.pelvolor.R;
import com.pelvolor.wight.MZBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds MallFragment's views from its inflated root and wires its entries to onClick.
 */
public class MallFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MallFragment target;

  /**
   * Each view* field holds a view that received a listener. In this class it is read only by
   * unbind, to remove that listener.
   */
  private View viewTvSignUp;

  private View viewTvGiftsArea;

  private View viewTvIntegralArea;

  private View viewTvJingdong;

  private View viewTvTaobao;

  private View viewFyShoppCart;

  private View viewTvSearch;

  private View viewFyShoppCartOne;

  private View viewTvGiftsAreaOne;

  private View viewTvSearchOne;

  private View viewTvTvIntegralAreaOne;

  private View viewBtMallUserCenter;

  private View viewIvNewUserGift;

  private View viewIvDeleteNewUserGift;

  /**
   * ly_more_store and ly_find_good get a listener but no fragment field, so these two references
   * are the binding's only hold on them.
   */
  private View viewLyMoreStore;

  private View viewLyFindGood;

  /**
   * Must run on the main thread, with source being the fragment's inflated root. Every id must
   * exist there. findRequiredView and castView throw IllegalStateException, quoting the
   * description string, if a view is absent or of the wrong type. The exception stops binding at
   * that point: fields assigned earlier stay set and the later ones stay null.
   */
  @UiThread
  public MallFragment_ViewBinding(final MallFragment target, View source) {
    this.target = target;

    // Reused for each clickable view, so a single lookup feeds the fragment field, the view* field
    // and setOnClickListener.
    View view;
    // Views without a click handler are found and cast in one call.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarlayout, "field 'appBarLayout'", AppBarLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.refresh_header = Utils.findRequiredViewAsType(source, R.id.refresh_header, "field 'refresh_header'", ClassicsHeader.class);
    target.bv_banner = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bv_banner'", MZBannerView.class);
    // Clickable views are fetched first as a plain View so the same instance can take the
    // listener. The cast to the field's type follows.
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tv_sign_up' and method 'onClick'");
    target.tv_sign_up = Utils.castView(view, R.id.tv_sign_up, "field 'tv_sign_up'", TextView.class);
    viewTvSignUp = view;
    // DebouncingOnClickListener ignores further clicks until a message it posts to the main thread
    // re-enables them, so a fast double tap reaches onClick once. p0 is the tapped view, passed on
    // unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, so the view keeps
        // the fragment reachable until unbind removes the listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gifts_area, "field 'tv_gifts_area' and method 'onClick'");
    target.tv_gifts_area = Utils.castView(view, R.id.tv_gifts_area, "field 'tv_gifts_area'", TextView.class);
    viewTvGiftsArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_area, "field 'tv_integral_area' and method 'onClick'");
    target.tv_integral_area = Utils.castView(view, R.id.tv_integral_area, "field 'tv_integral_area'", TextView.class);
    viewTvIntegralArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ry_shopAdvList = Utils.findRequiredViewAsType(source, R.id.ry_shopAdvList, "field 'ry_shopAdvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_jingdong, "field 'tv_jingdong' and method 'onClick'");
    target.tv_jingdong = Utils.castView(view, R.id.tv_jingdong, "field 'tv_jingdong'", TextView.class);
    viewTvJingdong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_taobao, "field 'tv_taobao' and method 'onClick'");
    target.tv_taobao = Utils.castView(view, R.id.tv_taobao, "field 'tv_taobao'", TextView.class);
    viewTvTaobao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fy_shopp_cart is cast to FrameLayout rather than TextView. If the layout declares another
    // type here, castView throws.
    view = Utils.findRequiredView(source, R.id.fy_shopp_cart, "field 'fy_shopp_cart' and method 'onClick'");
    target.fy_shopp_cart = Utils.castView(view, R.id.fy_shopp_cart, "field 'fy_shopp_cart'", FrameLayout.class);
    viewFyShoppCart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shopp_cart_number = Utils.findRequiredViewAsType(source, R.id.tv_shopp_cart_number, "field 'tv_shopp_cart_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ry_findAdvGoodsList = Utils.findRequiredViewAsType(source, R.id.ry_findAdvGoodsList, "field 'ry_findAdvGoodsList'", RecyclerView.class);
    target.ry_voteGoodsList = Utils.findRequiredViewAsType(source, R.id.ry_voteGoodsList, "field 'ry_voteGoodsList'", RecyclerView.class);
    target.ry_pointGoodsList = Utils.findRequiredViewAsType(source, R.id.ry_pointGoodsList, "field 'ry_pointGoodsList'", RecyclerView.class);
    // The _one views form a second set of cart, gifts, search and integral views. They are bound
    // exactly like the first set and send their taps to the same onClick.
    view = Utils.findRequiredView(source, R.id.fy_shopp_cart_one, "field 'fy_shopp_cart_one' and method 'onClick'");
    target.fy_shopp_cart_one = Utils.castView(view, R.id.fy_shopp_cart_one, "field 'fy_shopp_cart_one'", FrameLayout.class);
    viewFyShoppCartOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shopp_cart_number_one = Utils.findRequiredViewAsType(source, R.id.tv_shopp_cart_number_one, "field 'tv_shopp_cart_number_one'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gifts_area_one, "field 'tv_gifts_area_one' and method 'onClick'");
    target.tv_gifts_area_one = Utils.castView(view, R.id.tv_gifts_area_one, "field 'tv_gifts_area_one'", TextView.class);
    viewTvGiftsAreaOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_one, "field 'tv_search_one' and method 'onClick'");
    target.tv_search_one = Utils.castView(view, R.id.tv_search_one, "field 'tv_search_one'", TextView.class);
    viewTvSearchOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tv_integral_area_one, "field 'tv_tv_integral_area_one' and method 'onClick'");
    target.tv_tv_integral_area_one = Utils.castView(view, R.id.tv_tv_integral_area_one, "field 'tv_tv_integral_area_one'", TextView.class);
    viewTvTvIntegralAreaOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // toolbar, ly_title_one and ly_title are bound as fields only and get no listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ly_title_one = Utils.findRequiredViewAsType(source, R.id.ly_title_one, "field 'ly_title_one'", LinearLayout.class);
    target.ly_title = Utils.findRequiredViewAsType(source, R.id.ly_title, "field 'ly_title'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_mall_user_center, "field 'bt_mall_user_center' and method 'onClick'");
    // This clickable view is cast to FloatingActionButton. It is wired the same way as the text
    // views.
    target.bt_mall_user_center = Utils.castView(view, R.id.bt_mall_user_center, "field 'bt_mall_user_center'", FloatingActionButton.class);
    viewBtMallUserCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ly_new_user_gift container has no listener. Only its two image views below send taps to
    // onClick.
    target.ly_new_user_gift = Utils.findRequiredViewAsType(source, R.id.ly_new_user_gift, "field 'ly_new_user_gift'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_new_user_gift, "field 'iv_new_user_gift' and method 'onClick'");
    target.iv_new_user_gift = Utils.castView(view, R.id.iv_new_user_gift, "field 'iv_new_user_gift'", ImageView.class);
    viewIvNewUserGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_new_user_gift, "field 'iv_delete_new_user_gift' and method 'onClick'");
    target.iv_delete_new_user_gift = Utils.castView(view, R.id.iv_delete_new_user_gift, "field 'iv_delete_new_user_gift'", ImageView.class);
    viewIvDeleteNewUserGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method, so this view gets a listener but is never stored on
    // the fragment. The fragment sees it only as onClick's argument.
    view = Utils.findRequiredView(source, R.id.ly_more_store, "method 'onClick'");
    viewLyMoreStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_find_good, "method 'onClick'");
    viewLyFindGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once, when the fragment's views are being discarded. A second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  public void unbind() {
    MallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks the binding as spent. The local copy still lets the rest of
    // the method reach the fragment.
    this.target = null;

    // Nulling the fragment's fields drops its references to this view tree, so a fragment that
    // outlives its view does not keep these views alive.
    target.appBarLayout = null;
    target.refreshLayout = null;
    target.refresh_header = null;
    target.bv_banner = null;
    target.tv_sign_up = null;
    target.tv_gifts_area = null;
    target.tv_integral_area = null;
    target.ry_shopAdvList = null;
    target.tv_jingdong = null;
    target.tv_taobao = null;
    target.fy_shopp_cart = null;
    target.tv_shopp_cart_number = null;
    target.tv_search = null;
    target.ry_findAdvGoodsList = null;
    target.ry_voteGoodsList = null;
    target.ry_pointGoodsList = null;
    target.fy_shopp_cart_one = null;
    target.tv_shopp_cart_number_one = null;
    target.tv_gifts_area_one = null;
    target.tv_search_one = null;
    target.tv_tv_integral_area_one = null;
    target.toolbar = null;
    target.ly_title_one = null;
    target.ly_title = null;
    target.bt_mall_user_center = null;
    target.ly_new_user_gift = null;
    target.iv_new_user_gift = null;
    target.iv_delete_new_user_gift = null;

    // Setting each listener to null releases the anonymous listener that captured the fragment, so
    // the view no longer points back to it. The kept view reference is then cleared as well.
    viewTvSignUp.setOnClickListener(null);
    viewTvSignUp = null;
    viewTvGiftsArea.setOnClickListener(null);
    viewTvGiftsArea = null;
    viewTvIntegralArea.setOnClickListener(null);
    viewTvIntegralArea = null;
    viewTvJingdong.setOnClickListener(null);
    viewTvJingdong = null;
    viewTvTaobao.setOnClickListener(null);
    viewTvTaobao = null;
    viewFyShoppCart.setOnClickListener(null);
    viewFyShoppCart = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewFyShoppCartOne.setOnClickListener(null);
    viewFyShoppCartOne = null;
    viewTvGiftsAreaOne.setOnClickListener(null);
    viewTvGiftsAreaOne = null;
    viewTvSearchOne.setOnClickListener(null);
    viewTvSearchOne = null;
    viewTvTvIntegralAreaOne.setOnClickListener(null);
    viewTvTvIntegralAreaOne = null;
    viewBtMallUserCenter.setOnClickListener(null);
    viewBtMallUserCenter = null;
    viewIvNewUserGift.setOnClickListener(null);
    viewIvNewUserGift = null;
    viewIvDeleteNewUserGift.setOnClickListener(null);
    viewIvDeleteNewUserGift = null;
    // The two listener-only views are released the same way, even though the fragment never had
    // fields for them.
    viewLyMoreStore.setOnClickListener(null);
    viewLyMoreStore = null;
    viewLyFindGood.setOnClickListener(null);
    viewLyFindGood = null;
  }
}
