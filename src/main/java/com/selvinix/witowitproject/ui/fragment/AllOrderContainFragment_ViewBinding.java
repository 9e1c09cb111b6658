/*
 * Looks up the fragment's loading container, title text and order list in the given view and
 * stores each one in the matching fragment field. On unbind it nulls those fields again so the
 * fragment stops holding the views.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class AllOrderContainFragment_ViewBinding implements Unbinder {
  private AllOrderContainFragment target;

  @UiThread
  public AllOrderContainFragment_ViewBinding(AllOrderContainFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found in source or the view is not of the
    // given class, and the quoted string names the field in that error.
    target.llAllOrderCotain = Utils.findRequiredViewAsType(source, R.id.ll_allorder_cotain, "field 'llAllOrderCotain'", LoadingLayout.class);
    target.tvAllOrderTitle = Utils.findRequiredViewAsType(source, R.id.tv_fragment_all_order_title, "field 'tvAllOrderTitle'", TextView.class);
    target.rvAllOrderContain = Utils.findRequiredViewAsType(source, R.id.rv_allorder_contain, "field 'rvAllOrderContain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllOrderContainFragment target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAllOrderCotain = null;
    target.tvAllOrderTitle = null;
    target.rvAllOrderContain = null;
  }
}
