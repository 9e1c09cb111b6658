/*
 * Looks up CouponStatus2Fragment's three view fields by id and expected type when the layout is
 * bound, and nulls them on unbind. A missing or wrongly typed view makes the constructor fail with
 * the quoted field name. unbind drops the target reference, so any later unbind call throws.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class CouponStatus2Fragment_ViewBinding implements Unbinder {
  private CouponStatus2Fragment target;

  public CouponStatus2Fragment_ViewBinding(CouponStatus2Fragment target, View source) {
    this.target = target;

    target.tvChooseCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_choose_coupon_status, "field 'tvChooseCouponStatus'", TextView.class);
    target.rvChooseCoupon = Utils.findRequiredViewAsType(source, R.id.rv_choose_coupon, "field 'rvChooseCoupon'", RecyclerView.class);
    target.llStatus1 = Utils.findRequiredViewAsType(source, R.id.ll_status1, "field 'llStatus1'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    CouponStatus2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseCouponStatus = null;
    target.rvChooseCoupon = null;
    target.llStatus1 = null;
  }
}
