/*
 * Connects MyCouponFragment's list and loading-layout fields to the views with ids rv_my_coupon
 * and ll_my_coupon inside the given root view, and clears both fields again on unbind.
 * ButterKnife's findRequiredViewAsType throws if a view is missing or has another type.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class MyCouponFragment_ViewBinding implements Unbinder {
  private MyCouponFragment target;

  public MyCouponFragment_ViewBinding(MyCouponFragment target, View source) {
    this.target = target;

    target.rvMyCoupon = Utils.findRequiredViewAsType(source, R.id.rv_my_coupon, "field 'rvMyCoupon'", RecyclerView.class);
    target.llMyCoupon = Utils.findRequiredViewAsType(source, R.id.ll_my_coupon, "field 'llMyCoupon'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyCouponFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyCoupon = null;
    target.llMyCoupon = null;
  }
}
