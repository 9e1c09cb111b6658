/*
 * Connects the view fields of a DefineVipActivity to the views in its layout and later cuts those
 * links. A constructor looks up each view by its resource id inside a root view and stores it on
 * the activity, cast to the field's type. unbind sets all those fields back to null. The binding
 * keeps the activity in its own target field, so construction must come before unbind, and unbind
 * works only once: a second call finds target null and throws.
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

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release the bound views
 * through unbind.
 */
public class DefineVipActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  private DefineVipActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; the activity's content view must already be set, or the required lookups fail.
   */
  public DefineVipActivity_ViewBinding(DefineVipActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Fills 31 view fields on target from source in one pass. Each lookup is required, so a missing
   * id or a view of another class stops construction with an exception. Fields set before that
   * point stay assigned.
   */
  public DefineVipActivity_ViewBinding(DefineVipActivity target, View source) {
    this.target = target;

    // The quoted field name only labels the error message if this view cannot be found or cast.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvBuyList = Utils.findRequiredViewAsType(source, R.id.rv_buy_list, "field 'rvBuyList'", RecyclerView.class);
    // Both the not-bought and is-bought panels are bound unconditionally; this binding does not
    // choose which one is visible.
    target.clVipNotBuy = Utils.findRequiredViewAsType(source, R.id.cl_vip_not_buy, "field 'clVipNotBuy'", ConstraintLayout.class);
    target.ciVipIsBuy = Utils.findRequiredViewAsType(source, R.id.ci_vip_is_buy, "field 'ciVipIsBuy'", ConstraintLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.rvBuyConfig = Utils.findRequiredViewAsType(source, R.id.rv_buy_config, "field 'rvBuyConfig'", RecyclerView.class);
    target.tvVipGoBuy = Utils.findRequiredViewAsType(source, R.id.tv_vip_go_buy, "field 'tvVipGoBuy'", TextView.class);
    target.tvVipStatement = Utils.findRequiredViewAsType(source, R.id.tv_vip_statement, "field 'tvVipStatement'", TextView.class);
    target.llGoBuy = Utils.findRequiredViewAsType(source, R.id.ll_go_buy, "field 'llGoBuy'", LinearLayout.class);
    target.clVipQuanyi = Utils.findRequiredViewAsType(source, R.id.cl_vip_quanyi, "field 'clVipQuanyi'", ConstraintLayout.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tag'", ImageView.class);
    target.tvVipUName = Utils.findRequiredViewAsType(source, R.id.tv_vip_u_name, "field 'tvVipUName'", TextView.class);
    target.tvVipUViptype = Utils.findRequiredViewAsType(source, R.id.tv_vip_u_viptype, "field 'tvVipUViptype'", TextView.class);
    target.tvVipUExpireTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_u_expire_time, "field 'tvVipUExpireTime'", TextView.class);
    target.tvVipULastLabel = Utils.findRequiredViewAsType(source, R.id.tv_vip_u_last_label, "field 'tvVipULastLabel'", TextView.class);
    target.tvVipULastNum = Utils.findRequiredViewAsType(source, R.id.tv_vip_u_last_num, "field 'tvVipULastNum'", TextView.class);
    target.tvVipUPost = Utils.findRequiredViewAsType(source, R.id.tv_vip_u_post, "field 'tvVipUPost'", TextView.class);
    target.clPostList = Utils.findRequiredViewAsType(source, R.id.cl_post_list, "field 'clPostList'", ConstraintLayout.class);
    target.rvVipUList = Utils.findRequiredViewAsType(source, R.id.rv_vip_u_list, "field 'rvVipUList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local and clears the field before nulling the views, so a second call
    // throws IllegalStateException instead of clearing again.
    DefineVipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected while the activity object
    // lives on; code that reads these fields afterwards gets null.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.title = null;
    target.rvBuyList = null;
    target.clVipNotBuy = null;
    target.ciVipIsBuy = null;
    target.top = null;
    target.title1 = null;
    target.rvBuyConfig = null;
    target.tvVipGoBuy = null;
    target.tvVipStatement = null;
    target.llGoBuy = null;
    target.clVipQuanyi = null;
    target.title2 = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.tag = null;
    target.tvVipUName = null;
    target.tvVipUViptype = null;
    target.tvVipUExpireTime = null;
    target.tvVipULastLabel = null;
    target.tvVipULastNum = null;
    target.tvVipUPost = null;
    target.clPostList = null;
    target.rvVipUList = null;
  }
}
