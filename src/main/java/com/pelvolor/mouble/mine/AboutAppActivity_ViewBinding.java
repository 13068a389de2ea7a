/*
 * Connects AboutAppActivity to its layout with ButterKnife. The constructor looks up the three
 * TextViews by id, stores them in the activity's fields, and wires both policy labels to the
 * activity's onClick through debouncing listeners. The views that carry listeners are also kept in
 * this object's fields so unbind can detach them later. unbind reverses the binding and may run
 * only once.
 */
package com.pelvolor.mouble.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelvolor.BaseTitleActivity_ViewBinding;
import com.pelvolor.R;

public class AboutAppActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private AboutAppActivity target;

  private View privacyPolicyClickView;

  private View userPolicyClickView;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version'", TextView.class);
    View view;
    // The single findRequiredView result is used both for the cast into the field and for the
    // listener, so view is the same instance that is kept in privacyPolicyClickView.
    target.tv_privacy_policy = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "field 'tv_privacy_policy' and method 'onClick'"), R.id.tv_privacy_policy, "field 'tv_privacy_policy'", TextView.class);
    privacyPolicyClickView = view;
    // ButterKnife's debouncing listener ignores repeated taps in quick succession, so a double tap
    // leads to a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_user_policy = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_user_policy, "field 'tv_user_policy' and method 'onClick'"), R.id.tv_user_policy, "field 'tv_user_policy'", TextView.class);
    userPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // A second unbind finds target already null and throws, which is how the run-once rule is
    // enforced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_privacy_policy = null;
    target.tv_user_policy = null;

    // Listeners are cleared before the references are dropped, so the labels stop holding the
    // activity through the anonymous listeners.
    privacyPolicyClickView.setOnClickListener(null);
    privacyPolicyClickView = null;
    userPolicyClickView.setOnClickListener(null);
    userPolicyClickView = null;

    super.unbind();
  }
}
