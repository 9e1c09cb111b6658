/*
 * Shows one skill's try-out training record and, once the try-out has ended, lets the user pick a
 * coupon, create an order and pay with Alipay or WeChat. The record either comes serialized in the
 * intent or is fetched by skill id, and floatData then sets the title, bottom bar and list adapter
 * from the record's status. For an ended try-out, getPrice loads the price and coupon lists,
 * getCouponPrice re-prices for a chosen coupon, and submitOrder gets an order id that
 * showPayDialog hands to a payment path. Payment outcomes, from the Alipay result or from WeChat
 * events on the RxBus, lead to refreshData, so the status shown after a payment attempt comes from
 * the server. The fields orderId, choosecId and shownPrice carry state between these asynchronous
 * steps.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.bean.TryoutBean;
import com.selvinix.witowitproject.bean.TryoutCheckBean;
import com.selvinix.witowitproject.ui.adapter.TryoutOrderNameAdapter;
import com.selvinix.witowitproject.ui.adapter.TryoutSubmitAdapter;
import com.selvinix.witowitproject.ui.dialog.ChooseCouponDialog;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.PayResult;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TryoutActivity extends BaseActivity {
    @BindView(R.id.ll_youhuiquan)
    LinearLayout llYouhuiquan;
    @BindView(R.id.rv_try_out_detail)
    RecyclerView rvTryOutDetail;
    /**
     * Skill id taken from the intent extras and replaced by the server's skillId after a refresh;
     * refreshData, getPrice, getCouponPrice and submitOrder all send it as the skillId parameter.
     */
    private int id;
    @BindView(R.id.youhuiquan_contain)
    LinearLayout youhuiquanContain;
    @BindView(R.id.all_money_label)
    TextView allMoneyLabel;
    @BindView(R.id.price_right)
    ImageView priceRight;
    @BindView(R.id.tv_order_label_1)
    TextView tvOrderLabel1;
    @BindView(R.id.tv_camp_detail_all_price)
    TextView tvCampDetailAllPrice;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;
    @BindView(R.id.ld_try_out)
    LoadingLayout ldTryOut;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_try_out_status)
    TextView tvTryOutStatus;
    @BindView(R.id.ll_try_out_check_order)
    LinearLayout llTryOutCheckOrder;
    @BindView(R.id.tv_camp_check_money)
    TextView tvCampCheckMoney;
    @BindView(R.id.tv_check_order_youhuiquan)
    TextView tvCheckOrderYouhuiquan;
    @BindView(R.id.tv_check_order_submit)
    TextView tvCheckOrderSubmit;
    /**
     * Current try-out record; floatData branches on its status, and its realPrice is in cents, so
     * every use divides it by 100 to get yuan.
     */
    private TryoutBean data;
    /**
     * Created only in getWeixinPayInfo and then used by postWeixinPay, so postWeixinPay must run
     * after getWeixinPayInfo has assigned it.
     */
    private IWXAPI api;
    private ChoosePayDialog choosePayDialog;
    private RxBus rxBus;
    /**
     * Order id of the payment in progress; showPayDialog sets it, and pay-dialog cancel, WeChat
     * failure and a non-9000 Alipay status clear it.
     */
    private String orderId;
    /**
     * Handles MsgBean events from the RxBus subscription made in initViews. WeChat success reloads
     * the record; WeChat failure first clears orderId and then reloads; a coupon choice carries
     * the coupon id as an Integer in getData and re-prices through getCouponPrice.
     */
    private Consumer normalAction = new Consumer<MsgBean>() {
        @Override
        public void accept(MsgBean bean) {
            if (bean.getCode() == Constants.WECHAT_PAY_SUCCESS.intValue()) {
                refreshData();
            } else if (bean.getCode() == Constants.WECHAT_PAY_FAILED.intValue()) {
                orderId = null;
                refreshData();
            } else if (bean.getCode() == Constants.USER_CHOOSE_COUPON.intValue()) {
                getCouponPrice((Integer) bean.getData());
            }
        }
    };
    private TitleBuilder titleBuilder;
    /**
     * Coupons the user may apply, refilled from the C0 list in getPrice and passed to
     * ChooseCouponDialog; getCouponPrice searches it to label the chosen coupon.
     */
    private ArrayList<PriceUserCouponBean.ConListBean.CBean> usableCoupons = new ArrayList<>();
    /**
     * Coupons shown as unusable in ChooseCouponDialog, refilled from the C3 list in getPrice.
     */
    private ArrayList<PriceUserCouponBean.ConListBean.CBean> unusableCoupons = new ArrayList<>();
    /**
     * Selected coupon id, with -1 meaning none; getCouponPrice sets it and submitOrder sends it as
     * couId only when it is not -1.
     */
    private int choosecId = -1;
    /**
     * Payable amount in yuan that was last shown in the bottom bar; it stays null until a price
     * has been displayed, and submitOrder reloads the record instead of opening the pay dialog
     * while it is null.
     */
    private Float shownPrice;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields to this activity's views; the other methods use those fields
        // directly.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_try_out;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(TryoutActivity.this, null);
        StatusBarUtil.setViewTopPadding(TryoutActivity.this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(TryoutActivity.this, true);
        // The back icon reports RESULT_CANCELED to the caller before closing.
        titleBuilder = new TitleBuilder(TryoutActivity.this).setLeftIco(R.mipmap.ic_back).setTitleText("").setBack(1).setLeftIcoListening(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        rxBus = RxBus.getIntanceBus();
        // The subscription is registered under this activity so that rxBus.unSubscribe(this) in
        // onDestroy releases it; errors in the stream are only logged.
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("order", e.toString()));
        rxBus.addSubscription(TryoutActivity.this, disposable);
        tvCampDetailAllPrice.setTypeface(App.getAppContext().getDingTypeFace());
        tvCheckOrderYouhuiquan.setTypeface(App.getAppContext().getDingTypeFace());
        tvCampCheckMoney.setTypeface(App.getAppContext().getDingTypeFace());
        rvTryOutDetail.setLayoutManager(new LinearLayoutManager(mContext));
        // A missing "type" extra defaults to 2 and leads to a network load. Type 1 means the
        // caller already passed the record as the serializable "data" extra, so floatData runs
        // with no request.
        Bundle b = getIntent().getExtras();
        int type = b.getInt("type", 2);
        id = b.getInt("id");
        if (type == 1) {
            data = (TryoutBean) b.getSerializable("data");
            floatData();
        } else {
            refreshData();
        }
    }

    private void refreshData() {
        showWaitProgressDialog();
        // Loads the user's try-out record for this skill and, on success, renders it through
        // floatData.
        OkGo.<String>get("https://api.example/hrjy-api/own/skills/getOwnTryTrain").params("skillId", id).execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissWaitProgressDialog();
            }

            @Override
            public void onMySuccess(Response<String> response) {
                dismissWaitProgressDialog();
                // The body is first parsed with an untyped data field because the server can
                // return a Boolean in place of a record; that case goes to onError, and only
                // otherwise is the body parsed again as a TryoutBean.
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getData() instanceof Boolean) {
                    onError(response);
                } else {
                    Type type1 = new TypeToken<BaseBean<TryoutBean>>() {
                    }.getType();
                    BaseBean<TryoutBean> allBean = new Gson().fromJson(response.body(), type1);
                    data = allBean.getData();
                    // The server's skill id overrides the intent value when present, so later
                    // price and order requests use it.
                    if (data.getSkillId() != null)
                        id = data.getSkillId();
                    floatData();
                }
            }
        });
    }

    /**
     * Maps the record's status to title text, status line and bottom-bar visibility, then picks
     * the list content. Status 1 hides the bottom bar, status 3 shows the order-check row and the
     * submit label, status 4 shows only the pay-now label, and status 5 hides the bar and shows
     * the amount paid. Any other status leaves both texts empty and the visibilities unchanged.
     */
    private void floatData() {
        String status = "";
        String allPrice = "";
        switch (data.getStatus()) {
            case 1:
                allPrice = "请等待试训";
                status = "报名成功";
                clBottom.setVisibility(View.GONE);
                llTryOutCheckOrder.setVisibility(View.GONE);
                break;
            case 3:
                clBottom.setVisibility(View.VISIBLE);
                llTryOutCheckOrder.setVisibility(View.VISIBLE);
                tvCheckOrderSubmit.setText("提交订单");
                status = "试训结束";
                allPrice = "试训已结束";
                break;
            case 4:
                clBottom.setVisibility(View.VISIBLE);
                llTryOutCheckOrder.setVisibility(View.GONE);
                tvCheckOrderSubmit.setText("立即支付");
                status = "等待付款";
                allPrice = "试训已结束";
                break;
            case 5:
                float price = (float) data.getRealPrice() / 100;
                DecimalFormat df = new DecimalFormat("#0.00");
                // Trailing ".00" is dropped for whole amounts: realPrice 10000 gives 100.0,
                // formatted "100.00" and shown as "100"; 12050 gives "120.50", which is kept as
                // is.
                allPrice = "已支付" + df.format(price).replace(".00", "") + "元";
                status = "支付成功";
                clBottom.setVisibility(View.GONE);
                llTryOutCheckOrder.setVisibility(View.GONE);
                break;
        }
        titleBuilder.setTitleText(status);
        tvTryOutStatus.setText(allPrice);
        // A registered try-out (status 1) lists the record itself as its only item; every other
        // status lists the record's order entries.
        if (data.getStatus() == 1) {
            ArrayList<TryoutBean> items = new ArrayList<>();
            items.add(data);
            TryoutSubmitAdapter tryoutSubmitAdapter = new TryoutSubmitAdapter(R.layout.item_try_out, items);
            rvTryOutDetail.setAdapter(tryoutSubmitAdapter);
        } else {
            TryoutOrderNameAdapter tryoutAdapter = new TryoutOrderNameAdapter(R.layout.item_try_out, data.getOrder());
            rvTryOutDetail.setAdapter(tryoutAdapter);
            // Gives each order item a 20dp transparent gap below it.
            rvTryOutDetail.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.bottom = DisplayUtils.dp2px(mContext, 20);
                    decoration.decorationColor = Color.TRANSPARENT;
                    return decoration;
                }
            });
            // For an ended try-out the price and coupons come from the server; an order awaiting
            // payment shows realPrice directly and stores it in shownPrice so the pay button has
            // an amount.
            if (data.getStatus() == 3) {
                getPrice();
            } else if (data.getStatus() == 4) {
                DecimalFormat df = new DecimalFormat("#0.00");
                float price = (float) data.getRealPrice() / 100;
                shownPrice = price;
                SpannableStringBuilder builder1 = new SpannableStringBuilder();
                // Builds "¥ amount" with the currency sign at 16dp; for example realPrice 9900
                // shows "¥ 99".
                builder1.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 16)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ").append(df.format(price).replace(".00", ""));
                tvCampDetailAllPrice.setText(builder1);
            }
        }
    }

    private void getPrice() {
        showWaitProgressDialog();
        // Fetches the payable price and the coupon lists for this skill without a coupon id.
        OkGo.<String>get("https://api.example/hrjy-api/own/skills/getOwnTryTrainCou").params("skillId", id).execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissWaitProgressDialog();
            }

            @Override
            public void onMySuccess(Response<String> response) {
                dismissWaitProgressDialog();
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean baseBean = new Gson().fromJson(response.body(), type);
                dismissWaitProgressDialog();
                // The response code is compared as the string "200"; any other code, or a Boolean
                // data field, goes to onError.
                if (baseBean.getCode().equals("200")) {
                    if (baseBean.getData() instanceof Boolean) {
                        onError(response);
                    } else {
                        Type type1 = new TypeToken<BaseBean<TryoutCheckBean>>() {
                        }.getType();
                        BaseBean<TryoutCheckBean> finalBean = new Gson().fromJson(response.body(), type1);
                        DecimalFormat df = new DecimalFormat("#0.00");
                        TryoutCheckBean orderCheckBean = finalBean.getData();
                        // The price arrives in cents and is shown both in the order-check row and
                        // in the bottom bar.
                        float price = (float) orderCheckBean.getPrice() / 100;
                        SpannableStringBuilder builder1 = new SpannableStringBuilder();
                        builder1.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 16)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ").append(df.format(price).replace(".00", ""));
                        tvCampCheckMoney.setText(builder1);
                        tvCampDetailAllPrice.setText(builder1);
                        shownPrice = price;
                        // Each list is cleared and refilled only when the server sends it, so a
                        // null C0 or C3 leaves that list's previous contents in place.
                        if (orderCheckBean.getConList().getC0() != null) {
                            if (usableCoupons.size() != 0) {
                                usableCoupons.clear();
                            }
                            usableCoupons.addAll(orderCheckBean.getConList().getC0());
                        }
                        if (orderCheckBean.getConList().getC3() != null) {
                            if (unusableCoupons.size() != 0) {
                                unusableCoupons.clear();
                            }
                            unusableCoupons.addAll(orderCheckBean.getConList().getC3());
                        }
                        // With usable coupons, the coupon row shows the first coupon's discount; a
                        // coupon price of 500 cents shows "-¥5.00".
                        if (orderCheckBean.getConList().getC0() != null && orderCheckBean.getConList().getC0().size() != 0) {
                            SpannableStringBuilder builder2 = new SpannableStringBuilder();
                            if (usableCoupons.size() != 0) {
                                builder2.append("-¥" + df.format(usableCoupons.get(0).getPrice() / 100f));
                            } else {
                                builder2.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            tvCheckOrderYouhuiquan.setText(builder2);
                        } else {
                            SpannableStringBuilder builder2 = new SpannableStringBuilder();
                            builder2.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvCheckOrderYouhuiquan.setText(builder2);
                        }
                        // Without usable coupons the undiscounted price stays as the payable
                        // amount. Otherwise the first usable coupon is applied automatically, and
                        // getCouponPrice replaces the shown price and sets choosecId.
                        if (usableCoupons == null || usableCoupons.size() == 0) {
                            float rangePrice = (float) orderCheckBean.getPrice() / 100;
                            SpannableStringBuilder builder2 = new SpannableStringBuilder();
                            builder2.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 16)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ").append(df.format(rangePrice).replace(".00", ""));
                            tvCampDetailAllPrice.setText(builder2);
                            shownPrice = rangePrice;
                        } else {
                            getCouponPrice(usableCoupons.get(0).getcId());
                        }
                    }
                } else {
                    onError(response);
                }
            }
        });
    }

    /**
     * The parameter id is a coupon id that shadows the skill-id field, which is why the skill id
     * is read as this.id. A value of -1 omits couId, so the request carries only the skill id.
     */
    private void getCouponPrice(Integer id) {
        showWaitProgressDialog();
        HttpParams params = new HttpParams();
        if (id != -1)
            params.put("couId", id);
        // The choice is recorded before the request, so choosecId holds the new value even if the
        // request fails.
        choosecId = id;
        params.put("skillId", this.id);
        OkGo.<String>get("https://api.example/hrjy-api/own/skills/getOwnTryTrainCou").params(params).execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissWaitProgressDialog();
            }

            @Override
            public void onMySuccess(Response<String> response) {
                Type type1 = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean baseBean = new Gson().fromJson(response.body(), type1);
                dismissWaitProgressDialog();
                if (baseBean.getCode().equals("200")) {
                    Type type = new TypeToken<BaseBean<TryoutCheckBean>>() {
                    }.getType();
                    BaseBean<TryoutCheckBean> allBean = new Gson().fromJson(response.body(), type);
                    TryoutCheckBean tryoutCheckBean = allBean.getData();
                    DecimalFormat df = new DecimalFormat("#0.00");
                    SpannableStringBuilder builder2 = new SpannableStringBuilder();
                    if (usableCoupons.size() != 0) {
                        PriceUserCouponBean.ConListBean.CBean user = null;
                        // Finds the chosen coupon among the usable ones by matching its cId to
                        // choosecId.
                        for (PriceUserCouponBean.ConListBean.CBean statu :
                                usableCoupons) {
                            if (statu.getcId() == choosecId) {
                                user = statu;
                                break;
                            }
                        }
                        // With no coupon chosen, the row shows how many coupons are usable; with a
                        // chosen coupon it shows that coupon's discount, and an id not found in
                        // the list shows the no-coupon text.
                        if (id.equals(-1)) {
                            builder2.append("" + usableCoupons.size(), new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append("张可用", new ForegroundColorSpan(Color.parseColor("#FF666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (user != null) {
                            builder2.append("-¥" + df.format(user.getPrice() / 100f));
                        } else {
                            builder2.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        builder2.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvCheckOrderYouhuiquan.setText(builder2);
                    // The price returned for this skill and coupon pair becomes the payable amount
                    // shown in the bottom bar and stored in shownPrice, which submitOrder then
                    // uses.
                    float rangePrice = (float) tryoutCheckBean.getPrice() / 100;
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 16)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ").append(df.format(rangePrice));
                    tvCampDetailAllPrice.setText(builder);
                    shownPrice = rangePrice;
                } else {
                    // On a non-200 code the server's message is shown, and the previous price and
                    // coupon label stay.
                    ToastHelper.getInstance().displayToastShort(baseBean.getMessage());
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        tvCheckOrderSubmit.setOnClickListener(v -> {
            // The action is chosen by the button text that floatData set: the status-4 label pays
            // an existing order, and the status-3 label creates one.
            if (tvCheckOrderSubmit.getText().toString().equals("立即支付")) {
                float allPrice = (float) data.getRealPrice() / 100;
                // An order that already has an id is paid at its realPrice; without one, the
                // coupon is cleared and a new order id is requested.
                if (!TextUtils.isEmpty(data.getOrderId())) {
                    showPayDialog(data.getOrderId(), allPrice);
                } else {
                    choosecId = -1;
                    submitOrder();
                }
            } else {
                submitOrder();
            }
        });
        tvCheckOrderYouhuiquan.setOnClickListener(v -> {
            // Opens coupon selection over both lists; a choice that arrives on the bus as
            // USER_CHOOSE_COUPON is handled by normalAction.
            ChooseCouponDialog.newInstance(usableCoupons, unusableCoupons).show(getSupportFragmentManager(), "coupon");
        });
    }

    /**
     * Requests an order id for the skill, with couId only when a coupon is selected, then opens
     * the pay dialog.
     */
    private void submitOrder() {
        showWaitProgressDialog();
        HttpParams params = new HttpParams();
        params.put("skillId", id);
        if (choosecId != -1) {
            params.put("couId", choosecId);
        }
        // The request is tagged with its URL so that onDestroy can cancel it if the screen closes
        // first.
        OkGo.<String>get("https://api.example/hrjy-api/own/skills/getTryTrainOrderId").tag("https://api.example/hrjy-api/own/skills/getTryTrainOrderId").params(params).execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissWaitProgressDialog();
            }

            @Override
            public void onMySuccess(Response<String> response) {
                dismissWaitProgressDialog();
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getCode().equals("200") && !(baseBean.getData() instanceof Boolean)) {
                    dismissWaitProgressDialog();
                    Type type1 = new TypeToken<BaseBean<CheckOrderBean2>>() {
                    }.getType();
                    BaseBean<CheckOrderBean2> allBean = new Gson().fromJson(response.body(), type1);
                    CheckOrderBean2 result = allBean.getData();
                    // With no price shown yet there is no amount to pay, so the record is reloaded
                    // instead of opening the dialog.
                    if (shownPrice == null) {
                        refreshData();
                        return;
                    }
                    // The dialog uses the amount displayed on screen, not one taken from the order
                    // response.
                    showPayDialog(result.getOrderId(), shownPrice);
                } else {
                    dismissWaitProgressDialog();
                    ToastHelper.getInstance().displayToastShort(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Remembers the order id and opens the payment chooser. Type 2 goes to Alipay, type 1 goes to
     * WeChat, and any other type does nothing; cancelling clears the order id and reloads the
     * record.
     */
    private void showPayDialog(String orderId, float allPrice) {
        this.orderId = orderId;
        choosePayDialog = new ChoosePayDialog(mContext, allPrice) {
            @Override
            public void onPay(int type) {
                if (type == 2) {
                    getAliPayInfo(allPrice, orderId);
                } else if (type == 1) {
                    getWeixinPayInfo(allPrice, orderId);
                }
            }

            @Override
            public void onCancel() {
                TryoutActivity.this.orderId = null;
                refreshData();
            }
        };
        choosePayDialog.show();
    }

    /**
     * Posts the order id and the total in yuan as JSON. On code 200 it closes the chooser and
     * hands the returned order string to the Alipay SDK; other codes go to onError.
     */
    private void getAliPayInfo(float price, String orderId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("totalPrice", price);
        OkGo.<String>post("https://api.example/hrjy-api/aliPay/goAlipayForClient").upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<String>>() {
                }.getType();
                BaseBean<String> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getCode().equals("200")) {
                    if (choosePayDialog != null && choosePayDialog.isShowing()) {
                        choosePayDialog.dismiss();
                    }
                    String payInfo = baseBean.getData();
                    postAliPay(payInfo);
                } else {
                    onError(response);
                }
            }
        });
    }

    private void getWeixinPayInfo(float price, String orderId) {
        // The WeChat API object is created and registered on every call. When WeChat is not
        // installed, a toast is shown and the chooser stays open.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastHelper.getInstance().displayToastShort("微信未安装");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("totalPrice", price);
        // Posts the same JSON body as the Alipay path and expects the signed payment fields back
        // as a JSON object.
        OkGo.<String>post("https://api.example/hrjy-api/weChatPay/appBeforePay").upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<JsonObject>>() {
                }.getType();
                BaseBean<JsonObject> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getCode().equals("200")) {
                    if (choosePayDialog != null && choosePayDialog.isShowing()) {
                        choosePayDialog.dismiss();
                    }
                    JsonObject payInfo = baseBean.getData();
                    postWeixinPay(payInfo);
                } else {
                    onError(response);
                }
            }
        });
    }

    /**
     * Copies the server's payment fields into a PayReq and sends it to WeChat. The outcome is not
     * returned here; normalAction reacts to the WECHAT_PAY_SUCCESS and WECHAT_PAY_FAILED events,
     * and the progress shown here is dismissed by the refresh that follows.
     */
    private void postWeixinPay(JsonObject data) {
        showWaitProgressDialog();
        final PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = data.get("partnerid").getAsString();
        payReq.prepayId = data.get("prepayid").getAsString();
        payReq.nonceStr = data.get("noncestr").getAsString();
        payReq.timeStamp = data.get("timestamp").getAsString();
        payReq.packageValue = data.get("package").getAsString();
        payReq.sign = data.get("sign").getAsString();
        api.sendReq(payReq);
    }

    /**
     * payV2 blocks while the Alipay flow runs, so it is called on an io thread and its result map
     * is handled on the main thread, where views may be updated.
     */
    private void postAliPay(final String payInfo) {
        showWaitProgressDialog();

        Observable alipayObservable = Observable.create(emitter -> {
            PayTask alipay = new PayTask(TryoutActivity.this);
            Map<String, String> result = alipay.payV2(payInfo, true);
            emitter.onNext(result);
        });
        Consumer alipayObserver = new Consumer<Map<String, String>>() {

            @Override
            public void accept(Map<String, String> result) {

                PayResult payResult = new PayResult(result);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                dismissWaitProgressDialog();

                String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    refreshData();
                } else {
                    // For any status other than 9000 the pending order id is dropped before
                    // reloading, so the record shown again comes from the server.
                    orderId = null;
                    refreshData();
                    // 判断resultStatus 为非"9000"则代表可能支付失败
                }
            }
        };
        alipayObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(alipayObserver);
    }


    /**
     * Releases the RxBus subscription, cancels a pending order-id request by its tag, and
     * dismisses an open pay dialog so that no window outlives the activity.
     */
    @Override
    protected void onDestroy() {
        rxBus.unSubscribe(this);
        OkGo.getInstance().cancelTag("https://api.example/hrjy-api/own/skills/getTryTrainOrderId");
        if (choosePayDialog != null && choosePayDialog.isShowing())
            choosePayDialog.dismiss();
        super.onDestroy();
    }
}
