/*
 * Connects BottomSheetGoodFragment's view fields to the views under a layout root, and later
 * detaches them. The constructor looks up each id under source, casts the view to the field's type
 * and stores it on target. Fourteen of those views also get a click listener that forwards to
 * target.onClick, and each of those views is kept in a bound* field. unbind reverses all of this:
 * it clears every target field, removes the fourteen listeners and forgets the views. unbind may
 * run only once per binding, because a second call throws.
 */
package com.pelvolor.mouble.general;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.R;
import com.pelvolor.wight.MZBannerView;
import com.pelvolor.wight.RemoteCircleImageView;
import com.pelvolor.wight.RemoteRoundCornerImageView;

public class BottomSheetGoodFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in. It becomes null once unbind has run, and that null is
   * how a repeated unbind is detected.
   */
  private BottomSheetGoodFragment target;

  /**
   * Each bound* field keeps the exact view that received a click listener. This lets unbind remove
   * that listener without looking the id up again, and the other thirteen bound* fields work the
   * same way.
   */
  private View boundViewAllComment;

  private View boundCommentHaveImg;

  private View boundGoodComment;

  private View boundMidComment;

  private View boundPoorComment;

  private View boundFocusStore;

  private View boundToStoreHome;

  private View boundStoreAllGood;

  private View boundToStoreHomeOne;

  private View boundKefu;

  private View boundCollection;

  private View boundSelectorRule;

  private View boundTop;

  private View boundShareGood;

  /**
   * Each lookup throws if its id is not found under source, or if the view found is not of the
   * stated class. The quoted text names the field, and the method where there is one, in that
   * error, so a layout missing any of these ids fails here at bind time.
   */
  public BottomSheetGoodFragment_ViewBinding(BottomSheetGoodFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for every view that needs both a field and a click listener.
    View view;
    // A view that only needs a field is found and cast in one call, and it gets no listener.
    target.mz_banner = Utils.findRequiredViewAsType(source, R.id.mz_banner, "field 'mz_banner'", MZBannerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_good_desc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'tv_good_desc'", TextView.class);
    target.tv_ship_adress = Utils.findRequiredViewAsType(source, R.id.tv_ship_adress, "field 'tv_ship_adress'", TextView.class);
    target.tv_sold_number = Utils.findRequiredViewAsType(source, R.id.tv_sold_number, "field 'tv_sold_number'", TextView.class);
    target.tv_specification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tv_specification'", TextView.class);
    target.tv_good_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_good_comment_number, "field 'tv_good_comment_number'", TextView.class);
    // For a clickable view the lookup and the cast are done separately, so the same View instance
    // can go into the typed field and the bound* field and receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_view_all_comment, "field 'tv_view_all_comment' and method 'onClick'");
    target.tv_view_all_comment = Utils.castView(view, R.id.tv_view_all_comment, "field 'tv_view_all_comment'", TextView.class);
    boundViewAllComment = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until a
    // runnable posted by the accepted click has run. A quick double tap, or taps on two of these
    // views, therefore reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All fourteen listeners call the same target.onClick, so the fragment has to tell the
        // views apart by the id of clicked. The anonymous listener holds the fragment through
        // target, which is why unbind removes it.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment_have_img, "field 'tv_comment_have_img' and method 'onClick'");
    target.tv_comment_have_img = Utils.castView(view, R.id.tv_comment_have_img, "field 'tv_comment_have_img'", TextView.class);
    boundCommentHaveImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_comment, "field 'tv_good_comment' and method 'onClick'");
    target.tv_good_comment = Utils.castView(view, R.id.tv_good_comment, "field 'tv_good_comment'", TextView.class);
    boundGoodComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mid_comment, "field 'tv_mid_comment' and method 'onClick'");
    target.tv_mid_comment = Utils.castView(view, R.id.tv_mid_comment, "field 'tv_mid_comment'", TextView.class);
    boundMidComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_poor_comment, "field 'tv_poor_comment' and method 'onClick'");
    target.tv_poor_comment = Utils.castView(view, R.id.tv_poor_comment, "field 'tv_poor_comment'", TextView.class);
    boundPoorComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The comment-preview views below get only a field and no click handling from this binding.
    target.ly_comment_user_info = Utils.findRequiredViewAsType(source, R.id.ly_comment_user_info, "field 'ly_comment_user_info'", LinearLayout.class);
    target.iv_comment_user_img = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_img, "field 'iv_comment_user_img'", RemoteCircleImageView.class);
    target.tv_comment_user_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'tv_comment_user_name'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.tv_comment_tip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tv_comment_tip'", TextView.class);
    target.iv_store_img = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'iv_store_img'", RemoteRoundCornerImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.rb_store = Utils.findRequiredViewAsType(source, R.id.rb_store, "field 'rb_store'", RatingBar.class);
    target.tv_store_good_desc = Utils.findRequiredViewAsType(source, R.id.tv_store_good_desc, "field 'tv_store_good_desc'", TextView.class);
    target.tv_store_logistics = Utils.findRequiredViewAsType(source, R.id.tv_store_logistics, "field 'tv_store_logistics'", TextView.class);
    target.tv_store_service_attitude = Utils.findRequiredViewAsType(source, R.id.tv_store_service_attitude, "field 'tv_store_service_attitude'", TextView.class);
    // In the store block only tv_focus_store and tv_to_store_home are clickable; the name, rating
    // bar and score texts are fields only.
    view = Utils.findRequiredView(source, R.id.tv_focus_store, "field 'tv_focus_store' and method 'onClick'");
    target.tv_focus_store = Utils.castView(view, R.id.tv_focus_store, "field 'tv_focus_store'", TextView.class);
    boundFocusStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_store_home, "field 'tv_to_store_home' and method 'onClick'");
    target.tv_to_store_home = Utils.castView(view, R.id.tv_to_store_home, "field 'tv_to_store_home'", TextView.class);
    boundToStoreHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ly_store_recommed = Utils.findRequiredViewAsType(source, R.id.ly_store_recommed, "field 'ly_store_recommed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_store_all_good, "field 'tv_store_all_good' and method 'onClick'");
    target.tv_store_all_good = Utils.castView(view, R.id.tv_store_all_good, "field 'tv_store_all_good'", TextView.class);
    boundStoreAllGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Only the field is set for rv_store_good_recommend; no adapter or layout manager is attached
    // here.
    target.rv_store_good_recommend = Utils.findRequiredViewAsType(source, R.id.rv_store_good_recommend, "field 'rv_store_good_recommend'", RecyclerView.class);
    target.ly_good_detail = Utils.findRequiredViewAsType(source, R.id.ly_good_detail, "field 'ly_good_detail'", LinearLayout.class);
    // wb_good_detail is found and typed as WebView, and no settings or content are applied here.
    target.wb_good_detail = Utils.findRequiredViewAsType(source, R.id.wb_good_detail, "field 'wb_good_detail'", WebView.class);
    target.ly_comont_goods = Utils.findRequiredViewAsType(source, R.id.ly_comont_goods, "field 'ly_comont_goods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_store_home_one, "field 'tv_to_store_home_one' and method 'onClick'");
    target.tv_to_store_home_one = Utils.castView(view, R.id.tv_to_store_home_one, "field 'tv_to_store_home_one'", TextView.class);
    boundToStoreHomeOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onClick'");
    target.tv_kefu = Utils.castView(view, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    boundKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onClick'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    boundCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tv_join_shop_car, tv_buy and tv_convert are bound without a listener, unlike tv_kefu and
    // tv_collection just before them, so taps on these three do not reach onClick through this
    // binding.
    target.tv_join_shop_car = Utils.findRequiredViewAsType(source, R.id.tv_join_shop_car, "field 'tv_join_shop_car'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_convert = Utils.findRequiredViewAsType(source, R.id.tv_convert, "field 'tv_convert'", TextView.class);
    target.ly_convert = Utils.findRequiredViewAsType(source, R.id.ly_convert, "field 'ly_convert'", LinearLayout.class);
    // ly_selector_rule is a LinearLayout, so setting the listener makes the whole row respond to
    // taps.
    view = Utils.findRequiredView(source, R.id.ly_selector_rule, "field 'ly_selector_rule' and method 'onClick'");
    target.ly_selector_rule = Utils.castView(view, R.id.ly_selector_rule, "field 'ly_selector_rule'", LinearLayout.class);
    boundSelectorRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.nv_content = Utils.findRequiredViewAsType(source, R.id.nv_content, "field 'nv_content'", NestedScrollView.class);
    // iv_top is bound as an ImageView with a click listener, and nv_content above is kept as a
    // field.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onClick'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    boundTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_good, "field 'tv_share_good' and method 'onClick'");
    target.tv_share_good = Utils.castView(view, R.id.tv_share_good, "field 'tv_share_good'", TextView.class);
    boundShareGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor set up. It should be called at most once, and only after
   * the constructor has completed.
   */
  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other step. A repeat
    // call then sees null and throws, instead of clearing the fields a second time.
    BottomSheetGoodFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer references the old view tree, and any
    // fragment code that reads these fields after unbind gets null.
    target.mz_banner = null;
    target.tv_price = null;
    target.tv_good_desc = null;
    target.tv_ship_adress = null;
    target.tv_sold_number = null;
    target.tv_specification = null;
    target.tv_good_comment_number = null;
    target.tv_view_all_comment = null;
    target.tv_comment_have_img = null;
    target.tv_good_comment = null;
    target.tv_mid_comment = null;
    target.tv_poor_comment = null;
    target.ly_comment_user_info = null;
    target.iv_comment_user_img = null;
    target.tv_comment_user_name = null;
    target.tv_comment_content = null;
    target.tv_comment_tip = null;
    target.iv_store_img = null;
    target.tv_store_name = null;
    target.rb_store = null;
    target.tv_store_good_desc = null;
    target.tv_store_logistics = null;
    target.tv_store_service_attitude = null;
    target.tv_focus_store = null;
    target.tv_to_store_home = null;
    target.ly_store_recommed = null;
    target.tv_store_all_good = null;
    target.rv_store_good_recommend = null;
    target.ly_good_detail = null;
    target.wb_good_detail = null;
    target.ly_comont_goods = null;
    target.tv_to_store_home_one = null;
    target.tv_kefu = null;
    target.tv_collection = null;
    target.tv_join_shop_car = null;
    target.tv_buy = null;
    target.tv_convert = null;
    target.ly_convert = null;
    target.ly_selector_rule = null;
    target.nv_content = null;
    target.iv_top = null;
    target.tv_share_good = null;

    // Removing each listener cuts the link from the view to its anonymous listener, and through
    // that listener to the fragment; the bound* reference is then dropped as well.
    boundViewAllComment.setOnClickListener(null);
    boundViewAllComment = null;
    boundCommentHaveImg.setOnClickListener(null);
    boundCommentHaveImg = null;
    boundGoodComment.setOnClickListener(null);
    boundGoodComment = null;
    boundMidComment.setOnClickListener(null);
    boundMidComment = null;
    boundPoorComment.setOnClickListener(null);
    boundPoorComment = null;
    boundFocusStore.setOnClickListener(null);
    boundFocusStore = null;
    boundToStoreHome.setOnClickListener(null);
    boundToStoreHome = null;
    boundStoreAllGood.setOnClickListener(null);
    boundStoreAllGood = null;
    boundToStoreHomeOne.setOnClickListener(null);
    boundToStoreHomeOne = null;
    boundKefu.setOnClickListener(null);
    boundKefu = null;
    boundCollection.setOnClickListener(null);
    boundCollection = null;
    boundSelectorRule.setOnClickListener(null);
    boundSelectorRule = null;
    boundTop.setOnClickListener(null);
    boundTop = null;
    boundShareGood.setOnClickListener(null);
    boundShareGood = null;
  }
}
