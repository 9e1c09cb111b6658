/*
 * Finds the required rv_user_dynamic view in the given root, assigns it to the fragment's field,
 * and clears that field on unbind.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class UserPictureDynamicFragment_ViewBinding implements Unbinder {
  private UserPictureDynamicFragment target;

  public UserPictureDynamicFragment_ViewBinding(UserPictureDynamicFragment target, View source) {
    this.target = target;

    target.rvUserDynamic = Utils.findRequiredViewAsType(source, R.id.rv_user_dynamic, "field 'rvUserDynamic'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserPictureDynamicFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserDynamic = null;
  }
}
