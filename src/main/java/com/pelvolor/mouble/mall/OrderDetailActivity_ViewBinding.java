/*
 * Binds OrderDetailActivity's order-detail views to its fields and routes taps on its clickable
 * views to the activity's single onClick, after the parent binding has handled the views it
 * covers. The one-argument constructor searches the window's decor view, and the two-argument form
 * accepts any root. Each clickable view is also kept here so unbind can detach its listener.
 * unbind clears this class's fields and listeners first and then hands over to the parent's
 * unbind. It may run only once per binding.
 */
package com.pelvolor.mouble.mall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

/**
 * Binds OrderDetailActivity's own views and click handlers on top of the views bound by
 * BaseTitleActivity_ViewBinding.
 */
public class OrderDetailActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Typed as OrderDetailActivity, separate from the base binding's own reference, so this class
   * can reach the subclass fields. It is null after unbind.
   */
  private OrderDetailActivity target;

  /**
   * Each view* field keeps a view that got a listener. It is read only by unbind, to remove that
   * listener.
   */
  private View viewLyCallPhone;

  private View viewLyChatMerchant;

  private View viewTvStoreName;

  private View viewTvPay;

  private View viewTvJoinShopCar;

  private View viewTvConfirmReceiv;

  private View viewTvRemindDelivery;

  private View viewTvEvaluation;

  private View viewTvViewLogistics;

  private View viewLyWuliu;

  private View viewLyZfb;

  private View viewLyWeixin;

  private View viewTvCancleOrder;

  private View viewLyPlafmPayOne;

  private View viewLyPlafmPayTwo;

  private View viewLyPlafmPayThree;

  /**
   * title_right_image and tv_copy_order have listeners but no activity field, so these two fields
   * are this binding's only hold on them.
   */
  private View viewTitleRightImage;

  private View viewTvCopyOrder;

  /**
   * Searches the whole decor view. It must therefore run after the activity's content view is set,
   * or the first required lookup throws IllegalStateException.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    // The parent binding runs first with the same target and source, so its views are set before
    // this class binds its own. If the parent throws, none of the fields below are touched.
    super(target, source);

    this.target = target;

    // Reused for each clickable view, so one lookup feeds the activity field, the view* field and
    // the listener.
    View view;
    // Every lookup is required. A missing id or wrong widget type throws IllegalStateException
    // quoting the description string, and binding stops there with the later fields left null.
    target.ly_order_info = Utils.findRequiredViewAsType(source, R.id.ly_order_info, "field 'ly_order_info'", LinearLayout.class);
    target.tv_location_name = Utils.findRequiredViewAsType(source, R.id.tv_location_name, "field 'tv_location_name'", TextView.class);
    target.tv_location_phone = Utils.findRequiredViewAsType(source, R.id.tv_location_phone, "field 'tv_location_phone'", TextView.class);
    // Clickable views are fetched as a plain View first, kept for the listener and for unbind, and
    // only then cast for the activity field.
    view = Utils.findRequiredView(source, R.id.ly_call_phone, "field 'ly_call_phone' and method 'onClick'");
    target.ly_call_phone = Utils.castView(view, R.id.ly_call_phone, "field 'ly_call_phone'", LinearLayout.class);
    viewLyCallPhone = view;
    // The debounced listener ignores further clicks until a message it posts to the main thread
    // re-enables them, so a double tap on a button such as pay reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the tapped view, so the activity must branch
        // on its id. The captured final target keeps the activity reachable until unbind removes
        // this listener.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_chat_merchant, "field 'ly_chat_merchant' and method 'onClick'");
    target.ly_chat_merchant = Utils.castView(view, R.id.ly_chat_merchant, "field 'ly_chat_merchant'", LinearLayout.class);
    viewLyChatMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly_remind_delivery = Utils.findRequiredViewAsType(source, R.id.ly_remind_delivery, "field 'ly_remind_delivery'", LinearLayout.class);
    target.ry_goods_content = Utils.findRequiredViewAsType(source, R.id.ry_goods_content, "field 'ry_goods_content'", RecyclerView.class);
    target.tv_order_statue = Utils.findRequiredViewAsType(source, R.id.tv_order_statue, "field 'tv_order_statue'", TextView.class);
    target.tv_location_adress = Utils.findRequiredViewAsType(source, R.id.tv_location_adress, "field 'tv_location_adress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_store_name, "field 'tv_store_name' and method 'onClick'");
    target.tv_store_name = Utils.castView(view, R.id.tv_store_name, "field 'tv_store_name'", TextView.class);
    viewTvStoreName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_postfee = Utils.findRequiredViewAsType(source, R.id.tv_postfee, "field 'tv_postfee'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_order_id = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tv_order_id'", TextView.class);
    target.tv_order_time = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'tv_order_time'", TextView.class);
    // The action views that follow use the same pattern. They are all TextViews that the activity
    // receives through onClick.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_shop_car, "field 'tv_join_shop_car' and method 'onClick'");
    target.tv_join_shop_car = Utils.castView(view, R.id.tv_join_shop_car, "field 'tv_join_shop_car'", TextView.class);
    viewTvJoinShopCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These containers are bound as plain fields with no listener. Only the text views inside them
    // react to taps.
    target.ly_wait_pay = Utils.findRequiredViewAsType(source, R.id.ly_wait_pay, "field 'ly_wait_pay'", LinearLayout.class);
    target.ly_wait_receiving = Utils.findRequiredViewAsType(source, R.id.ly_wait_receiving, "field 'ly_wait_receiving'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_receiv, "field 'tv_confirm_receiv' and method 'onClick'");
    target.tv_confirm_receiv = Utils.castView(view, R.id.tv_confirm_receiv, "field 'tv_confirm_receiv'", TextView.class);
    viewTvConfirmReceiv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_delivery, "field 'tv_remind_delivery' and method 'onClick'");
    target.tv_remind_delivery = Utils.castView(view, R.id.tv_remind_delivery, "field 'tv_remind_delivery'", TextView.class);
    viewTvRemindDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_wuliu_info = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_info, "field 'tv_wuliu_info'", TextView.class);
    target.ly_wait_evaluation = Utils.findRequiredViewAsType(source, R.id.ly_wait_evaluation, "field 'ly_wait_evaluation'", LinearLayout.class);
    target.tv_wuliu_time = Utils.findRequiredViewAsType(source, R.id.tv_wuliu_time, "field 'tv_wuliu_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_evaluation, "field 'tv_evaluation' and method 'onClick'");
    target.tv_evaluation = Utils.castView(view, R.id.tv_evaluation, "field 'tv_evaluation'", TextView.class);
    viewTvEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_logistics, "field 'tv_view_logistics' and method 'onClick'");
    target.tv_view_logistics = Utils.castView(view, R.id.tv_view_logistics, "field 'tv_view_logistics'", TextView.class);
    viewTvViewLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_send_good_time = Utils.findRequiredViewAsType(source, R.id.tv_send_good_time, "field 'tv_send_good_time'", TextView.class);
    // ly_wuliu is a LinearLayout that gets both a field and a listener, unlike the other ly_*
    // containers around it.
    view = Utils.findRequiredView(source, R.id.ly_wuliu, "field 'ly_wuliu' and method 'onClick'");
    target.ly_wuliu = Utils.castView(view, R.id.ly_wuliu, "field 'ly_wuliu'", LinearLayout.class);
    viewLyWuliu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_plafm_pay = Utils.findRequiredViewAsType(source, R.id.tv_plafm_pay, "field 'tv_plafm_pay'", TextView.class);
    target.tv_tv_total_money_one = Utils.findRequiredViewAsType(source, R.id.tv_tv_total_money_one, "field 'tv_tv_total_money_one'", TextView.class);
    // ly_zfb and ly_weixin are clickable rows. iv_zfb and iv_weixn below are plain fields with no
    // listener, so taps arrive from the rows rather than the icons.
    view = Utils.findRequiredView(source, R.id.ly_zfb, "field 'ly_zfb' and method 'onClick'");
    target.ly_zfb = Utils.castView(view, R.id.ly_zfb, "field 'ly_zfb'", LinearLayout.class);
    viewLyZfb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_weixin, "field 'ly_weixin' and method 'onClick'");
    target.ly_weixin = Utils.castView(view, R.id.ly_weixin, "field 'ly_weixin'", LinearLayout.class);
    viewLyWeixin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ly_pay = Utils.findRequiredViewAsType(source, R.id.ly_pay, "field 'ly_pay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle_order, "field 'tv_cancle_order' and method 'onClick'");
    target.tv_cancle_order = Utils.castView(view, R.id.tv_cancle_order, "field 'tv_cancle_order'", TextView.class);
    viewTvCancleOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_zfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'iv_zfb'", ImageView.class);
    target.iv_weixn = Utils.findRequiredViewAsType(source, R.id.iv_weixn, "field 'iv_weixn'", ImageView.class);
    target.ly_pay_time = Utils.findRequiredViewAsType(source, R.id.ly_pay_time, "field 'ly_pay_time'", LinearLayout.class);
    target.tv_order_pay_time = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'tv_order_pay_time'", TextView.class);
    target.ly_send_good_time = Utils.findRequiredViewAsType(source, R.id.ly_send_good_time, "field 'ly_send_good_time'", LinearLayout.class);
    // Each ly_plafm_pay row is clickable. Its icon and text views are bound separately, without
    // listeners.
    view = Utils.findRequiredView(source, R.id.ly_plafm_pay_one, "field 'ly_plafm_pay_one' and method 'onClick'");
    target.ly_plafm_pay_one = Utils.castView(view, R.id.ly_plafm_pay_one, "field 'ly_plafm_pay_one'", LinearLayout.class);
    viewLyPlafmPayOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_plafm_pay_one = Utils.findRequiredViewAsType(source, R.id.iv_plafm_pay_one, "field 'iv_plafm_pay_one'", ImageView.class);
    target.tv_plafm_pay_one = Utils.findRequiredViewAsType(source, R.id.tv_plafm_pay_one, "field 'tv_plafm_pay_one'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_plafm_pay_two, "field 'ly_plafm_pay_two' and method 'onClick'");
    target.ly_plafm_pay_two = Utils.castView(view, R.id.ly_plafm_pay_two, "field 'ly_plafm_pay_two'", LinearLayout.class);
    viewLyPlafmPayTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_plafm_pay_two = Utils.findRequiredViewAsType(source, R.id.iv_plafm_pay_two, "field 'iv_plafm_pay_two'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_plafm_pay_three, "field 'ly_plafm_pay_three' and method 'onClick'");
    target.ly_plafm_pay_three = Utils.castView(view, R.id.ly_plafm_pay_three, "field 'ly_plafm_pay_three'", LinearLayout.class);
    viewLyPlafmPayThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_plafm_pay_three = Utils.findRequiredViewAsType(source, R.id.iv_plafm_pay_three, "field 'iv_plafm_pay_three'", ImageView.class);
    // Only the method is named in the description, so no field is assigned. If the view is absent
    // from source, it throws with that text like any other required lookup.
    view = Utils.findRequiredView(source, R.id.title_right_image, "method 'onClick'");
    viewTitleRightImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_order, "method 'onClick'");
    viewTvCopyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once. If target is already null this throws IllegalStateException before anything is
   * cleared, and the parent unbind is not reached either.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first marks this binding as spent. The local copy carries the rest of the
    // method.
    this.target = null;

    // The activity stops referring to the views from this bind. Any later access to these fields
    // in the activity sees null.
    target.ly_order_info = null;
    target.tv_location_name = null;
    target.tv_location_phone = null;
    target.ly_call_phone = null;
    target.ly_chat_merchant = null;
    target.ly_remind_delivery = null;
    target.ry_goods_content = null;
    target.tv_order_statue = null;
    target.tv_location_adress = null;
    target.tv_store_name = null;
    target.tv_postfee = null;
    target.tv_total_money = null;
    target.tv_order_id = null;
    target.tv_order_time = null;
    target.tv_pay = null;
    target.tv_join_shop_car = null;
    target.ly_wait_pay = null;
    target.ly_wait_receiving = null;
    target.tv_confirm_receiv = null;
    target.tv_remind_delivery = null;
    target.tv_wuliu_info = null;
    target.ly_wait_evaluation = null;
    target.tv_wuliu_time = null;
    target.tv_evaluation = null;
    target.tv_view_logistics = null;
    target.tv_send_good_time = null;
    target.ly_wuliu = null;
    target.tv_plafm_pay = null;
    target.tv_tv_total_money_one = null;
    target.ly_zfb = null;
    target.ly_weixin = null;
    target.ly_pay = null;
    target.tv_cancle_order = null;
    target.iv_zfb = null;
    target.iv_weixn = null;
    target.ly_pay_time = null;
    target.tv_order_pay_time = null;
    target.ly_send_good_time = null;
    target.ly_plafm_pay_one = null;
    target.iv_plafm_pay_one = null;
    target.tv_plafm_pay_one = null;
    target.ly_plafm_pay_two = null;
    target.iv_plafm_pay_two = null;
    target.ly_plafm_pay_three = null;
    target.iv_plafm_pay_three = null;

    // Setting each listener to null releases the anonymous listener holding the activity. The kept
    // view reference is then dropped.
    viewLyCallPhone.setOnClickListener(null);
    viewLyCallPhone = null;
    viewLyChatMerchant.setOnClickListener(null);
    viewLyChatMerchant = null;
    viewTvStoreName.setOnClickListener(null);
    viewTvStoreName = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvJoinShopCar.setOnClickListener(null);
    viewTvJoinShopCar = null;
    viewTvConfirmReceiv.setOnClickListener(null);
    viewTvConfirmReceiv = null;
    viewTvRemindDelivery.setOnClickListener(null);
    viewTvRemindDelivery = null;
    viewTvEvaluation.setOnClickListener(null);
    viewTvEvaluation = null;
    viewTvViewLogistics.setOnClickListener(null);
    viewTvViewLogistics = null;
    viewLyWuliu.setOnClickListener(null);
    viewLyWuliu = null;
    viewLyZfb.setOnClickListener(null);
    viewLyZfb = null;
    viewLyWeixin.setOnClickListener(null);
    viewLyWeixin = null;
    viewTvCancleOrder.setOnClickListener(null);
    viewTvCancleOrder = null;
    viewLyPlafmPayOne.setOnClickListener(null);
    viewLyPlafmPayOne = null;
    viewLyPlafmPayTwo.setOnClickListener(null);
    viewLyPlafmPayTwo = null;
    viewLyPlafmPayThree.setOnClickListener(null);
    viewLyPlafmPayThree = null;
    // The two listener-only views are released the same way, though the activity had no fields for
    // them.
    viewTitleRightImage.setOnClickListener(null);
    viewTitleRightImage = null;
    viewTvCopyOrder.setOnClickListener(null);
    viewTvCopyOrder = null;

    // The parent unbind runs last, after this class's own state is cleared, so it handles only the
    // views it bound during super(target, source).
    super.unbind();
  }
}
