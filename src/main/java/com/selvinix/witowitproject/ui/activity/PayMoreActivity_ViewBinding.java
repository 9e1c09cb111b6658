/*
 * Binds the two payment rows of PayMoreActivity by id and releases them again. Lookups start from
 * the window's decor view unless another root is passed, and unbind may run only once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class PayMoreActivity_ViewBinding implements Unbinder {
  private PayMoreActivity target;

  public PayMoreActivity_ViewBinding(PayMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayMoreActivity_ViewBinding(PayMoreActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a RelativeLayout, and
    // the quoted field name appears in that error.
    target.rlPayMorePromise = Utils.findRequiredViewAsType(source, R.id.rl_pay_more_promise, "field 'rlPayMorePromise'", RelativeLayout.class);
    target.rlPayMoreService = Utils.findRequiredViewAsType(source, R.id.rl_pay_more_service, "field 'rlPayMoreService'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PayMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the exception above.
    this.target = null;

    target.rlPayMorePromise = null;
    target.rlPayMoreService = null;
  }
}
