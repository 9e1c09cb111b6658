/*
 * Connects CheckOrderActivity's view fields to views in its layout and releases them. The
 * two-argument constructor finds each id beneath source, checks it against the field's declared
 * class and stores it on the target. unbind nulls the stored target and then every field, and
 * throws if the bindings were already cleared.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class CheckOrderActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private CheckOrderActivity target;

  /**
   * Searches from the decor view, covering the window's whole view hierarchy.
   */
  public CheckOrderActivity_ViewBinding(CheckOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or wrong view class makes Utils throw during construction, leaving the fields
   * after that point unset.
   */
  public CheckOrderActivity_ViewBinding(CheckOrderActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rvCheckOrder = Utils.findRequiredViewAsType(source, R.id.rv_check_order, "field 'rvCheckOrder'", RecyclerView.class);
    target.tvCheckOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tv_check_order_submit, "field 'tvCheckOrderSubmit'", TextView.class);
    target.ivCheckOrderMoney = Utils.findRequiredViewAsType(source, R.id.iv_check_order_money, "field 'ivCheckOrderMoney'", ImageView.class);
    target.tvCheckOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_order_all_price, "field 'tvCheckOrderAllPrice'", TextView.class);
    target.llCheckOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.ll_check_order_all_price, "field 'llCheckOrderAllPrice'", LinearLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    // Typed as the androidx ConstraintLayout, so the view with this id must be that class or a
    // subclass.
    target.topNotice = Utils.findRequiredViewAsType(source, R.id.top_notice, "field 'topNotice'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    CheckOrderActivity target = this.target;
    // A repeated unbind fails here, after the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound above is set back to null here, releasing the target's hold on those views.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.rvCheckOrder = null;
    target.tvCheckOrderSubmit = null;
    target.ivCheckOrderMoney = null;
    target.tvCheckOrderAllPrice = null;
    target.llCheckOrderAllPrice = null;
    target.img = null;
    target.notice = null;
    target.close = null;
    target.topNotice = null;
  }
}
