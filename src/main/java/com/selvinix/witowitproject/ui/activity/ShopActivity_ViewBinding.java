/*
 * Uses ButterKnife to wire ShopActivity's annotated view fields. The constructor looks up each
 * view by id inside a source view and casts it to the field's type, and unbind sets every one of
 * those fields back to null so the activity stops holding its views. The one-argument constructor
 * uses the window's decor view as the source, so the content view must already be set. Only one
 * unbind is allowed; a second call throws IllegalStateException.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup names its field in the failure message, so a missing id or a wrong view type
   * points straight at the offending field.
   */
  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.llShopCar = Utils.findRequiredViewAsType(source, R.id.ll_shop_car, "field 'llShopCar'", LoadingLayout.class);
    target.cbShopCar = Utils.findRequiredViewAsType(source, R.id.cb_shop_car, "field 'cbShopCar'", CheckBox.class);
    target.rlShopTitle = Utils.findRequiredViewAsType(source, R.id.rl_shop_title, "field 'rlShopTitle'", RelativeLayout.class);
    target.rvShopCar = Utils.findRequiredViewAsType(source, R.id.rv_shop_car, "field 'rvShopCar'", RecyclerView.class);
    target.tvShopAllCommit = Utils.findRequiredViewAsType(source, R.id.tv_shop_all_commit, "field 'tvShopAllCommit'", TextView.class);
    target.moneyLabel = Utils.findRequiredViewAsType(source, R.id.money_label, "field 'moneyLabel'", TextView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    target.tvShopAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_shop_all_money, "field 'tvShopAllMoney'", TextView.class);
    target.clShopCarBottom = Utils.findRequiredViewAsType(source, R.id.cl_shop_car_bottom, "field 'clShopCarBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling target first marks the binding as spent, and the check above depends on that to
    // reject a repeat call.
    ShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.llShopCar = null;
    target.cbShopCar = null;
    target.rlShopTitle = null;
    target.rvShopCar = null;
    target.tvShopAllCommit = null;
    target.moneyLabel = null;
    target.ivMoney = null;
    target.tvShopAllMoney = null;
    target.clShopCarBottom = null;
  }
}
