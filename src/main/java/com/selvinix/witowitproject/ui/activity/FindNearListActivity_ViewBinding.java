/*
 * Connects the three @BindView fields of FindNearListActivity to views found by id and sets them
 * back to null in unbind.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;

public class FindNearListActivity_ViewBinding implements Unbinder {
  private FindNearListActivity target;

  public FindNearListActivity_ViewBinding(FindNearListActivity target) {
    // With only the activity given, the lookups start at its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public FindNearListActivity_ViewBinding(FindNearListActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another class, and the
    // error names the field.
    target.rvFindNearList = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvFindNearList'", RecyclerView.class);
    target.llFindNearList = Utils.findRequiredViewAsType(source, R.id.ll_find_near_list, "field 'llFindNearList'", LoadingLayout.class);
    target.slFindNearList = Utils.findRequiredViewAsType(source, R.id.sl_find_near_list, "field 'slFindNearList'", CanRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindNearListActivity target = this.target;
    // unbind works once; a second call throws because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFindNearList = null;
    target.llFindNearList = null;
    target.slFindNearList = null;
  }
}
