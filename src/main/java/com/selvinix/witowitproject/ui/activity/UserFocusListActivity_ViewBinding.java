/*
 * Connects the activity's rvList field to the view R.id.rv_list, and unbind clears that field
 * again. Binding must come before any code reads rvList.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class UserFocusListActivity_ViewBinding implements Unbinder {
  private UserFocusListActivity target;

  public UserFocusListActivity_ViewBinding(UserFocusListActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  public UserFocusListActivity_ViewBinding(UserFocusListActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks rv_list or the view is not a RecyclerView; the quoted
    // field name is used in that error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserFocusListActivity target = this.target;
    // Clearing target makes a second unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
