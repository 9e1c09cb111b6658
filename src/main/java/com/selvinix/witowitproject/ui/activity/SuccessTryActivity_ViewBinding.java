/*
 * Binds the two text views of SuccessTryActivity from the layout into the activity's fields and
 * clears them on unbind. Both lookups are required and type-checked, so a missing id fails during
 * construction; unbind may run only once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class SuccessTryActivity_ViewBinding implements Unbinder {
  private SuccessTryActivity target;

  public SuccessTryActivity_ViewBinding(SuccessTryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SuccessTryActivity_ViewBinding(SuccessTryActivity target, View source) {
    this.target = target;

    target.tvSuccessTryOrder = Utils.findRequiredViewAsType(source, R.id.tv_success_try_order, "field 'tvSuccessTryOrder'", TextView.class);
    target.tvSUccessTryContact = Utils.findRequiredViewAsType(source, R.id.tv_success_try_contact_store, "field 'tvSUccessTryContact'", TextView.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local and nulls the field before clearing, so a repeated unbind
    // throws rather than clearing twice.
    SuccessTryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSuccessTryOrder = null;
    target.tvSUccessTryContact = null;
  }
}
