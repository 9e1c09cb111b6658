/*
 * Connects each view field of MyOrderActivity to the view with the matching id and sets those
 * fields back to null on unbind. The constructor looks every field up in a given root, or in the
 * activity's decor view when none is given. unbind can run only once per instance, because the
 * cleared target reference makes a second call throw.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or the view has another class, and the quoted
   * field name appears in that error.
   */
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvMyOrderLearner = Utils.findRequiredViewAsType(source, R.id.tv_my_order_learner, "field 'tvMyOrderLearner'", TextView.class);
    target.tvMyOrderAllorder = Utils.findRequiredViewAsType(source, R.id.tv_my_order_allorder, "field 'tvMyOrderAllorder'", TextView.class);
    target.ivMyOrderRight = Utils.findRequiredViewAsType(source, R.id.iv_my_order_right, "field 'ivMyOrderRight'", ImageView.class);
    // This field is typed as plain View, so it is found without a class check.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.llMyOrderTry = Utils.findRequiredViewAsType(source, R.id.ll_my_order_try, "field 'llMyOrderTry'", LinearLayout.class);
    target.llMyOrderUnpay = Utils.findRequiredViewAsType(source, R.id.ll_my_order_unpay, "field 'llMyOrderUnpay'", LinearLayout.class);
    target.llMyOrderUnstudy = Utils.findRequiredViewAsType(source, R.id.ll_my_order_unstudy, "field 'llMyOrderUnstudy'", LinearLayout.class);
    target.llMyOrderStuding = Utils.findRequiredViewAsType(source, R.id.ll_my_order_studing, "field 'llMyOrderStuding'", LinearLayout.class);
    target.llMyOrderShouhou = Utils.findRequiredViewAsType(source, R.id.ll_my_order_shouhou, "field 'llMyOrderShouhou'", LinearLayout.class);
    target.rvMyOrderYourLike = Utils.findRequiredViewAsType(source, R.id.rv_my_order_your_like, "field 'rvMyOrderYourLike'", RecyclerView.class);
    target.llMyOrder = Utils.findRequiredViewAsType(source, R.id.ll_my_order, "field 'llMyOrder'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before the fields are nulled, so a repeated call finds null
    // and throws instead of touching the activity again.
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen bound fields are set to null so the activity no longer holds references to its
    // views.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvMyOrderLearner = null;
    target.tvMyOrderAllorder = null;
    target.ivMyOrderRight = null;
    target.view = null;
    target.llMyOrderTry = null;
    target.llMyOrderUnpay = null;
    target.llMyOrderUnstudy = null;
    target.llMyOrderStuding = null;
    target.llMyOrderShouhou = null;
    target.rvMyOrderYourLike = null;
    target.llMyOrder = null;
  }
}
