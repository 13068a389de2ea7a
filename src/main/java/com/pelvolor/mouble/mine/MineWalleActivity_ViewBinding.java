/*
 * Connects MineWalleActivity's view fields and click handler to the views under a given root, and
 * undoes that on unbind. The constructor looks up each id in source, casts it to the field's type
 * and stores it straight into the activity's field. Each of the twelve clickable views also gets a
 * DebouncingOnClickListener that forwards to target.onClick, and is kept in its own field here so
 * unbind can detach it. The one-argument constructor uses the window's decor view as the root.
 * unbind clears fields and listeners once, throws if called again, then lets the parent binding
 * clear its own.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

/**
 * super(target, source) runs before any field here is bound, and super.unbind() runs after all are
 * cleared. The parent binding's views are therefore set up first and released last.
 */
public class MineWalleActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Non-null from construction until unbind. unbind treats null as the sign that the bindings were
   * already cleared.
   */
  private MineWalleActivity target;

  /**
   * Clickable views are kept apart from the activity's fields so unbind can still remove their
   * listeners after setting those fields to null.
   */
  private View tv_recharge_view;
  private View tv_withdrawal_view;
  private View tv_to_earn_points_view;
  private View tv_use_point_view;
  private View tv_voucher_detail_view;
  private View tv_use_voucher_view;
  private View ly_expected_income_view;
  private View ly_shop_income_view;
  private View ly_invite_income_view;
  private View ly_red_income_view;
  private View tv_bank_mang_view;
  private View tv_adress_view;

  public MineWalleActivity_ViewBinding(MineWalleActivity target) {
    // Binds against the whole window, so each id must exist somewhere in the activity's content or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MineWalleActivity_ViewBinding(final MineWalleActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused as a holder for each clickable view between lookup, cast and listener setup.
    View view;
    // Display-only views are found and cast in one call. Clickable ones go through
    // findRequiredView first, because the plain View is also needed for the listener and the saved
    // field.
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // The description names both the field and the onClick method, so a missing id reports which
    // binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tv_recharge' and method 'onClick'");
    target.tv_recharge = Utils.castView(view, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    tv_recharge_view = view;
    // The listener calls the final constructor parameter rather than this.target, so it does not
    // depend on the field that unbind clears.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'tv_withdrawal' and method 'onClick'");
    target.tv_withdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'tv_withdrawal'", TextView.class);
    tv_withdrawal_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_earn_points, "field 'tv_to_earn_points' and method 'onClick'");
    target.tv_to_earn_points = Utils.castView(view, R.id.tv_to_earn_points, "field 'tv_to_earn_points'", TextView.class);
    tv_to_earn_points_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_point, "field 'tv_use_point' and method 'onClick'");
    target.tv_use_point = Utils.castView(view, R.id.tv_use_point, "field 'tv_use_point'", TextView.class);
    tv_use_point_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_voucher_money = Utils.findRequiredViewAsType(source, R.id.tv_voucher_money, "field 'tv_voucher_money'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_voucher_detail, "field 'tv_voucher_detail' and method 'onClick'");
    target.tv_voucher_detail = Utils.castView(view, R.id.tv_voucher_detail, "field 'tv_voucher_detail'", TextView.class);
    tv_voucher_detail_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use_voucher, "field 'tv_use_voucher' and method 'onClick'");
    target.tv_use_voucher = Utils.castView(view, R.id.tv_use_voucher, "field 'tv_use_voucher'", TextView.class);
    tv_use_voucher_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_total_income = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tv_total_income'", TextView.class);
    // The income rows are LinearLayouts, so they are cast to LinearLayout rather than TextView. A
    // layout whose view at this id has another type fails in castView.
    view = Utils.findRequiredView(source, R.id.ly_expected_income, "field 'ly_expected_income' and method 'onClick'");
    target.ly_expected_income = Utils.castView(view, R.id.ly_expected_income, "field 'ly_expected_income'", LinearLayout.class);
    ly_expected_income_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_expected_income = Utils.findRequiredViewAsType(source, R.id.tv_expected_income, "field 'tv_expected_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_shop_income, "field 'ly_shop_income' and method 'onClick'");
    target.ly_shop_income = Utils.castView(view, R.id.ly_shop_income, "field 'ly_shop_income'", LinearLayout.class);
    ly_shop_income_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_shop_income = Utils.findRequiredViewAsType(source, R.id.tv_shop_income, "field 'tv_shop_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_invite_income, "field 'ly_invite_income' and method 'onClick'");
    target.ly_invite_income = Utils.castView(view, R.id.ly_invite_income, "field 'ly_invite_income'", LinearLayout.class);
    ly_invite_income_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_invite_income = Utils.findRequiredViewAsType(source, R.id.tv_invite_income, "field 'tv_invite_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_red_income, "field 'ly_red_income' and method 'onClick'");
    target.ly_red_income = Utils.castView(view, R.id.ly_red_income, "field 'ly_red_income'", LinearLayout.class);
    ly_red_income_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_red_income = Utils.findRequiredViewAsType(source, R.id.tv_red_income, "field 'tv_red_income'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_mang, "field 'tv_bank_mang' and method 'onClick'");
    target.tv_bank_mang = Utils.castView(view, R.id.tv_bank_mang, "field 'tv_bank_mang'", TextView.class);
    tv_bank_mang_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last clickable view bound. Like the others, its listener calls the same onClick, which
    // chooses the action by view id.
    view = Utils.findRequiredView(source, R.id.tv_adress, "field 'tv_adress' and method 'onClick'");
    target.tv_adress = Utils.castView(view, R.id.tv_adress, "field 'tv_adress'", TextView.class);
    tv_adress_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the check and the clearing use one read, and this.target can be set to
    // null before the fields are reset.
    MineWalleActivity target = this.target;
    // A second unbind call throws here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on these activity fields are null, so activity code must not use them after
    // unbind.
    target.tv_balance = null;
    target.tv_recharge = null;
    target.tv_withdrawal = null;
    target.tv_point = null;
    target.tv_to_earn_points = null;
    target.tv_use_point = null;
    target.tv_voucher_money = null;
    target.tv_voucher_detail = null;
    target.tv_use_voucher = null;
    target.tv_total_income = null;
    target.ly_expected_income = null;
    target.tv_expected_income = null;
    target.ly_shop_income = null;
    target.tv_shop_income = null;
    target.ly_invite_income = null;
    target.tv_invite_income = null;
    target.ly_red_income = null;
    target.tv_red_income = null;
    target.tv_bank_mang = null;
    target.tv_adress = null;

    // Removing each listener stops the saved views from holding the anonymous listeners, which
    // reference the activity.
    tv_recharge_view.setOnClickListener(null);
    tv_recharge_view = null;
    tv_withdrawal_view.setOnClickListener(null);
    tv_withdrawal_view = null;
    tv_to_earn_points_view.setOnClickListener(null);
    tv_to_earn_points_view = null;
    tv_use_point_view.setOnClickListener(null);
    tv_use_point_view = null;
    tv_voucher_detail_view.setOnClickListener(null);
    tv_voucher_detail_view = null;
    tv_use_voucher_view.setOnClickListener(null);
    tv_use_voucher_view = null;
    ly_expected_income_view.setOnClickListener(null);
    ly_expected_income_view = null;
    ly_shop_income_view.setOnClickListener(null);
    ly_shop_income_view = null;
    ly_invite_income_view.setOnClickListener(null);
    ly_invite_income_view = null;
    ly_red_income_view.setOnClickListener(null);
    ly_red_income_view = null;
    tv_bank_mang_view.setOnClickListener(null);
    tv_bank_mang_view = null;
    tv_adress_view.setOnClickListener(null);
    tv_adress_view = null;

    // The parent binding is released last, mirroring the constructor, where super ran first.
    super.unbind();
  }
}
