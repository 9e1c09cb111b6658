/*
 * Finds the loading layout, grid and swipe-refresh views of FindNearFragment in the inflated
 * source and stores them in its fields, and unbind nulls those fields. A missing id or a wrong
 * view type makes binding fail at construction.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class FindNearFragment_ViewBinding implements Unbinder {
  private FindNearFragment target;

  public FindNearFragment_ViewBinding(FindNearFragment target, View source) {
    this.target = target;

    target.llFineNear = Utils.findRequiredViewAsType(source, R.id.ll_find_near, "field 'llFineNear'", LoadingLayout.class);
    target.rvFindNear = Utils.findRequiredViewAsType(source, R.id.rv_find_near, "field 'rvFindNear'", RecyclerView.class);
    target.slFindNear = Utils.findRequiredViewAsType(source, R.id.sl_find_near, "field 'slFindNear'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FindNearFragment target = this.target;
    // A second unbind throws here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llFineNear = null;
    target.rvFindNear = null;
    target.slFindNear = null;
  }
}
