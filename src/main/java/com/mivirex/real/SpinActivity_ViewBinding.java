/*
 * Binds SpinActivity's views by id. The constructor finds each required view under the given root,
 * assigns the activity's fields and routes spinBtn clicks to spin. unbind reverses this, clearing
 * the fields and the click listener, and may run only once.
 */
package com.mivirex.real;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

public class SpinActivity_ViewBinding implements Unbinder {
  private SpinActivity target;

  /**
   * Kept so unbind can detach the click listener from spinBtn.
   */
  private View view7f090190;

  @UiThread
  public SpinActivity_ViewBinding(SpinActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpinActivity_ViewBinding(final SpinActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks spinBtn; the quoted text names the field and method in that
    // error.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.spinBtn, "field 'spinBtn' and method 'spin'");
    target.spinBtn = butterknife.internal.Utils.castView(view, R.id.spinBtn, "field 'spinBtn'", Button.class);
    view7f090190 = view;
    // The debouncing listener drops repeat taps that arrive in the same burst, so one burst calls
    // spin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.spin(clickedView);
      }
    });
    target.resultTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.resultTv, "field 'resultTv'", TextView.class);
    target.wheel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wheel, "field 'wheel'", ImageView.class);
    target.spin_left = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.spin_left, "field 'spin_left'", TextView.class);
    target.total_spin = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.total_spin, "field 'total_spin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpinActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinBtn = null;
    target.resultTv = null;
    target.wheel = null;
    target.spin_left = null;
    target.total_spin = null;

    view7f090190.setOnClickListener(null);
    view7f090190 = null;
  }
}
