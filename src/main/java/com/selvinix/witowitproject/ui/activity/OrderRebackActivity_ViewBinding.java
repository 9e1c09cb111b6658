/*
 * ButterKnife binder that assigns each @BindView field of OrderRebackActivity from the view tree
 * and clears the fields again on unbind. ButterKnife.bind(this) in the activity's onCreate reaches
 * it, using the window's decor view as the root. Each lookup requires the view to exist and to
 * have the declared type.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class OrderRebackActivity_ViewBinding implements Unbinder {
  private OrderRebackActivity target;

  /**
   * Entry point for the activity itself. It binds against the decor view, so the layout must
   * already be set on the window.
   */
  public OrderRebackActivity_ViewBinding(OrderRebackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderRebackActivity_ViewBinding(OrderRebackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the view
    // is of another class. A layout change that drops one of these ids therefore breaks binding as
    // soon as the screen opens.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.llRebackTop = Utils.findRequiredViewAsType(source, R.id.ll_reback_top, "field 'llRebackTop'", LinearLayout.class);
    target.llRebackTop_2 = Utils.findRequiredViewAsType(source, R.id.ll_reback_top_2, "field 'llRebackTop_2'", LinearLayout.class);
    target.tvRebackReason = Utils.findRequiredViewAsType(source, R.id.tv_reback_reason, "field 'tvRebackReason'", TextView.class);
    target.llRebackReason = Utils.findRequiredViewAsType(source, R.id.ll_reback_reason, "field 'llRebackReason'", LinearLayout.class);
    target.tvRebackStatus = Utils.findRequiredViewAsType(source, R.id.tv_reback_status, "field 'tvRebackStatus'", TextView.class);
    target.llRebackStatus = Utils.findRequiredViewAsType(source, R.id.ll_reback_status, "field 'llRebackStatus'", LinearLayout.class);
    target.tvRebackPrice = Utils.findRequiredViewAsType(source, R.id.tv_reback_price, "field 'tvRebackPrice'", TextView.class);
    target.tvRebackSubmit = Utils.findRequiredViewAsType(source, R.id.tv_reback_submit, "field 'tvRebackSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderRebackActivity target = this.target;
    // Nulling target first makes any repeated unbind fail here. The view fields are then cleared
    // so the activity no longer holds the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.llRebackTop = null;
    target.llRebackTop_2 = null;
    target.tvRebackReason = null;
    target.llRebackReason = null;
    target.tvRebackStatus = null;
    target.llRebackStatus = null;
    target.tvRebackPrice = null;
    target.tvRebackSubmit = null;
  }
}
