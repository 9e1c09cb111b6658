/*
 * Shows one order's details, fetched by the id passed in the launching intent, and offers actions
 * that depend on the order's status. getData requests the order and hands the first result to
 * resolvingData, which fills every view and calls changeStatusBarButton to choose which action
 * buttons appear. The loaded order is kept in the field data, and every click handler reads it.
 * Cancel, delete, refund, cancel-refund and payment call the server, and each success reloads the
 * order or finishes with RESULT_OK so the calling screen can refresh. A WeChat payment success
 * comes back as a MsgBean on the RxBus subscribed in initViews and released in onDestroy.
 */
package com.selvinix.witowitproject.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.bean.LearnBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.XuzhiBean;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.view.ActionSheetDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.PayResult;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.SimpleUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * <p>
 * 功能描述：订单详情
 */


public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.iv_commit_order_status)
    ImageView ivCommitOrderStatus;
    @BindView(R.id.tv_commit_order_status)
    TextView tvCommitOrderStatus;
    @BindView(R.id.iv_order_tag)
    ImageView ivOrderTag;
    @BindView(R.id.tv_order_detail_title)
    TextView tvOrderDetailTitle;
    @BindView(R.id.tv_order_label)
    TextView tvOrderLabel;
    @BindView(R.id.tv_order_check_teach)
    TextView tvOrderCheckTeach;
    @BindView(R.id.tv_order_check_teach_name)
    TextView tvOrderCheckTeachName;
    @BindView(R.id.cl_top_main)
    ConstraintLayout clTopMain;
    @BindView(R.id.tv_check_order_class)
    TextView tvCheckOrderClass;
    @BindView(R.id.tv_check_order_address)
    TextView tvCheckOrderAddress;
    @BindView(R.id.tv_check_order_date)
    TextView tvCheckOrderDate;
    @BindView(R.id.tv_check_order_zengping)
    TextView tvCheckOrderZengping;
    @BindView(R.id.tv_check_order_xuzhi)
    TextView tvCheckOrderXuzhi;
    @BindView(R.id.tv_check_order_code)
    TextView tvCheckOrderCode;
    @BindView(R.id.tv_check_order_all_price)
    TextView tvCheckOrderAllPrice;
    @BindView(R.id.tv_check_order_time)
    TextView tvCheckOrderTime;
    @BindView(R.id.ll_bar_contain)
    LinearLayout llBarContain;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_kefu)
    TextView tvKefu;
    @BindView(R.id.tv_tousu)
    TextView tvTousu;
    @BindView(R.id.tv_jubao)
    TextView tvJubao;
    @BindView(R.id.tv_pingjia)
    TextView tvPingjia;
    @BindView(R.id.tv_rebuy)
    TextView tvRebuy;
    @BindView(R.id.tv_pay_label)
    TextView tvPayLabel;
    @BindView(R.id.ll_xuexijindu)
    LinearLayout llXuexijindu;
    @BindView(R.id.tv_jindu_label)
    TextView tvJinduLabel;
    @BindView(R.id.tv_check_order_jindu)
    TextView tvCheckOrderJindu;
    @BindView(R.id.ll_pay_type)
    LinearLayout llPayType;
    @BindView(R.id.tv_check_order_paytype)
    TextView tvCheckOrderPaytype;
    @BindView(R.id.tv_time_back)
    TextView tvTimeBack;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_order_detail_status)
    RelativeLayout rlOrderDetailStatus;
    @BindView(R.id.rl_qrcode)
    RelativeLayout rlQrcode;
    @BindView(R.id.iv_order_detail_img)
    NiceImageView ivOrderDetailImg;
    @BindView(R.id.iv_item_order_cancel_price)
    TextView ivItemOrderCancelPrice;
    @BindView(R.id.iv_item_order_cancel_money)
    ImageView ivItemOrderCancelMoney;
    @BindView(R.id.tv_check_order_must_price)
    TextView tvCheckOrderMustPrice;
    @BindView(R.id.tv_check_order_coupon_price)
    TextView tvCheckOrderCouponPrice;
    @BindView(R.id.cl_coupon_money)
    ConstraintLayout clCouponMoney;
    @BindView(R.id.tv_must_price_label)
    TextView tvMustPriceLabel;
    @BindView(R.id.tv_coupon_price_label)
    TextView tvCouponPriceLabel;
    @BindView(R.id.iv_order_qrcode)
    ImageView ivOrderQrcode;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.cl_must_money)
    ConstraintLayout clMustMoney;
    @BindView(R.id.tv_cancel_back)
    TextView tvCancelBack;
    @BindView(R.id.ll_tuikuan)
    LinearLayout llTuikuan;
    @BindView(R.id.tv_check_order_payed)
    TextView tvCheckOrderPayed;
    @BindView(R.id.tv_payed_label)
    TextView tvPayedLabel;
    @BindView(R.id.ll_payed)
    LinearLayout llPayed;
    @BindView(R.id.iv_mark)
    ImageView ivMark;
    @BindView(R.id.tv_check_order_back_reason)
    TextView tvCheckOrderBackReason;
    @BindView(R.id.tv_tuikuan)
    TextView tvTuikuan;
    @BindView(R.id.tv_tuikuan_label)
    TextView tvTuikuanLabel;
    @BindView(R.id.tv_check_order_tuikuantype)
    TextView tvCheckOrderTuikuantype;
    @BindView(R.id.tv_allprice_label)
    TextView tvAllpriceLabel;
    @BindView(R.id.ll_order_back)
    LinearLayout llOrderBack;
    @BindView(R.id.tv_date_label)
    TextView tvDateLabel;
    @BindView(R.id.tv_speed_label)
    TextView tvSpeedLabel;
    @BindView(R.id.tv_check_order_speed)
    TextView tvCheckOrderSpeed;
    @BindView(R.id.ll_study_speed)
    LinearLayout llStudySpeed;
    @BindView(R.id.iv_mark_1)
    ImageView ivMark1;
    @BindView(R.id.iv_mark_2)
    ImageView ivMark2;
    @BindView(R.id.tv_address_label)
    TextView tvAddressLabel;
    @BindView(R.id.ll_zengpin)
    LinearLayout llZengpin;
    @BindView(R.id.ll_check_order_xuzhi_label)
    LinearLayout llCheckOrderXuzhiLabel;
    @BindView(R.id.ll_study_price)
    LinearLayout llStudyPrice;
    @BindView(R.id.tv_time_label)
    TextView tvTimeLabel;
    @BindView(R.id.ll_date_label)
    LinearLayout llDateLabel;
    @BindView(R.id.ll_address_label)
    LinearLayout llAddressLabel;
    /**
     * Kept in a field so that postOrderDele can dismiss this same confirmation dialog once the
     * server reports a successful delete.
     */
    private AlertMsgDialog alertMsgDialog1;
    /**
     * Switches between loading, empty and content states. getData shows loading, hides it on
     * success and shows the empty state on any failure.
     */
    @BindView(R.id.ll_order_detail)
    LoadingLayout llOrderDetail;

    /**
     * Kept so the WeChat and Alipay payment-info callbacks can dismiss the chooser before handing
     * off to the payment SDK.
     */
    private ChoosePayDialog choosePayDialog;
    /**
     * Order id read from the intent extras. It is sent to the order lookup in getData.
     */
    private String orderId;
    private RxBus rxBus;
    /**
     * Created in getWeixinPayInfo and used by postWeixinPay, so a WeChat request can only be sent
     * after the payment info has been requested.
     */
    private IWXAPI api;
    /**
     * Holds the learning-progress text worked out in resolvingData. An empty string means no valid
     * progress report, and the progress rows are then hidden.
     */
    private String orderStatus = "";

    /**
     * The most recently loaded order. It is null until the first getData succeeds, and every
     * button handler and changeStatusBarButton dereference it.
     */
    private CheckOrderBean2 data;

    /**
     * Expects the launching intent to carry extras with an "id" string. It sets the custom
     * typeface on the four price views and subscribes normalAction to MsgBean events. The
     * subscription is registered under this activity so onDestroy can release it.
     */
    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        orderId = getIntent().getExtras().getString("id");
        tvCheckOrderAllPrice.setTypeface(App.getAppContext().getDingTypeFace());
        ivItemOrderCancelPrice.setTypeface(App.getAppContext().getDingTypeFace());
        tvCheckOrderCouponPrice.setTypeface(App.getAppContext().getDingTypeFace());
        tvCheckOrderMustPrice.setTypeface(App.getAppContext().getDingTypeFace());
        rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("order", e.toString()));
        rxBus.addSubscription(this, disposable);
    }

    @Override
    protected void initDatas() {
        // fromType 1 only reloads and displays the order. fromType 2 also runs the
        // refund-eligibility flow.
        getData(1);
    }

    /**
     * The response is first parsed with an untyped data field because the server can put a Boolean
     * there instead of a list. Only when the code is "200" and the data is not a Boolean is the
     * body parsed again as a list of orders. An empty list is treated the same as a failed
     * request.
     */
    private void getData(int fromType) {
        llOrderDetail.showLoading();
        HttpParams params = new HttpParams();
        params.put("orderId", orderId);
        params.put("flag", 1);
        OkGo.<String>get("https://api.lessons.example/hrjy-api/order/getOrder/example").params(params).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>(){}.getType();
                BaseBean result = new Gson().fromJson(response.body(), type);
                if (result.getCode().equals("200") && !(result.getData() instanceof Boolean)) {
                    Type type2 = new TypeToken<BaseBean<List<CheckOrderBean2>>>(){}.getType();
                    BaseBean<List<CheckOrderBean2>> result2 = new Gson().fromJson(response.body(), type2);
                    if (result2.getData().size() == 0) {
                        onError(response);
                    } else {
                        llOrderDetail.hide();
                        // Only the first order in the list is used, and it replaces the shared
                        // data field before any view is filled.
                        data = result2.getData().get(0);
                        resolvingData(data);

                        // Refund path, reached from the refund button: the order was just
                        // reloaded, so canRefund reflects the server's current state and not a
                        // stale copy.
                        if (fromType == 2) {
                            CheckOrderBean2.SkillBean.SkillsContentsBean skillContent = data.getSkill().getSkillsContents().get(0);
                            // Replaces a null report list with an empty one so the sort and filter
                            // below never meet null.
                            if (data.getOrderReportList() == null) data.setOrderReportList(new ArrayList<>());
                            Collections.sort(data.getOrderReportList(), (t0, t1) -> t0.getTeachProcess().compareTo(t1.getTeachProcess()));
                            // Keeps only reports with status 2. After the ascending sort, the last
                            // of them has the highest teaching process, and maxProcess takes that
                            // value, or stays 0 when there are none.
                            List<CheckOrderBean2.OrderReportBean> report = data.getOrderReportList().stream().filter(v -> v.getStatus() == 2).collect(Collectors.toList());
                            int maxProcess = 0;
                            if (report.size() != 0) {
                                maxProcess = report.get(report.size() - 1).getTeachProcess();
                            }

                            // When a refund is allowed, the user is asked to confirm, because only
                            // one refund request is permitted per order. Confirming passes the
                            // order and its skill type to OrderRebackActivity.
                            if (data.getCanRefund()) {
                                new AlertMsgDialog.Builder(mContext)
                                        .setType(1)
                                        .setContent("每个订单只能申请一次退款，确定要继续操作吗？")
                                        .setOnYesClickListener(view -> {
                                            Bundle bundle = new Bundle();
                                            bundle.putSerializable("data", data);
                                            bundle.putInt("skillType", data.getSkill().getSkillType());
                                            // Request code 1. On RESULT_OK, onActivityResult
                                            // reloads the order.
                                            toActivityWithResult(OrderRebackActivity.class, bundle, 1);
                                        }, "确认退款")
                                        .setOnNoClickListener(null, "取消操作")
                                        .create().show();
                            } else {
                                // When a refund is not allowed, the server's reason is shown as a
                                // tip on the refund button. The empty state is shown only if no
                                // reason is given.
                                if (TextUtils.isEmpty(data.getNotRefundDetail())) {
                                    onError(response);
                                } else {
                                    showRefundTips(data.getNotRefundDetail());
                                }
                            }
                        }
                    }
                } else {
                    onError(response);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Also called directly from onMySuccess for bad codes, Boolean data or an empty
                // list. Every failure ends with the empty state.
                llOrderDetail.showEmpty(null);
            }
        });
    }

    /**
     * Shows a tooltip anchored to the refund button and inflated from order_reback_non_tip, with
     * the given text. The arrow is offset by minus half the button's width, converted from px to
     * dp. The background is not dimmed, and a touch outside dismisses the tip.
     */
    private void showRefundTips(String text) {
        new TransformersTip(tvTuikuan, R.layout.order_reback_non_tip) {
            @Override
            protected void initView(View contentView) {
                ((TextView) contentView.findViewById(R.id.text)).setText(text);
            }
        }.setTipOffsetXDp(10)
                .setArrowOffsetXDp(-DisplayUtils.px2dp(mContext, tvTuikuan.getWidth() / 2))
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true)
                .show();
    }

    /**
     * Fills every section from the order. Visibility is decided in layers, and later layers
     * override earlier ones: a reset, then the order-status switch, then the refund-status-5
     * override, then hiding the progress rows when there is no progress. Changing the order of
     * these blocks changes what is shown.
     */
    private void resolvingData(CheckOrderBean2 data) {
        // Two decimals with at least one integer digit. For example, 12.5 formats as "12.50" and
        // 0.3 as "0.30".
        DecimalFormat df = new DecimalFormat("#0.00");
        if (TextUtils.isEmpty(data.getOrderId())) {
            finish();
        }
        // The coupon and original-price rows appear only when the order has a coupon id. They show
        // the former price and the coupon amount prefixed with a minus sign.
        if (data.getcId() != null) {
            clCouponMoney.setVisibility(View.VISIBLE);
            clMustMoney.setVisibility(View.VISIBLE);
            tvCheckOrderMustPrice.setText("¥" + df.format(data.getFormerPrice()));
            tvCheckOrderCouponPrice.setText("-¥" + df.format(data.getCouPrice()));
        }

        CheckOrderBean2.SkillBean skill = data.getSkill();
        // Only the first skill content is read, so the list must be non-empty.
        CheckOrderBean2.SkillBean.SkillsContentsBean skillContent = skill.getSkillsContents().get(0);

        // An empty start time shows the mutually agreed label. Otherwise the start and end times,
        // each formatted by DateUtils.getPointDate, are joined with "~".
        String timeLabel = TextUtils.isEmpty(skillContent.getStartTime()) ? "双方约定" : DateUtils.getPointDate(skillContent.getStartTime()) + "~" + DateUtils.getPointDate(skillContent.getEndTime());
        StringBuilder tagStringBuilder = new StringBuilder();
        StringBuffer nameStringBuilder = new StringBuffer();
        StringBuilder xuzhiBuilder = new StringBuilder();

        // Resets the button bar and the progress and paid rows before the switch re-enables what
        // each status needs.
        llBarContain.setVisibility(View.VISIBLE);
        llStudySpeed.setVisibility(View.GONE);
        llXuexijindu.setVisibility(View.GONE);
        llPayed.setVisibility(View.GONE);
        // Skill type 1 (marked as training camp in initListeners) has no address, date or notice
        // rows. Its customer-service button reads as platform service rather than online service.
        if (skill.getSkillType() == 1) {
            llAddressLabel.setVisibility(View.GONE);
            llDateLabel.setVisibility(View.GONE);
            llCheckOrderXuzhiLabel.setVisibility(View.GONE);
            tvKefu.setText("平台客服");
        } else {
            tvKefu.setText("在线客服");
        }

        // Defaults: the ok icon and the refund-amount label. Statuses 9 and 10 do not set a label,
        // so they keep this one, and statuses 2, 3 and 8 keep the ok icon.
        int tempResId = R.mipmap.ic_order_status_ok;
        String tempStatus = "";
        String allPriceLabel = "应退金额";
        // Status 1 awaits payment, 2 and 3 are paid, 4 is cancelled, 5 has started, 8 is finished,
        // and 9 to 11 are refund states. The refund states show the refund, paid and progress
        // sections and hide the payment type. Unknown statuses clear both the status text and the
        // amount label.
        switch (data.getOrderStatus()) {
            case 1:
                llStudySpeed.setVisibility(View.GONE);
                llTuikuan.setVisibility(View.GONE);
                llXuexijindu.setVisibility(View.GONE);
                llPayed.setVisibility(View.GONE);
                ivMark.setVisibility(View.GONE);
                tempStatus = "等待付款";
                tempResId = R.mipmap.ic_order_status_wait;
                allPriceLabel = "待付金额";
                break;
            case 2:
            case 3:
                llStudySpeed.setVisibility(View.GONE);
                llTuikuan.setVisibility(View.GONE);
                llXuexijindu.setVisibility(View.GONE);
                llPayed.setVisibility(View.GONE);
                ivMark.setVisibility(View.GONE);
                tempStatus = "支付成功，等待开课";
                allPriceLabel = "已付金额";
                break;
            case 4:
                llStudySpeed.setVisibility(View.GONE);
                llTuikuan.setVisibility(View.GONE);
                llXuexijindu.setVisibility(View.GONE);
                llPayed.setVisibility(View.GONE);
                ivMark.setVisibility(View.GONE);
                tempStatus = "已取消";
                tempResId = R.mipmap.ic_order_status_1;
                allPriceLabel = "待付金额";
                break;
            case 5:
                llTuikuan.setVisibility(View.GONE);
                llXuexijindu.setVisibility(View.GONE);
                llPayed.setVisibility(View.GONE);
                ivMark.setVisibility(View.GONE);
                llStudySpeed.setVisibility(View.VISIBLE);
                tempStatus = "已开课";
                allPriceLabel = "已付金额";
                tempResId = R.mipmap.ic_order_status_wait;
                break;
            case 8:
                llStudySpeed.setVisibility(View.GONE);
                llTuikuan.setVisibility(View.GONE);
                llXuexijindu.setVisibility(View.GONE);
                llPayed.setVisibility(View.GONE);
                ivMark.setVisibility(View.GONE);
                tempStatus = "已结课";
                allPriceLabel = "已付金额";
                break;
            case 9:
                llStudySpeed.setVisibility(View.GONE);
                llTuikuan.setVisibility(View.VISIBLE);
                llOrderBack.setVisibility(View.VISIBLE);
                llXuexijindu.setVisibility(View.VISIBLE);
                llPayed.setVisibility(View.VISIBLE);
                ivMark.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                tempStatus = "退款处理中";
                tempResId = R.mipmap.ic_order_status_wait;
                break;
            case 10:
                llStudySpeed.setVisibility(View.GONE);
                llTuikuan.setVisibility(View.VISIBLE);
                llOrderBack.setVisibility(View.VISIBLE);
                llXuexijindu.setVisibility(View.VISIBLE);
                llPayed.setVisibility(View.VISIBLE);
                ivMark.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                tempStatus = "1-3工作日到账";
                tempResId = R.mipmap.ic_order_status_wait;
                break;
            case 11:
                llStudySpeed.setVisibility(View.GONE);
                llTuikuan.setVisibility(View.VISIBLE);
                llOrderBack.setVisibility(View.VISIBLE);
                llXuexijindu.setVisibility(View.VISIBLE);
                llPayed.setVisibility(View.VISIBLE);
                ivMark.setVisibility(View.GONE);
                llStudySpeed.setVisibility(View.GONE);
                llPayType.setVisibility(View.GONE);
                tempStatus = "退款成功";
                allPriceLabel = "退款金额";
                tempResId = R.mipmap.ic_order_status_wait;
                break;
            default:
                tempStatus = "";
                allPriceLabel = "";
                tempResId = R.mipmap.ic_order_status_wait;
                break;
        }
        // A refund application with refundStatus 5 overrides the switch. It hides all refund and
        // progress sections, shows the payment type, and changes the text to customer service
        // intervening with the paid-amount label. The icon chosen by the switch is kept.
        if (data.getRefundApply() != null) {
            if (data.getRefundApply().getRefundStatus() == 5) {
                llStudySpeed.setVisibility(View.GONE);
                llTuikuan.setVisibility(View.GONE);
                llOrderBack.setVisibility(View.GONE);
                llXuexijindu.setVisibility(View.GONE);
                llPayed.setVisibility(View.GONE);
                ivMark.setVisibility(View.GONE);
                llPayType.setVisibility(View.VISIBLE);
                tempStatus = "客服介入中";
                allPriceLabel = "已付金额";
            }
        }

        // Button choice reads the field data. Here the field and the parameter are the same
        // object, because getData assigns it just before calling this method.
        changeStatusBarButton(data.getOrderStatus());
        ivCommitOrderStatus.setImageResource(tempResId);
        tvCommitOrderStatus.setText(tempStatus);
        tvCheckOrderDate.setText(timeLabel);
        tvAllpriceLabel.setText(allPriceLabel);


        // Progress is shown only when the order reports progress and has at least one report.
        if (data.getOrderReportStatus() == 0) {
            orderStatus = "";
        } else if (data.getOrderReportList() == null || data.getOrderReportList().size() == 0) {
            orderStatus = "";
        } else {
            String[] tempStrArr = {"小于等于1/2", "大于1/2小于等于2/3", "大于2/3", "结课"};
            // 讲进度报告按课程进度从小到大进行排序
            Collections.sort(data.getOrderReportList(), (t0, t1) -> t0.getTeachProcess().compareTo(t1.getTeachProcess()));

            // Reports are sorted by teaching process, and each status-2 report overwrites
            // orderStatus, so the highest normal one wins. For example, status-2 reports with
            // processes 1 and 3 give index 2, the "more than 2/3" text.
            for (CheckOrderBean2.OrderReportBean report : data.getOrderReportList()) {
                // 找到最大的那份正常的进度
                if (report.getStatus() == 2) {
                    // Teaching process 1 to 4 maps to array index 0 to 3.
                    orderStatus = tempStrArr[report.getTeachProcess() - 1];
                }
            }
        }

        // No progress text hides both progress rows, even where the switch showed them (row 5, or
        // rows 9 to 11).
        if (orderStatus.equals("")) {
            llStudySpeed.setVisibility(View.GONE);
            llXuexijindu.setVisibility(View.GONE);
        }

        // The stored price is divided by 100 for display. For example, 12990 becomes 129.9, which
        // formats as "129.90".
        float singlePrice = skillContent.getPrice() / 100.0f;

        // Teach mode 6 uses the solo tag. Its line lists periods, price per period and minutes per
        // period. For example, 10 periods, price 5000 and 45 minutes give "10节课  每节50.00元
        // 每节45分钟".
        if (skillContent.getTeachMode() == 6) {
            llZengpin.setVisibility(View.GONE);
            ivOrderTag.setVisibility(View.VISIBLE);
            tvDateLabel.setText("课程时间");
            ivOrderTag.setImageResource(R.mipmap.tag_solo);
            tagStringBuilder.append(skillContent.getTotalPeriod() + "节课");
            tagStringBuilder.append("  ");
            tagStringBuilder.append("每节");
            tagStringBuilder.append(df.format(singlePrice) + "元");
            tagStringBuilder.append("  ");
            tagStringBuilder.append("每节");
            tagStringBuilder.append(skillContent.getDuration() + "分钟");
        } else {
            // Other modes prefix a class-size label for class types 1 to 4; any other type adds no
            // prefix. For example, class type 2 with 8 periods of 60 minutes gives "二人班  8节课
            // 每节60分钟".
            llZengpin.setVisibility(View.GONE);
            String classType = "";
            switch (skillContent.getClassType()) {
                case 1:
                    classType = "一人班";
                    break;
                case 2:
                    classType = "二人班";
                    break;
                case 3:
                    classType = "三人及以上";
                    break;
                case 4:
                    classType = "四人及以上";
                    break;
                default:
            }
            if (!classType.equals("")) {
                tagStringBuilder.append(classType);
                tagStringBuilder.append("  ");
            }
            tagStringBuilder.append(skillContent.getTotalPeriod());
            tagStringBuilder.append("节课");
            tagStringBuilder.append("  ");
            tagStringBuilder.append("每节");
            tagStringBuilder.append(skillContent.getDuration() + "分钟");
            // Modes 7 and 8 get the trial tag and hide the date row. All other modes get the skill
            // tag and keep the course-time label.
            if (skillContent.getTeachMode() == 7 || skillContent.getTeachMode() == 8) {
                llDateLabel.setVisibility(View.GONE);
                ivOrderTag.setVisibility(View.VISIBLE);
                ivOrderTag.setImageResource(R.mipmap.tag_try);
                llZengpin.setVisibility(View.GONE);
            } else {
                tvDateLabel.setText("课程时间");
                ivOrderTag.setVisibility(View.VISIBLE);
                ivOrderTag.setImageResource(R.mipmap.tag_skill);
            }
        }

        // Skill type 1 hides the tag, whatever the teach mode chose.
        if (skill.getSkillType() == 1) {
            ivOrderTag.setVisibility(View.GONE);
        }

        // Learner names are joined with "、" after each name, and the trailing separator is removed
        // further down. The learner list must be non-null.
        for (LearnBean.LearnerListBean bean : data.getLeanerList()) {
            nameStringBuilder.append(bean.getName());
            nameStringBuilder.append("、");
        }

        // A notice with status 0 is written as "不" plus its name, and status 1 as the name alone.
        // Any non-null status then adds "；", and notices with a null status are skipped entirely.
        // For example, A with status 1 and B with status 0 give "A；不B" once the trailing separator
        // is cut.
        List<XuzhiBean> noticeList = skill.getNoticeList();
        if (noticeList != null) {
            StringBuilder stringBuilder;
            for (int i = 0; i < noticeList.size(); i++) {
                XuzhiBean bean = noticeList.get(i);
                if (bean.getStatus() != null) {
                    if (bean.getStatus() == 0) {
                        xuzhiBuilder.append("不");
                        stringBuilder = xuzhiBuilder;
                        stringBuilder.append(bean.getName());
                    } else if (bean.getStatus() == 1) {
                        stringBuilder = xuzhiBuilder;
                        stringBuilder.append(bean.getName());
                    }
                    xuzhiBuilder.append("；");
                }
            }
        }
        // Removes only the final "；". An empty builder is left alone so the "无" fallback below
        // applies.
        if (xuzhiBuilder.length() != 0)
            xuzhiBuilder.replace(xuzhiBuilder.length() - 1, xuzhiBuilder.length(), "");


        tvOrderDetailTitle.setText(skill.getSkillsName());
        tvOrderCheckTeach.setText(tagStringBuilder);
        tvOrderCheckTeachName.setText(skill.getTeacherName());
        // The yuan sign is drawn at 14dp through an AbsoluteSizeSpan. The space and the
        // single-period price that follow use the view's own text size.
        SpannableStringBuilder spanSb = new SpannableStringBuilder();
        spanSb.append("¥",
                new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 14)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(df.format(singlePrice));
        ivItemOrderCancelPrice.setText(spanSb);

        if (nameStringBuilder.length() != 0) {
            nameStringBuilder.replace(nameStringBuilder.length() - 1, nameStringBuilder.length(), "");
        }
        tvCheckOrderClass.setText(nameStringBuilder.toString());
        tvCheckOrderAddress.setText(skillContent.getTeachAddr());
        // An empty present or notice text shows "无" (none), so these rows never appear blank.
        tvCheckOrderZengping.setText(TextUtils.isEmpty(skillContent.getPresent()) ? "无" : skillContent.getPresent());
        tvCheckOrderXuzhi.setText((xuzhiBuilder.length() == 0) ? "无" : xuzhiBuilder);
        tvCheckOrderCode.setText(data.getOrderId());
        tvCheckOrderSpeed.setText(orderStatus);
        tvCheckOrderJindu.setText(orderStatus);

        // For statuses other than 9, 10 and 11, the total shows the order price with a small yuan
        // sign, next to the creation time.
        if (!Arrays.asList(11, 10, 9).contains(data.getOrderStatus())) {
            SpannableStringBuilder allPriceSB = new SpannableStringBuilder();
            allPriceSB.append("¥",
                    new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 14)),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" ")
                    .append(df.format(data.getPrice()));
            tvCheckOrderAllPrice.setText(allPriceSB);
            tvCheckOrderTime.setText(data.getCreateTime());
        } else {
            tvTimeLabel.setText("申请时间");
            tvCheckOrderTime.setText(data.getRefundApply().getCreateTime());
            tvCheckOrderPayed.setText("¥" + df.format(data.getPrice()));
            tvCheckOrderAllPrice.setText(df.format(data.getRefundApply().getRefundAmount()));
            tvCheckOrderBackReason.setText(data.getRefundApply().getRefundReason());

        }

        // The app image is preferred, and the PC image is used only when the app image is null.
        String url = data.getSkill().getAppSkillImg() == null ? data.getSkill().getPcSkillImg() : data.getSkill().getAppSkillImg();
        Glide.with(mContext)
                .load(url)
                .centerCrop()
                .into(ivOrderDetailImg);


        // The QR-code row appears only when the order carries a training-activity image. Its click
        // handler saves that same image.
        if (!TextUtils.isEmpty(data.getTrainingActivityImg())) {
            rlQrcode.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .asBitmap()
                    .load(data.getTrainingActivityImg())
                    .into(ivOrderQrcode);
        } else {
            rlQrcode.setVisibility(View.GONE);
        }

    }

    /**
     * Receives bus messages. Only the WeChat-payment-success code reloads the order and marks this
     * screen's result OK; every other message is ignored.
     */
    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        if (bean.getCode() == Constants.WECHAT_PAY_SUCCESS.intValue()) {
            getData(1);
            setResult(RESULT_OK);
        }
    };

    /**
     * Hides every child of the bar, then shows buttons by status. Status 1 shows pay and cancel, 3
     * and 5 show refund, 4 and 11 show delete and rebuy, 8 shows evaluate unless commFlag is 1,
     * and 9 shows cancel-refund unless refundStatus is 5. Status 10 shows none of these buttons.
     */
    private void changeStatusBarButton(int status) {
        for (int i = 0; i < llBarContain.getChildCount(); i++) {
            llBarContain.getChildAt(i).setVisibility(View.GONE);
        }
        if (status == 1) {
            tvPay.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        } else if (status == 5) {
            tvTuikuan.setVisibility(View.VISIBLE);
        } else if (status == 4) {
            tvDelete.setVisibility(View.VISIBLE);
            tvRebuy.setVisibility(View.VISIBLE);
        } else if (status == 8) {
            tvTousu.setVisibility(View.GONE);
            tvJubao.setVisibility(View.GONE);
            if (data.getCommFlag() == 1) {
                // 已评价，不显示评价
                tvPingjia.setVisibility(View.GONE);
            } else {
                tvPingjia.setVisibility(View.VISIBLE);
            }
        } else if (status == 11) {
            tvDelete.setVisibility(View.VISIBLE);
            tvRebuy.setVisibility(View.VISIBLE);
        } else if (status == 10 || status == 9) {
            if (data.getRefundApply() != null) {
                if (data.getRefundApply().getRefundStatus() != 5) {
                    tvCancelBack.setVisibility(View.VISIBLE);
                }
            }
            // Status 10 never offers cancel-refund, even when the check above made it visible.
            if (status == 10) tvCancelBack.setVisibility(View.GONE);
        } else if (status == 3) {
            tvTuikuan.setVisibility(View.VISIBLE);
        }

        // Refund status 5 hides every button again, including any chosen above, whatever the order
        // status.
        if (data.getRefundApply() != null) {
            if (data.getRefundApply().getRefundStatus() == 5) {
                for (int i = 0; i < llBarContain.getChildCount(); i++) {
                    llBarContain.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }

        // Customer service is shown last, so it survives both hide loops and is available in every
        // status.
        tvKefu.setVisibility(View.VISIBLE);
    }

    /**
     * Each handler reads the field data, so the buttons only work as intended once getData has
     * loaded an order.
     */
    @Override
    protected void initListeners() {
        // The top card opens the camp detail for skill type 1 and the skill detail otherwise,
        // passing the sku id in both cases.
        clTopMain.setOnClickListener(v -> {
            if (data.getSkill().getSkillType() == 1) { // 训练营类型
                Bundle bundle = new Bundle();
                bundle.putInt("id", data.getSkuId());
                toActivity(CampDetailActivity.class, bundle);
            } else {

                Bundle bundle = new Bundle();
                bundle.putInt("id", data.getSkuId());
                toActivity(SkillDetailActivityNew.class, bundle);
            }
        });

        tvCancel.setOnClickListener(v -> {
            new AlertMsgDialog.Builder(mContext)
                    .setType(1)
                    .setTitle("提示")
                    .setContent("取消后，需要重新下单，请谨慎操作。")
                    .setOnYesClickListener(view -> {
                        // Runs only after the user confirms the dialog, which warns that a new
                        // order is needed after cancelling.
                        postOrderCancel(data.getOrderId(), data.getSkuId());
                    }, "确认操作")
                    .setOnNoClickListener(null, "放弃")
                    .create().show();
        });

        tvPay.setOnClickListener(v -> {
            // The order id gets an "S" suffix before going to the pay dialog. That suffixed id is
            // what both payment backends receive, along with the unconverted order price.
            showPayDialog(data.getOrderId() + "S", data.getPrice());
        });

        // Refund reloads with fromType 2, so eligibility is checked against the server's latest
        // state instead of the cached order.
        tvTuikuan.setOnClickListener(v -> getData(2));

        tvRebuy.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id", data.getSkuId());
            if (data.getSkill().getSkillType() == 1) {
                toActivity(CampDetailActivity.class, bundle);
            } else {
                toActivity(SkillDetailActivityNew.class, bundle);
            }
        });

        tvCancelBack.setOnClickListener(v -> {
            new AlertMsgDialog.Builder(mContext)
                    .setType(1)
                    .setContent("取消退款后将无法再申请退款，确定要继续操作吗？")
                    .setOnYesClickListener(view -> cancelReback(data), "确认")
                    .setOnNoClickListener(null, "取消")
                    .create().show();
        });

        tvKefu.setOnClickListener(v -> {
            // Training camps open the help-service screen. Other skills open a conversation with
            // the teacher, keyed by the teacher's user id and titled with the teacher's name.
            if (data.getSkill().getSkillType() == 1) { // 训练营类型
                toActivity(HelpServiceActivity.class);
            } else {
                Bundle bundle = new Bundle();
                String userId = SPUtils.getUserInfo().getId() + "";
                bundle.putString("userId", data.getTeacherUserId());
                bundle.putString("name", data.getSkill().getTeacherName());
                toActivity(ConversationActivity.class, bundle, true);
            }
        });

        tvTousu.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("skillId", data.getSkuId());
            bundle.putString("orderId", data.getOrderId());
            toActivity(TeachComplaintActivity.class, bundle);
        });

        tvJubao.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("skillId", data.getSkuId());
            bundle.putString("orderId", data.getOrderId());
            toActivity(TeachReportActivity.class, bundle);
        });

        tvPingjia.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("skillId", data.getSkuId());
            bundle.putString("orderId", data.getOrderId());
            // Request code 2. When the comment screen returns RESULT_OK, onActivityResult reloads
            // the order, so the evaluate button can disappear.
            toActivityWithResult(TeachCommentActivity.class, bundle, 2);
        });

        tvDelete.setOnClickListener(v -> {
            // The dialog is stored before showing so that the delete callback can dismiss it after
            // the server confirms.
            alertMsgDialog1 = new AlertMsgDialog.Builder(mContext)
                    .setType(1)
                    .setTitle("提示")
                    .setContent("删除后，无法恢复，请谨慎操作。")
                    .setOnYesClickListener(view -> {
                                postOrderDele(data.getOrderId(), data.getSkuId());

                            }, "确认删除"
                    )
                    .setOnNoClickListener(null, "放弃")
                    .create();
            alertMsgDialog1.show();
        });
        rlQrcode.setOnClickListener(v -> {
            // Offers a single save action. Storage read and write permissions are requested
            // together, and the combined result decides the outcome: granted saves the image under
            // a timestamped file name, a plain denial shows a toast, and a denial with
            // never-ask-again opens the app settings.
            new ActionSheetDialog(mContext).builder()
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .addSheetItem("保存", ActionSheetDialog.SheetItemColor.Blue, which -> {
                        new RxPermissions(this).requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(permission -> {
                                    if (permission.granted) {
                                        SimpleUtils.savePic(data.getTrainingActivityImg(), mContext, 1001, "lessonapp_wechat_" + System.currentTimeMillis() + ".jpg");
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        // Denied permission without ask never again
                                        Toast.makeText(mContext, "缺少权限，将影响后续的使用", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // Denied permission with ask never again
                                        // Need to go to the settings
                                        DisplayUtils.gotoSetting(mContext);
                                    }
                                });
                    }).setCancelText("取消").show();
        });
    }

    /**
     * Sends a DELETE for the order and sku. Success needs code "200" and data true; it then shows
     * a toast, closes the dialog, sets RESULT_OK and finishes. Anything else goes to the
     * callback's onError.
     */
    private void postOrderDele(String orderId, int skuId) {
        OkGo.<String>delete("https://api.lessons.example/hrjy-api/order/" + orderId + "/" + skuId).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();
                BaseBean<Boolean> result = new Gson().fromJson(response.body(), type);
                if (result.getCode().equals("200") && (boolean) result.getData()) {
                    ToastHelper.getInstance().displayToastShort("删除成功", true);
                    alertMsgDialog1.dismiss();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    onError(response);
                }
            }
        });

    }

    /**
     * Copies the server's prepay fields, read by their lowercase keys, into a WeChat PayReq and
     * sends it. The outcome is not returned here; normalAction reacts to the WECHAT_PAY_SUCCESS
     * bus message instead.
     */
    private void postWeixinPay(JsonObject data) {
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = data.get("partnerid").getAsString();
        req.prepayId = data.get("prepayid").getAsString();
        req.nonceStr = data.get("noncestr").getAsString();
        req.timeStamp = data.get("timestamp").getAsString();
        req.packageValue = data.get("package").getAsString();
        req.sign = data.get("sign").getAsString();
        api.sendReq(req);
    }

    /**
     * Creates and registers the WeChat API on each call. If WeChat is not installed, it toasts and
     * stops before any request is made. Otherwise it posts the order id and total price as JSON,
     * and on code "200" dismisses the chooser and sends the pay request.
     */
    private void getWeixinPayInfo(double price, String orderId) {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastHelper.getInstance().displayToastShort("微信未安装");
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.addProperty("totalPrice", price);
        OkGo.<String>post("https://api.lessons.example/hrjy-api/weChatPay/appBeforePay")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<JsonObject>>(){}.getType();
                        BaseBean<JsonObject> result = new Gson().fromJson(response.body(), type);
                        if (result.getCode().equals("200")) {
                            if (choosePayDialog != null) {
                                if (choosePayDialog.isShowing()) {
                                    choosePayDialog.dismiss();
                                }
                            }
                            postWeixinPay(result.getData());
                        } else {
                            onError(response);
                        }
                    }
                });
    }

    /**
     * Posts the order id and total price as JSON. On code "200", the returned string is the order
     * info that postAliPay passes to the Alipay SDK.
     */
    private void getAliPayInfo(double price, String orderId) {
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.addProperty("totalPrice", price);
        OkGo.<String>post("https://api.lessons.example/hrjy-api/aliPay/goAlipayForClient")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<String>>(){}.getType();
                        BaseBean<String> result = new Gson().fromJson(response.body(), type);
                        if (result.getCode().equals("200")) {
                            if (choosePayDialog != null) {
                                if (choosePayDialog.isShowing()) {
                                    choosePayDialog.dismiss();
                                }
                            }
                            postAliPay(result.getData());
                        } else {
                            onError(response);
                        }
                    }
                });
    }

    /**
     * Posts the order id to cancel the refund application. Success is judged only by the data
     * being TRUE; it then toasts, reloads the order and sets RESULT_OK.
     */
    private void cancelReback(CheckOrderBean2 data) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", data.getOrderId());
        OkGo.<String>post("https://api.lessons.example/hrjy-api/refund/cancelRefundApply")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> result = new Gson().fromJson(response.body(), type);
                        if (Boolean.TRUE.equals(result.getData())) {
                            ToastHelper.getInstance().displayToastShort("操作成功");
                            getData(1);
                            setResult(RESULT_OK);
                        } else {
                            onError(response);
                        }
                    }
                });
    }


    /**
     * payV2 blocks until the payment finishes, so it runs on the io scheduler and its result is
     * observed on the main thread. Only result status "9000" is treated as success, which reloads
     * the order and sets RESULT_OK. Any other status is ignored.
     */
    private void postAliPay(String aliPayInfo) {
        Observable<Map<String, String>> observable = Observable.create(emitter -> {
            PayTask alipay = new PayTask(OrderDetailActivity.this);
            Map<String, String> result = alipay.payV2(aliPayInfo, true);
            emitter.onNext(result);
        });
        Consumer<Map<String, String>> consumer = map -> {
            PayResult payResult = new PayResult(map);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            if (TextUtils.equals(resultStatus, "9000")) {
                getData(1);
                setResult(RESULT_OK);
            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    /**
     * The chooser displays the order price as a float. Type 2 requests Alipay info and type 1
     * requests WeChat info, both with the suffixed order id. Other types and cancelling do
     * nothing.
     */
    private void showPayDialog(final String orderId, final double price) {
        choosePayDialog = new ChoosePayDialog(mContext, Double.valueOf(data.getPrice()).floatValue()) {
            @Override
            public void onPay(int type) {
                if (type == 2) {
                    double p = price;
                    getAliPayInfo(p, orderId);
                } else if (type == 1) {
                    double p = price;
                    getWeixinPayInfo(p, orderId);
                }
            }
            @Override
            public void onCancel() {

            }
        };
        choosePayDialog.show();
    }

    /**
     * Requests cancellation of the order and sku. It succeeds only on code "200" with data true,
     * and then shows a toast, sets RESULT_OK and finishes.
     */
    private void postOrderCancel(String orderId, int skuId) {
        OkGo.<String>get("https://api.lessons.example/hrjy-api/order/cancel/" + orderId + "/" + skuId).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();
                BaseBean<Boolean> result = new Gson().fromJson(response.body(), type);
                if (result.getCode().equals("200") && (boolean) result.getData()) {
                    ToastHelper.getInstance().displayToastShort("取消成功", true);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 0);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    onError(response);
                }
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's layout. Until this runs they are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onDestroy() {
        // Releases the bus subscription registered in initViews, so normalAction is not called
        // after the activity is destroyed.
        rxBus.unSubscribe(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK from a launched screen, whatever the request code, reloads the order and
        // passes RESULT_OK on to this activity's caller.
        if (resultCode == RESULT_OK) {
            getData(1);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("index", 5);
            setResult(RESULT_OK, intent);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
