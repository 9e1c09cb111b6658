/*
 * Connects SureOrderFragment's annotated view fields to the views in an inflated layout and later
 * disconnects them. The constructor looks up each id in source and assigns the view to the
 * matching field of target. unbind sets every one of those fields back to null and forgets the
 * target. The two calls must therefore happen in that order, and each only once per instance.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class SureOrderFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private SureOrderFragment target;

  public SureOrderFragment_ViewBinding(SureOrderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when an id is missing or the view has
    // another type. The layout must therefore contain all thirteen views with these types.
    target.ivCommitOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_commit_order_status, "field 'ivCommitOrderStatus'", ImageView.class);
    target.tvCommitOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_commit_order_status, "field 'tvCommitOrderStatus'", TextView.class);
    target.rvCommitOrder = Utils.findRequiredViewAsType(source, R.id.rv_commit_order, "field 'rvCommitOrder'", RecyclerView.class);
    target.tvCommitOriginPrice = Utils.findRequiredViewAsType(source, R.id.tv_commit_origin_price, "field 'tvCommitOriginPrice'", TextView.class);
    target.ivCommitOrderMoney = Utils.findRequiredViewAsType(source, R.id.iv_commit_order_money, "field 'ivCommitOrderMoney'", ImageView.class);
    target.tvCheckOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_order_all_price, "field 'tvCheckOrderAllPrice'", TextView.class);
    target.llCheckOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.ll_check_order_all_price, "field 'llCheckOrderAllPrice'", LinearLayout.class);
    target.tvCommitOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_commit_order_code, "field 'tvCommitOrderCode'", TextView.class);
    target.tvCommitOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_commit_order_time, "field 'tvCommitOrderTime'", TextView.class);
    target.tvCommitOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tv_commit_order_submit, "field 'tvCommitOrderSubmit'", TextView.class);
    target.tvCommitOrderCancel = Utils.findRequiredViewAsType(source, R.id.tv_commit_order_cancel, "field 'tvCommitOrderCancel'", TextView.class);
    target.clCommitOrderControl = Utils.findRequiredViewAsType(source, R.id.cl_commit_order_control, "field 'clCommitOrderControl'", ConstraintLayout.class);
    target.llCommitOrder = Utils.findRequiredViewAsType(source, R.id.ll_commit_order, "field 'llCommitOrder'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SureOrderFragment target = this.target;
    // A second call fails here, because the first unbind already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCommitOrderStatus = null;
    target.tvCommitOrderStatus = null;
    target.rvCommitOrder = null;
    target.tvCommitOriginPrice = null;
    target.ivCommitOrderMoney = null;
    target.tvCheckOrderAllPrice = null;
    target.llCheckOrderAllPrice = null;
    target.tvCommitOrderCode = null;
    target.tvCommitOrderTime = null;
    target.tvCommitOrderSubmit = null;
    target.tvCommitOrderCancel = null;
    target.clCommitOrderControl = null;
    target.llCommitOrder = null;
  }
}
