/*
 * Attaches the views of MineFragment's layout to its fields and detaches them again. The
 * constructor resolves every id from source with a required lookup and writes each result into the
 * named field, cast to that widget's class, such as NiceImageView, ArcLayout, BannerViewPager or
 * CanRefreshLayout. unbind then nulls every field the constructor set. The instance holds target
 * only between construction and unbind, which makes each binding single-use.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.ArcLayout;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value here marks the binding as already
   * released.
   */
  private MineFragment target;

  /**
   * Runs on the UI thread once the layout exists. A lookup fails with an exception naming the
   * field when the id is absent from source or its view is not of the requested class, so the
   * layout and the field types must agree. The lookups do not depend on one another's order.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.ivMineHead = Utils.findRequiredViewAsType(source, R.id.iv_mine_head, "field 'ivMineHead'", NiceImageView.class);
    target.tvMineName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    target.tvMineSetting = Utils.findRequiredViewAsType(source, R.id.tv_mine_setting, "field 'tvMineSetting'", TextView.class);
    target.alTop = Utils.findRequiredViewAsType(source, R.id.al_top, "field 'alTop'", ArcLayout.class);
    // guideline3 uses an untyped lookup, so whatever View carries that id is accepted as is.
    target.guideline3 = Utils.findRequiredView(source, R.id.guideline3, "field 'guideline3'");
    target.orderTitle = Utils.findRequiredViewAsType(source, R.id.order_title, "field 'orderTitle'", TextView.class);
    target.llMineAllOrder = Utils.findRequiredViewAsType(source, R.id.ll_mine_all_order, "field 'llMineAllOrder'", LinearLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num_1, "field 'num1'", TextView.class);
    // ivMineOrder1 to ivMineOrder5 are cast to ConstraintLayout, so the layout must use that class
    // for those ids. iv1 to iv5 are ImageViews and num1 to num5 are TextViews, with num3 to num5
    // looked up further down.
    target.ivMineOrder1 = Utils.findRequiredViewAsType(source, R.id.iv_mine_order_1, "field 'ivMineOrder1'", ConstraintLayout.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num_2, "field 'num2'", TextView.class);
    target.ivMineOrder2 = Utils.findRequiredViewAsType(source, R.id.iv_mine_order_2, "field 'ivMineOrder2'", ConstraintLayout.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
    target.ivMineOrder3 = Utils.findRequiredViewAsType(source, R.id.iv_mine_order_3, "field 'ivMineOrder3'", ConstraintLayout.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
    target.ivMineOrder4 = Utils.findRequiredViewAsType(source, R.id.iv_mine_order_4, "field 'ivMineOrder4'", ConstraintLayout.class);
    target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
    target.ivMineOrder5 = Utils.findRequiredViewAsType(source, R.id.iv_mine_order_5, "field 'ivMineOrder5'", ConstraintLayout.class);
    target.clOrder = Utils.findRequiredViewAsType(source, R.id.cl_order, "field 'clOrder'", ConstraintLayout.class);
    target.rvMine = Utils.findRequiredViewAsType(source, R.id.rv_mine, "field 'rvMine'", RecyclerView.class);
    target.clMain = Utils.findRequiredViewAsType(source, R.id.cl_main, "field 'clMain'", ConstraintLayout.class);
    // srMain is bound to the id can_content_view as a NestedScrollView, so the view carrying that
    // id in this layout must be of that class.
    target.srMain = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'srMain'", NestedScrollView.class);
    target.llMineKefu = Utils.findRequiredViewAsType(source, R.id.ll_mine_kefu, "field 'llMineKefu'", LinearLayout.class);
    // llGoShop is cast to ConstraintLayout, while every other ll field here is a LinearLayout.
    // Changing that container's class in the layout therefore needs a matching field type.
    target.llGoShop = Utils.findRequiredViewAsType(source, R.id.ll_go_shop, "field 'llGoShop'", ConstraintLayout.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num_3, "field 'num3'", TextView.class);
    target.num4 = Utils.findRequiredViewAsType(source, R.id.num_4, "field 'num4'", TextView.class);
    target.num5 = Utils.findRequiredViewAsType(source, R.id.num_5, "field 'num5'", TextView.class);
    target.llGoCard = Utils.findRequiredViewAsType(source, R.id.ll_go_card, "field 'llGoCard'", LinearLayout.class);
    target.llMineCollect = Utils.findRequiredViewAsType(source, R.id.ll_mine_collect, "field 'llMineCollect'", LinearLayout.class);
    target.ivMineShop = Utils.findRequiredViewAsType(source, R.id.iv_mine_shop, "field 'ivMineShop'", ImageView.class);
    target.numShop = Utils.findRequiredViewAsType(source, R.id.num_shop, "field 'numShop'", TextView.class);
    // The pairs below each bind a TextView and a LinearLayout by separate ids, one pair each for
    // dynamic, attention, fans and liked.
    target.tvMineNumDynamic = Utils.findRequiredViewAsType(source, R.id.tv_mine_num_dynamic, "field 'tvMineNumDynamic'", TextView.class);
    target.llMineNumDynamic = Utils.findRequiredViewAsType(source, R.id.ll_mine_num_dynamic, "field 'llMineNumDynamic'", LinearLayout.class);
    target.tvMineNumAttention = Utils.findRequiredViewAsType(source, R.id.tv_mine_num_attention, "field 'tvMineNumAttention'", TextView.class);
    target.llMineNumAttention = Utils.findRequiredViewAsType(source, R.id.ll_mine_num_attention, "field 'llMineNumAttention'", LinearLayout.class);
    target.tvMineNumFans = Utils.findRequiredViewAsType(source, R.id.tv_mine_num_fans, "field 'tvMineNumFans'", TextView.class);
    target.llMineNumFans = Utils.findRequiredViewAsType(source, R.id.ll_mine_num_fans, "field 'llMineNumFans'", LinearLayout.class);
    target.tvMineNumLiked = Utils.findRequiredViewAsType(source, R.id.tv_mine_num_liked, "field 'tvMineNumLiked'", TextView.class);
    target.llMineNumLiked = Utils.findRequiredViewAsType(source, R.id.ll_mine_num_liked, "field 'llMineNumLiked'", LinearLayout.class);
    target.clDynamicTop = Utils.findRequiredViewAsType(source, R.id.cl_dynamic_top, "field 'clDynamicTop'", ConstraintLayout.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", BannerViewPager.class);
    // slMineCenter must be the project's own CanRefreshLayout class, not a platform refresh view.
    target.slMineCenter = Utils.findRequiredViewAsType(source, R.id.sl_mine_center, "field 'slMineCenter'", CanRefreshLayout.class);
  }

  /**
   * Throws IllegalStateException on a second call. target is copied to a local and the field is
   * cleared first, so the check and the reset happen before any view field is touched. Afterwards
   * each listed field on the fragment is null and must not be used until a new binding is made.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMineHead = null;
    target.tvMineName = null;
    target.tvMineSetting = null;
    target.alTop = null;
    target.guideline3 = null;
    target.orderTitle = null;
    target.llMineAllOrder = null;
    target.iv1 = null;
    target.num1 = null;
    target.ivMineOrder1 = null;
    target.iv2 = null;
    target.num2 = null;
    target.ivMineOrder2 = null;
    target.iv3 = null;
    target.ivMineOrder3 = null;
    target.iv4 = null;
    target.ivMineOrder4 = null;
    target.iv5 = null;
    target.ivMineOrder5 = null;
    target.clOrder = null;
    target.rvMine = null;
    target.clMain = null;
    target.srMain = null;
    target.llMineKefu = null;
    target.llGoShop = null;
    target.num3 = null;
    target.num4 = null;
    target.num5 = null;
    target.llGoCard = null;
    target.llMineCollect = null;
    target.ivMineShop = null;
    target.numShop = null;
    target.tvMineNumDynamic = null;
    target.llMineNumDynamic = null;
    target.tvMineNumAttention = null;
    target.llMineNumAttention = null;
    target.tvMineNumFans = null;
    target.llMineNumFans = null;
    target.tvMineNumLiked = null;
    target.llMineNumLiked = null;
    target.clDynamicTop = null;
    target.vpBanner = null;
    target.slMineCenter = null;
  }
}
