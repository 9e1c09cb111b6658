/*
 * Looks up each view of the order detail screen by resource id inside a root view and stores it in
 * the matching field of an OrderDetailActivity, then sets those fields back to null in unbind. The
 * one-argument constructor takes the root from the activity window's decor view and hands off to
 * the two-argument constructor, which does every lookup in one fixed sequence. The binder keeps
 * the activity in its own target field, and unbind reads and clears that field before clearing the
 * views, so it works once per construction. ButterKnife's Utils helpers throw if a required id is
 * absent or the view found has another type.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.NiceImageView;

/**
 * Implements ButterKnife's Unbinder, so the caller keeps the returned instance and calls unbind on
 * it to drop the activity's view references.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity from construction until unbind; a null value here is what marks the
   * binding as already cleared.
   */
  private OrderDetailActivity target;

  /**
   * Searches the whole window by using its decor view as the root, so the layout's views are only
   * found if content has been set on the window before this runs; otherwise the first required
   * lookup throws.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view that contains all of these ids, which lets the same binding run against
   * a view other than the window's decor view.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Stored before any lookup, so unbind can find the activity even though the fields are filled
    // afterwards.
    this.target = target;

    // Each call finds the view by id under source and casts it to the given class; a missing id or
    // a view of another class throws, and the quoted description is used only to name the field in
    // that error message.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ivCommitOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_commit_order_status, "field 'ivCommitOrderStatus'", ImageView.class);
    target.tvCommitOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_commit_order_status, "field 'tvCommitOrderStatus'", TextView.class);
    target.rlOrderDetailStatus = Utils.findRequiredViewAsType(source, R.id.rl_order_detail_status, "field 'rlOrderDetailStatus'", RelativeLayout.class);
    // The layout element with this id must be a NiceImageView or a subclass of it, because the
    // cast check rejects a plain ImageView here.
    target.ivOrderDetailImg = Utils.findRequiredViewAsType(source, R.id.iv_order_detail_img, "field 'ivOrderDetailImg'", NiceImageView.class);
    target.ivOrderTag = Utils.findRequiredViewAsType(source, R.id.iv_order_tag, "field 'ivOrderTag'", ImageView.class);
    target.tvOrderDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_title, "field 'tvOrderDetailTitle'", TextView.class);
    target.tvOrderCheckTeach = Utils.findRequiredViewAsType(source, R.id.tv_order_check_teach, "field 'tvOrderCheckTeach'", TextView.class);
    target.tvOrderCheckTeachName = Utils.findRequiredViewAsType(source, R.id.tv_order_check_teach_name, "field 'tvOrderCheckTeachName'", TextView.class);
    target.ivItemOrderCancelMoney = Utils.findRequiredViewAsType(source, R.id.iv_item_order_cancel_money, "field 'ivItemOrderCancelMoney'", ImageView.class);
    // Bound as a TextView whatever its prefix suggests, so changing this element in the layout to
    // an image view makes the cast check throw at bind time.
    target.ivItemOrderCancelPrice = Utils.findRequiredViewAsType(source, R.id.iv_item_order_cancel_price, "field 'ivItemOrderCancelPrice'", TextView.class);
    // Uses findRequiredView without a class, so the field is typed as plain View and any element
    // type under this id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvDateLabel = Utils.findRequiredViewAsType(source, R.id.tv_date_label, "field 'tvDateLabel'", TextView.class);
    target.llDateLabel = Utils.findRequiredViewAsType(source, R.id.ll_date_label, "field 'llDateLabel'", LinearLayout.class);
    target.tvCheckOrderDate = Utils.findRequiredViewAsType(source, R.id.tv_check_order_date, "field 'tvCheckOrderDate'", TextView.class);
    target.tvCheckOrderClass = Utils.findRequiredViewAsType(source, R.id.tv_check_order_class, "field 'tvCheckOrderClass'", TextView.class);
    target.tvAddressLabel = Utils.findRequiredViewAsType(source, R.id.tv_address_label, "field 'tvAddressLabel'", TextView.class);
    target.tvCheckOrderAddress = Utils.findRequiredViewAsType(source, R.id.tv_check_order_address, "field 'tvCheckOrderAddress'", TextView.class);
    target.tvCheckOrderZengping = Utils.findRequiredViewAsType(source, R.id.tv_check_order_zengping, "field 'tvCheckOrderZengping'", TextView.class);
    target.llZengpin = Utils.findRequiredViewAsType(source, R.id.ll_zengpin, "field 'llZengpin'", LinearLayout.class);
    target.tvCheckOrderXuzhi = Utils.findRequiredViewAsType(source, R.id.tv_check_order_xuzhi, "field 'tvCheckOrderXuzhi'", TextView.class);
    target.tvOrderLabel = Utils.findRequiredViewAsType(source, R.id.tv_order_label, "field 'tvOrderLabel'", TextView.class);
    target.tvCheckOrderCode = Utils.findRequiredViewAsType(source, R.id.tv_check_order_code, "field 'tvCheckOrderCode'", TextView.class);
    target.tvTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_time_label, "field 'tvTimeLabel'", TextView.class);
    target.tvCheckOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_check_order_time, "field 'tvCheckOrderTime'", TextView.class);
    target.tvTuikuanLabel = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan_label, "field 'tvTuikuanLabel'", TextView.class);
    target.tvCheckOrderTuikuantype = Utils.findRequiredViewAsType(source, R.id.tv_check_order_tuikuantype, "field 'tvCheckOrderTuikuantype'", TextView.class);
    target.llTuikuan = Utils.findRequiredViewAsType(source, R.id.ll_tuikuan, "field 'llTuikuan'", LinearLayout.class);
    target.tvJinduLabel = Utils.findRequiredViewAsType(source, R.id.tv_jindu_label, "field 'tvJinduLabel'", TextView.class);
    target.tvCheckOrderJindu = Utils.findRequiredViewAsType(source, R.id.tv_check_order_jindu, "field 'tvCheckOrderJindu'", TextView.class);
    target.llXuexijindu = Utils.findRequiredViewAsType(source, R.id.ll_xuexijindu, "field 'llXuexijindu'", LinearLayout.class);
    target.tvPayedLabel = Utils.findRequiredViewAsType(source, R.id.tv_payed_label, "field 'tvPayedLabel'", TextView.class);
    target.tvCheckOrderPayed = Utils.findRequiredViewAsType(source, R.id.tv_check_order_payed, "field 'tvCheckOrderPayed'", TextView.class);
    target.llPayed = Utils.findRequiredViewAsType(source, R.id.ll_payed, "field 'llPayed'", LinearLayout.class);
    target.tvPayLabel = Utils.findRequiredViewAsType(source, R.id.tv_pay_label, "field 'tvPayLabel'", TextView.class);
    target.tvCheckOrderPaytype = Utils.findRequiredViewAsType(source, R.id.tv_check_order_paytype, "field 'tvCheckOrderPaytype'", TextView.class);
    target.tvSpeedLabel = Utils.findRequiredViewAsType(source, R.id.tv_speed_label, "field 'tvSpeedLabel'", TextView.class);
    target.tvCheckOrderSpeed = Utils.findRequiredViewAsType(source, R.id.tv_check_order_speed, "field 'tvCheckOrderSpeed'", TextView.class);
    target.llStudySpeed = Utils.findRequiredViewAsType(source, R.id.ll_study_speed, "field 'llStudySpeed'", LinearLayout.class);
    target.tvAllpriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_allprice_label, "field 'tvAllpriceLabel'", TextView.class);
    // iv_mark, iv_mark_1 and iv_mark_2 are separate ids, so each of ivMark, ivMark1 and ivMark2
    // gets its own view; binding two fields to one id would give both the same view.
    target.ivMark = Utils.findRequiredViewAsType(source, R.id.iv_mark, "field 'ivMark'", ImageView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.iv_money, "field 'ivMoney'", ImageView.class);
    target.tvCheckOrderAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_order_all_price, "field 'tvCheckOrderAllPrice'", TextView.class);
    target.llStudyPrice = Utils.findRequiredViewAsType(source, R.id.ll_study_price, "field 'llStudyPrice'", LinearLayout.class);
    target.tvTousu = Utils.findRequiredViewAsType(source, R.id.tv_tousu, "field 'tvTousu'", TextView.class);
    target.tvJubao = Utils.findRequiredViewAsType(source, R.id.tv_jubao, "field 'tvJubao'", TextView.class);
    target.tvPingjia = Utils.findRequiredViewAsType(source, R.id.tv_pingjia, "field 'tvPingjia'", TextView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.tvTuikuan = Utils.findRequiredViewAsType(source, R.id.tv_tuikuan, "field 'tvTuikuan'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvRebuy = Utils.findRequiredViewAsType(source, R.id.tv_rebuy, "field 'tvRebuy'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.llBarContain = Utils.findRequiredViewAsType(source, R.id.ll_bar_contain, "field 'llBarContain'", LinearLayout.class);
    target.tvTimeBack = Utils.findRequiredViewAsType(source, R.id.tv_time_back, "field 'tvTimeBack'", TextView.class);
    target.tvCheckOrderBackReason = Utils.findRequiredViewAsType(source, R.id.tv_check_order_back_reason, "field 'tvCheckOrderBackReason'", TextView.class);
    target.llOrderBack = Utils.findRequiredViewAsType(source, R.id.ll_order_back, "field 'llOrderBack'", LinearLayout.class);
    target.tvCancelBack = Utils.findRequiredViewAsType(source, R.id.tv_cancel_back, "field 'tvCancelBack'", TextView.class);
    // Checked against the androidx ConstraintLayout class, so the layout has to declare this
    // container with that class or a subclass.
    target.clTopMain = Utils.findRequiredViewAsType(source, R.id.cl_top_main, "field 'clTopMain'", ConstraintLayout.class);
    // Cast to the project's LoadingLayout, so the element under ll_order_detail must be that class
    // even though the ll prefix matches the LinearLayout fields.
    target.llOrderDetail = Utils.findRequiredViewAsType(source, R.id.ll_order_detail, "field 'llOrderDetail'", LoadingLayout.class);
    target.tvMustPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_must_price_label, "field 'tvMustPriceLabel'", TextView.class);
    target.ivMark1 = Utils.findRequiredViewAsType(source, R.id.iv_mark_1, "field 'ivMark1'", ImageView.class);
    target.tvCheckOrderMustPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_order_must_price, "field 'tvCheckOrderMustPrice'", TextView.class);
    target.clMustMoney = Utils.findRequiredViewAsType(source, R.id.cl_must_money, "field 'clMustMoney'", ConstraintLayout.class);
    target.tvCouponPriceLabel = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price_label, "field 'tvCouponPriceLabel'", TextView.class);
    target.ivMark2 = Utils.findRequiredViewAsType(source, R.id.iv_mark_2, "field 'ivMark2'", ImageView.class);
    target.tvCheckOrderCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_order_coupon_price, "field 'tvCheckOrderCouponPrice'", TextView.class);
    target.clCouponMoney = Utils.findRequiredViewAsType(source, R.id.cl_coupon_money, "field 'clCouponMoney'", ConstraintLayout.class);
    // The lookups are independent of each other, so their order only decides which missing id is
    // reported first when several are absent.
    target.rlQrcode = Utils.findRequiredViewAsType(source, R.id.rl_qrcode, "field 'rlQrcode'", RelativeLayout.class);
    target.ivOrderQrcode = Utils.findRequiredViewAsType(source, R.id.iv_order_qrcode, "field 'ivOrderQrcode'", ImageView.class);
    target.llAddressLabel = Utils.findRequiredViewAsType(source, R.id.ll_address_label, "field 'llAddressLabel'", LinearLayout.class);
    // If any lookup above throws, the fields after it are left unassigned on the activity and no
    // binder is returned, so unbind can never run for that failed attempt.
    target.llCheckOrderXuzhiLabel = Utils.findRequiredViewAsType(source, R.id.ll_check_order_xuzhi_label, "field 'llCheckOrderXuzhiLabel'", LinearLayout.class);
  }

  /**
   * Must be called at most once per binder; every field assigned in the constructor is set to null
   * again below in the same order.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared at once while the copy is still used for the
    // field resets.
    OrderDetailActivity target = this.target;
    // A second call finds null here and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated call is rejected even if this one stops
    // partway.
    this.target = null;

    // After these resets the activity no longer references its views, so any later use of these
    // fields in the activity sees null and fails with a NullPointerException.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.ivCommitOrderStatus = null;
    target.tvCommitOrderStatus = null;
    target.rlOrderDetailStatus = null;
    target.ivOrderDetailImg = null;
    target.ivOrderTag = null;
    target.tvOrderDetailTitle = null;
    target.tvOrderCheckTeach = null;
    target.tvOrderCheckTeachName = null;
    target.ivItemOrderCancelMoney = null;
    target.ivItemOrderCancelPrice = null;
    // Matches the untyped View lookup in the constructor; it is cleared the same way as the typed
    // fields.
    target.line = null;
    target.tvDateLabel = null;
    target.llDateLabel = null;
    target.tvCheckOrderDate = null;
    target.tvCheckOrderClass = null;
    target.tvAddressLabel = null;
    target.tvCheckOrderAddress = null;
    target.tvCheckOrderZengping = null;
    target.llZengpin = null;
    target.tvCheckOrderXuzhi = null;
    target.tvOrderLabel = null;
    target.tvCheckOrderCode = null;
    target.tvTimeLabel = null;
    target.tvCheckOrderTime = null;
    target.tvTuikuanLabel = null;
    target.tvCheckOrderTuikuantype = null;
    target.llTuikuan = null;
    target.tvJinduLabel = null;
    target.tvCheckOrderJindu = null;
    target.llXuexijindu = null;
    target.tvPayedLabel = null;
    target.tvCheckOrderPayed = null;
    target.llPayed = null;
    target.tvPayLabel = null;
    target.tvCheckOrderPaytype = null;
    target.tvSpeedLabel = null;
    target.tvCheckOrderSpeed = null;
    target.llStudySpeed = null;
    target.tvAllpriceLabel = null;
    target.ivMark = null;
    target.ivMoney = null;
    target.tvCheckOrderAllPrice = null;
    target.llStudyPrice = null;
    target.tvTousu = null;
    target.tvJubao = null;
    target.tvPingjia = null;
    target.tvKefu = null;
    target.tvTuikuan = null;
    target.tvCancel = null;
    target.tvDelete = null;
    target.tvRebuy = null;
    target.tvPay = null;
    target.llPayType = null;
    target.llBarContain = null;
    target.tvTimeBack = null;
    target.tvCheckOrderBackReason = null;
    target.llOrderBack = null;
    target.tvCancelBack = null;
    target.clTopMain = null;
    // The LoadingLayout field is cleared like the others, so any callback on the activity that
    // still touches it after unbind sees null.
    target.llOrderDetail = null;
    target.tvMustPriceLabel = null;
    target.ivMark1 = null;
    target.tvCheckOrderMustPrice = null;
    target.clMustMoney = null;
    target.tvCouponPriceLabel = null;
    target.ivMark2 = null;
    target.tvCheckOrderCouponPrice = null;
    target.clCouponMoney = null;
    target.rlQrcode = null;
    target.ivOrderQrcode = null;
    target.llAddressLabel = null;
    // A field added to the constructor needs a matching reset here, or the activity keeps holding
    // that view after unbind.
    target.llCheckOrderXuzhiLabel = null;
  }
}
