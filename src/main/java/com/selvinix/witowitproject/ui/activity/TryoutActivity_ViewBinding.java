/*
 * Attaches fifteen view fields of TryoutActivity to views of its layout, found by id, and detaches
 * them on request. All binding happens in the constructor: the short form searches the activity
 * window's decor view, and the long form searches a supplied root. unbind reverses it field by
 * field and refuses to run twice.
 */
package com.selvinix.witowitproject.ui.activity;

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

public class TryoutActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null once unbind has run, which marks the binding as spent.
   */
  private TryoutActivity target;

  public TryoutActivity_ViewBinding(TryoutActivity target) {
    // The decor view covers the whole window, so the layout has to be set on the activity before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public TryoutActivity_ViewBinding(TryoutActivity target, View source) {
    this.target = target;

    // Field names are passed only for the exception message raised when a view is missing or has
    // the wrong class.
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvTryOutStatus = Utils.findRequiredViewAsType(source, R.id.tv_try_out_status, "field 'tvTryOutStatus'", TextView.class);
    // rvTryOutDetail must be a RecyclerView and ldTryOut below the app's LoadingLayout, so the
    // layout has to use those classes at those ids.
    target.rvTryOutDetail = Utils.findRequiredViewAsType(source, R.id.rv_try_out_detail, "field 'rvTryOutDetail'", RecyclerView.class);
    target.tvOrderLabel1 = Utils.findRequiredViewAsType(source, R.id.tv_order_label_1, "field 'tvOrderLabel1'", TextView.class);
    target.tvCampCheckMoney = Utils.findRequiredViewAsType(source, R.id.tv_camp_check_money, "field 'tvCampCheckMoney'", TextView.class);
    target.tvCheckOrderYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_check_order_youhuiquan, "field 'tvCheckOrderYouhuiquan'", TextView.class);
    target.priceRight = Utils.findRequiredViewAsType(source, R.id.price_right, "field 'priceRight'", ImageView.class);
    target.youhuiquanContain = Utils.findRequiredViewAsType(source, R.id.youhuiquan_contain, "field 'youhuiquanContain'", LinearLayout.class);
    target.llYouhuiquan = Utils.findRequiredViewAsType(source, R.id.ll_youhuiquan, "field 'llYouhuiquan'", LinearLayout.class);
    target.llTryOutCheckOrder = Utils.findRequiredViewAsType(source, R.id.ll_try_out_check_order, "field 'llTryOutCheckOrder'", LinearLayout.class);
    target.allMoneyLabel = Utils.findRequiredViewAsType(source, R.id.all_money_label, "field 'allMoneyLabel'", TextView.class);
    target.tvCampDetailAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_camp_detail_all_price, "field 'tvCampDetailAllPrice'", TextView.class);
    target.tvCheckOrderSubmit = Utils.findRequiredViewAsType(source, R.id.tv_check_order_submit, "field 'tvCheckOrderSubmit'", TextView.class);
    target.ldTryOut = Utils.findRequiredViewAsType(source, R.id.ld_try_out, "field 'ldTryOut'", LoadingLayout.class);
    // clBottom expects an androidx ConstraintLayout; another view class at that id fails the type
    // check and throws.
    target.clBottom = Utils.findRequiredViewAsType(source, R.id.cl_bottom, "field 'clBottom'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    TryoutActivity target = this.target;
    // A second unbind throws IllegalStateException rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here in the same order; a field added to
    // one list also needs adding to the other.
    target.ivStatus = null;
    target.tvTryOutStatus = null;
    target.rvTryOutDetail = null;
    target.tvOrderLabel1 = null;
    target.tvCampCheckMoney = null;
    target.tvCheckOrderYouhuiquan = null;
    target.priceRight = null;
    target.youhuiquanContain = null;
    target.llYouhuiquan = null;
    target.llTryOutCheckOrder = null;
    target.allMoneyLabel = null;
    target.tvCampDetailAllPrice = null;
    target.tvCheckOrderSubmit = null;
    target.ldTryOut = null;
    target.clBottom = null;
  }
}
