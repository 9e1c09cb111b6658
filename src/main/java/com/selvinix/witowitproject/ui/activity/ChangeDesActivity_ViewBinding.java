/*
 * Connects a ChangeDesActivity to its description input. The constructor looks up the view with id
 * et_description under a source view and stores it in etDescription, and unbind clears that field
 * again.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.FilterEditText;

public class ChangeDesActivity_ViewBinding implements Unbinder {
  private ChangeDesActivity target;

  public ChangeDesActivity_ViewBinding(ChangeDesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeDesActivity_ViewBinding(ChangeDesActivity target, View source) {
    this.target = target;

    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", FilterEditText.class);
  }

  @Override
  public void unbind() {
    ChangeDesActivity target = this.target;
    // A second unbind call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDescription = null;
  }
}
