/*
 * Binds the report screen's radio group and five radio buttons from a view tree into
 * ReportVideoActivity's fields, after the base class binds the shared title views. unbind clears
 * those fields again. The one-argument constructor uses the window's decor view as the source, and
 * unbind may be called only once.
 */
package com.pelvolor.mouble.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class ReportVideoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ReportVideoActivity target;

  public ReportVideoActivity_ViewBinding(ReportVideoActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ReportVideoActivity_ViewBinding(ReportVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    target.rg_report = Utils.findRequiredViewAsType(source, R.id.rg_report, "field 'rg_report'", RadioGroup.class);
    target.rb_report_one = Utils.findRequiredViewAsType(source, R.id.rb_report_one, "field 'rb_report_one'", RadioButton.class);
    target.rb_report_two = Utils.findRequiredViewAsType(source, R.id.rb_report_two, "field 'rb_report_two'", RadioButton.class);
    target.rb_report_three = Utils.findRequiredViewAsType(source, R.id.rb_report_three, "field 'rb_report_three'", RadioButton.class);
    target.rb_report_foure = Utils.findRequiredViewAsType(source, R.id.rb_report_foure, "field 'rb_report_foure'", RadioButton.class);
    target.rb_report_five = Utils.findRequiredViewAsType(source, R.id.rb_report_five, "field 'rb_report_five'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ReportVideoActivity target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_report = null;
    target.rb_report_one = null;
    target.rb_report_two = null;
    target.rb_report_three = null;
    target.rb_report_foure = null;
    target.rb_report_five = null;

    // The superclass unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
