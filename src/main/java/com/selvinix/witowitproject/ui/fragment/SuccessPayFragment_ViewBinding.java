/*
 * Finds the success button under source by id, requiring it to be a TextView, and stores it in the
 * fragment field. unbind nulls the field and throws if it is called a second time.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class SuccessPayFragment_ViewBinding implements Unbinder {
  private SuccessPayFragment target;

  public SuccessPayFragment_ViewBinding(SuccessPayFragment target, View source) {
    this.target = target;

    target.tv_success_go_order = Utils.findRequiredViewAsType(source, R.id.tv_success_go_order, "field 'tv_success_go_order'", TextView.class);
  }

  @Override
  public void unbind() {
    SuccessPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_success_go_order = null;
  }
}
