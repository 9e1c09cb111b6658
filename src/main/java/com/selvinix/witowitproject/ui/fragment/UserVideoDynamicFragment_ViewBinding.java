/*
 * Assigns the required rv_user_dynamic view from the given root to the video fragment's field, and
 * clears it on unbind.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class UserVideoDynamicFragment_ViewBinding implements Unbinder {
  private UserVideoDynamicFragment target;

  public UserVideoDynamicFragment_ViewBinding(UserVideoDynamicFragment target, View source) {
    this.target = target;

    target.rvUserDynamic = Utils.findRequiredViewAsType(source, R.id.rv_user_dynamic, "field 'rvUserDynamic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserVideoDynamicFragment target = this.target;
    // The first unbind nulls target, so unbinding twice throws rather than running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserDynamic = null;
  }
}
