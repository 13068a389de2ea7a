/*
 * Binds the mall product detail screen's views from a root view onto fields of
 * MallGoodDetailActivity, and sends taps on fourteen of them to the activity's single
 * onClick(View). The constructor lets the base title binding run first. It then looks up each id
 * in source and casts it to the expected widget type. For each clickable view it also keeps the
 * uncast View in a private field of its own. unbind clears the activity's fields, then uses those
 * kept references to remove the listeners, and finally calls the base unbind.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;
import com.pelvolor.wight.MZBannerView;
import com.pelvolor.wight.RemoteCircleImageView;
import com.pelvolor.wight.RemoteRoundCornerImageView;

public class MallGoodDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind; null is the marker that makes a second
   * unbind fail.
   */
  private MallGoodDetailActivity target;

  /**
   * Kept apart from the activity's typed field so unbind can still reach the view and remove its
   * listener after that field has been nulled; each of the fourteen View fields below serves the
   * same purpose.
   */
  private View tvViewAllCommentView;

  private View tvCommentHaveImgView;

  private View tvGoodCommentView;

  private View tvMidCommentView;

  private View tvPoorCommentView;

  private View tvFocusStoreView;

  private View tvToStoreHomeView;

  private View tvStoreAllGoodView;

  private View tvToStoreHomeOneView;

  private View tvKefuView;

  private View tvCollectionView;

  private View lySelectorRuleView;

  private View ivTopView;

  private View tvShareGoodView;

  /**
   * Uses the window's decor view as the root, so every required id must already be in the inflated
   * content, or each lookup below throws.
   */
  public MallGoodDetailActivity_ViewBinding(MallGoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallGoodDetailActivity_ViewBinding(final MallGoodDetailActivity target, View source) {
    // The base title binding resolves its own views from the same source before any of this
    // screen's fields are set.
    super(target, source);

    this.target = target;

    // Scratch variable reused for every clickable view; its value is copied into the matching
    // private field before being reassigned.
    View view;
    // A required lookup throws IllegalStateException if the id is absent or the view is not an
    // ImageView; the quoted string only names the field in that message.
    target.iv_title_back = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.mz_banner = Utils.findRequiredViewAsType(source, R.id.mz_banner, "field 'mz_banner'", MZBannerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_good_desc = Utils.findRequiredViewAsType(source, R.id.tv_good_desc, "field 'tv_good_desc'", TextView.class);
    target.tv_ship_adress = Utils.findRequiredViewAsType(source, R.id.tv_ship_adress, "field 'tv_ship_adress'", TextView.class);
    target.tv_sold_number = Utils.findRequiredViewAsType(source, R.id.tv_sold_number, "field 'tv_sold_number'", TextView.class);
    target.tv_specification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tv_specification'", TextView.class);
    target.tv_good_comment_number = Utils.findRequiredViewAsType(source, R.id.tv_good_comment_number, "field 'tv_good_comment_number'", TextView.class);
    // Clickable views take two steps, a raw findRequiredView and then castView, so the same uncast
    // View can be stored for unbind and given a listener; the message names both the field and
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_view_all_comment, "field 'tv_view_all_comment' and method 'onClick'");
    target.tv_view_all_comment = Utils.castView(view, R.id.tv_view_all_comment, "field 'tv_view_all_comment'", TextView.class);
    tvViewAllCommentView = view;
    // The debouncing listener drops a tap that arrives while an earlier debounced tap is still
    // being handled, and then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler in this binding forwards to the same onClick, so the activity must tell
        // the sources apart by the id of v.
        target.onClick(v);
      }
    });
    // Same find, cast, store and listen sequence as above; the image, good, mid and poor comment
    // views that follow repeat it unchanged.
    view = Utils.findRequiredView(source, R.id.tv_comment_have_img, "field 'tv_comment_have_img' and method 'onClick'");
    target.tv_comment_have_img = Utils.castView(view, R.id.tv_comment_have_img, "field 'tv_comment_have_img'", TextView.class);
    tvCommentHaveImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_comment, "field 'tv_good_comment' and method 'onClick'");
    target.tv_good_comment = Utils.castView(view, R.id.tv_good_comment, "field 'tv_good_comment'", TextView.class);
    tvGoodCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mid_comment, "field 'tv_mid_comment' and method 'onClick'");
    target.tv_mid_comment = Utils.castView(view, R.id.tv_mid_comment, "field 'tv_mid_comment'", TextView.class);
    tvMidCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_poor_comment, "field 'tv_poor_comment' and method 'onClick'");
    target.tv_poor_comment = Utils.castView(view, R.id.tv_poor_comment, "field 'tv_poor_comment'", TextView.class);
    tvPoorCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here down to the focus-store view, lookups are plain typed bindings with no listener,
    // so unbind only nulls their fields.
    target.ly_comment_user_info = Utils.findRequiredViewAsType(source, R.id.ly_comment_user_info, "field 'ly_comment_user_info'", LinearLayout.class);
    target.iv_comment_user_img = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_img, "field 'iv_comment_user_img'", RemoteCircleImageView.class);
    target.tv_comment_user_name = Utils.findRequiredViewAsType(source, R.id.tv_comment_user_name, "field 'tv_comment_user_name'", TextView.class);
    target.tv_comment_content = Utils.findRequiredViewAsType(source, R.id.tv_comment_content, "field 'tv_comment_content'", TextView.class);
    target.tv_comment_tip = Utils.findRequiredViewAsType(source, R.id.tv_comment_tip, "field 'tv_comment_tip'", TextView.class);
    // The cast is checked against the custom RemoteRoundCornerImageView class, so the layout must
    // declare that exact widget or a subclass of it.
    target.iv_store_img = Utils.findRequiredViewAsType(source, R.id.iv_store_img, "field 'iv_store_img'", RemoteRoundCornerImageView.class);
    target.tv_store_name = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    target.rb_store = Utils.findRequiredViewAsType(source, R.id.rb_store, "field 'rb_store'", RatingBar.class);
    target.tv_store_good_desc = Utils.findRequiredViewAsType(source, R.id.tv_store_good_desc, "field 'tv_store_good_desc'", TextView.class);
    target.tv_store_logistics = Utils.findRequiredViewAsType(source, R.id.tv_store_logistics, "field 'tv_store_logistics'", TextView.class);
    target.tv_store_service_attitude = Utils.findRequiredViewAsType(source, R.id.tv_store_service_attitude, "field 'tv_store_service_attitude'", TextView.class);
    // Focus, both store-home views, store-all-goods, kefu and collection all follow the clickable
    // pattern and so each gets a private View field.
    view = Utils.findRequiredView(source, R.id.tv_focus_store, "field 'tv_focus_store' and method 'onClick'");
    target.tv_focus_store = Utils.castView(view, R.id.tv_focus_store, "field 'tv_focus_store'", TextView.class);
    tvFocusStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_store_home, "field 'tv_to_store_home' and method 'onClick'");
    target.tv_to_store_home = Utils.castView(view, R.id.tv_to_store_home, "field 'tv_to_store_home'", TextView.class);
    tvToStoreHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_store_recommed = Utils.findRequiredViewAsType(source, R.id.ly_store_recommed, "field 'ly_store_recommed'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_store_all_good, "field 'tv_store_all_good' and method 'onClick'");
    target.tv_store_all_good = Utils.castView(view, R.id.tv_store_all_good, "field 'tv_store_all_good'", TextView.class);
    tvStoreAllGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound only as a RecyclerView; setting its adapter and layout manager is left to the
    // activity.
    target.rv_store_good_recommend = Utils.findRequiredViewAsType(source, R.id.rv_store_good_recommend, "field 'rv_store_good_recommend'", RecyclerView.class);
    target.ly_good_detail = Utils.findRequiredViewAsType(source, R.id.ly_good_detail, "field 'ly_good_detail'", LinearLayout.class);
    target.wb_good_detail = Utils.findRequiredViewAsType(source, R.id.wb_good_detail, "field 'wb_good_detail'", WebView.class);
    target.ly_comont_goods = Utils.findRequiredViewAsType(source, R.id.ly_comont_goods, "field 'ly_comont_goods'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_to_store_home_one, "field 'tv_to_store_home_one' and method 'onClick'");
    target.tv_to_store_home_one = Utils.castView(view, R.id.tv_to_store_home_one, "field 'tv_to_store_home_one'", TextView.class);
    tvToStoreHomeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kefu, "field 'tv_kefu' and method 'onClick'");
    target.tv_kefu = Utils.castView(view, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
    tvKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tv_collection' and method 'onClick'");
    target.tv_collection = Utils.castView(view, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four views are bound without listeners here, so any tap handling for them has to be
    // attached by the activity itself.
    target.tv_join_shop_car = Utils.findRequiredViewAsType(source, R.id.tv_join_shop_car, "field 'tv_join_shop_car'", TextView.class);
    target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    target.tv_convert = Utils.findRequiredViewAsType(source, R.id.tv_convert, "field 'tv_convert'", TextView.class);
    target.ly_convert = Utils.findRequiredViewAsType(source, R.id.ly_convert, "field 'ly_convert'", LinearLayout.class);
    // A LinearLayout is clickable too; taps anywhere inside the row reach onClick with this layout
    // as v.
    view = Utils.findRequiredView(source, R.id.ly_selector_rule, "field 'ly_selector_rule' and method 'onClick'");
    target.ly_selector_rule = Utils.castView(view, R.id.ly_selector_rule, "field 'ly_selector_rule'", LinearLayout.class);
    lySelectorRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.nv_content = Utils.findRequiredViewAsType(source, R.id.nv_content, "field 'nv_content'", NestedScrollView.class);
    // The scroll container and the iv_top button are bound next to each other; what a tap on
    // iv_top does is decided in the activity's onClick.
    view = Utils.findRequiredView(source, R.id.iv_top, "field 'iv_top' and method 'onClick'");
    target.iv_top = Utils.castView(view, R.id.iv_top, "field 'iv_top'", ImageView.class);
    ivTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_good, "field 'tv_share_good' and method 'onClick'");
    target.tv_share_good = Utils.castView(view, R.id.tv_share_good, "field 'tv_share_good'", TextView.class);
    tvShareGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases every view reference held by the activity and this binding; callable once only.
   */
  @Override
  public void unbind() {
    // Read into a local before clearing the field, so the rest of the method can still reach the
    // activity once this.target is null.
    MallGoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that touches any of these fields gets a
    // NullPointerException, so unbind belongs at the end of the activity's use of its views.
    target.iv_title_back = null;
    target.et_search = null;
    target.iv_more = null;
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

    // The listeners are detached through the binding's own View references, because the activity's
    // matching fields are already null at this point.
    tvViewAllCommentView.setOnClickListener(null);
    tvViewAllCommentView = null;
    tvCommentHaveImgView.setOnClickListener(null);
    tvCommentHaveImgView = null;
    tvGoodCommentView.setOnClickListener(null);
    tvGoodCommentView = null;
    tvMidCommentView.setOnClickListener(null);
    tvMidCommentView = null;
    tvPoorCommentView.setOnClickListener(null);
    tvPoorCommentView = null;
    tvFocusStoreView.setOnClickListener(null);
    tvFocusStoreView = null;
    tvToStoreHomeView.setOnClickListener(null);
    tvToStoreHomeView = null;
    tvStoreAllGoodView.setOnClickListener(null);
    tvStoreAllGoodView = null;
    tvToStoreHomeOneView.setOnClickListener(null);
    tvToStoreHomeOneView = null;
    tvKefuView.setOnClickListener(null);
    tvKefuView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    lySelectorRuleView.setOnClickListener(null);
    lySelectorRuleView = null;
    ivTopView.setOnClickListener(null);
    ivTopView = null;
    tvShareGoodView.setOnClickListener(null);
    tvShareGoodView = null;

    // The base class clears its title views last, after all of this screen's references are gone.
    super.unbind();
  }
}
