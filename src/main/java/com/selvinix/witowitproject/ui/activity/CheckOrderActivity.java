/*
 * Shows an order confirmation screen for one or more course contents and a list of learners, then
 * carries the order through submission and payment. initViews reads the learners, content ids,
 * per-content lesson counts and order type from the intent extras. initDatas loads course details
 * into the adapter and then calls checkOrder, which asks the server for the total and, when only
 * one course is listed, the coupon lists. A coupon change re-prices through getCouponPrice, whose
 * id is kept in choosecId for submitOrder. A returned order id opens a pay-method dialog: the
 * Alipay result comes back through an Rx observable, and the WeChat result through an RxBus
 * MsgBean handled by normalAction.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.LearnBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.bean.SkillDetailBean2;
import com.selvinix.witowitproject.ui.adapter.CheckOrderAdapterNew;
import com.selvinix.witowitproject.ui.dialog.ChooseCouponDialog;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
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
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Server amounts are divided by 100 and shown with two decimals. checkOrder, getCouponPrice and
 * submitOrder build the same body fields (goodsType, isTryStudy, lessonNum, learner, totalCount,
 * skillsContentIds), so a change to one request usually applies to all three.
 */
public class CheckOrderActivity extends BaseActivity {


    @BindView(R.id.rv_check_order)
    RecyclerView rvCheckOrder;
    @BindView(R.id.tv_check_order_all_price)
    TextView tvCheckOrderAllPrice;
    @BindView(R.id.tv_check_order_submit)
    TextView tvCheckOrderSubmit;
    @BindView(R.id.iv_check_order_money)
    ImageView ivCheckOrderMoney;
    @BindView(R.id.ll_check_order_all_price)
    LinearLayout llCheckOrderAllPrice;
    @BindView(R.id.notice)
    TextView notice;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.top_notice)
    ConstraintLayout topNotice;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    /**
     * Learners the order is for; their ids are joined into the comma-separated learner field of
     * every order request, and the list must hold at least one entry.
     */
    private ArrayList<LearnBean.LearnerListBean> learnerListBeans;
    /**
     * Course content ids in display order; the size is sent as totalCount, and each id is looked
     * up in solos to build lessonNum.
     */
    private ArrayList<Integer> contentId;
    private CheckOrderAdapterNew checkOrderAdapter;
    /**
     * Order type from the extras, 2 when absent; submitOrder sends it as isTryStudy, and the value
     * 1 switches its failure toast to a fixed message.
     */
    private int isType;
    /**
     * Created only in getWeixinPayInfo, so postWeixinPay must run after that method has assigned
     * it.
     */
    private IWXAPI api;
    private ChoosePayDialog choosePayDialog;
    /**
     * Set by showPayDialog and read later by normalAction and postAliPay to open the success
     * screen for this order.
     */
    private String orderId;
    private RxBus rxBus;
    /**
     * Maps a content id to its lesson count; an id with no entry becomes a null element in
     * lessonNum.
     */
    private SparseArray<Integer> solos;
    /**
     * Passed to the adapter; any message it posts here re-runs checkOrder, so the total and coupon
     * labels are fetched again. Created as a field, it binds to the looper of the thread that
     * constructs the activity.
     */
    private Handler priceHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            checkOrder();
        }
    };
    private TitleBuilder titleBuilder;
    /**
     * Coupon id from the last getCouponPrice call, with -1 meaning no coupon; submitOrder sends it
     * as cId unless it is still -1.
     */
    private int choosecId = -1;
    /**
     * Runs for every MsgBean posted on the RxBus while this activity is subscribed; only the
     * WeChat pay outcome codes and the coupon-change code trigger an action.
     */
    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        if (bean.getCode() == Constants.WECHAT_PAY_SUCCESS) {
//            支付成功
            new Handler().postDelayed(() -> {
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderId", orderId);
                toActivity(PaySuccessActivity.class, bundle1);
                finish();
            }, 400);
        } else if (bean.getCode() == Constants.WECHAT_PAY_FAILED) {
//            微信支付失败
            dismissWaitProgressDialog();
            Bundle bundle1 = new Bundle();
            bundle1.putInt("index", 0);
            toActivity(AllOrderActivity.class, bundle1);
            finish();
        } else if (bean.getCode() == Constants.USER_CHOOSE_COUPON) {
//            更变优惠券选择
            Integer data = (Integer) bean.getData();
            getCouponPrice(data.intValue());
        }
    };
    /**
     * Filled only by checkOrder when the adapter holds exactly one item. The coupon dialog
     * receives these lists, and getCouponPrice searches the usable one for the chosen id.
     */
    private ArrayList<PriceUserCouponBean.ConListBean.CBean> usableCoupons = new ArrayList<>();
    private ArrayList<PriceUserCouponBean.ConListBean.CBean> unusableCoupons = new ArrayList<>();

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The back arrow sets result 0 before closing.
        titleBuilder = new TitleBuilder(this).setLeftIco(R.mipmap.ic_back).setTitleText("确认订单").setBack(1).setLeftIcoListening(view -> {
            setResult(0);
            finish();
        });
        rxBus = RxBus.getIntanceBus();
        // The subscription is stored under this activity so onDestroy can remove it with
        // unSubscribe(this).
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("order", e.toString()));
        rxBus.addSubscription(this, disposable);
        tvCheckOrderAllPrice.setTypeface(App.getAppContext().getDingTypeFace());
        // The extras must be present and carry learnerListBeans, contentId and solos; only isType
        // has a default.
        Bundle bundle = getIntent().getExtras();
        learnerListBeans = bundle.getParcelableArrayList("learnerListBeans");
        contentId = bundle.getIntegerArrayList("contentId");
        isType = bundle.getInt("isType", 2);
        // The raw SparseArray cast lets the parcelable sparse array be read with Integer values.
        solos = (SparseArray<Integer>) (SparseArray) bundle.getSparseParcelableArray("solos");
        //注册adapter
        rvCheckOrder.setLayoutManager(new LinearLayoutManager(mContext));
        checkOrderAdapter = new CheckOrderAdapterNew(R.layout.item_check_order_2, learnerListBeans, priceHandler, isType, solos);
        rvCheckOrder.setAdapter(checkOrderAdapter);
        // Every position gets a 10 dp bottom gap painted light gray.
        rvCheckOrder.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration colorDecoration = new ColorDecoration();
                colorDecoration.bottom = DisplayUtils.dp2px(mContext, 10);
                colorDecoration.decorationColor = Color.parseColor("#FFF8F8F8");
                return colorDecoration;
            }
        });
        // Tapping an item's coupon area opens the chooser with the current usable and unusable
        // lists, whatever checkOrder last stored in them.
        checkOrderAdapter.addChildClickViewIds(R.id.youhuiquan_contain);
        checkOrderAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.youhuiquan_contain) {
                ChooseCouponDialog chooseCouponDialog = ChooseCouponDialog.newInstance(usableCoupons, unusableCoupons);
                chooseCouponDialog.show(getSupportFragmentManager(), "coupon");
            }
        });

    }

    /**
     * 初始化数据
     */
    @Override
    protected void initDatas() {
        // Course details load first; checkOrder is called only after they arrive, because its
        // coupon branch depends on the adapter's item count.
        getNetSkillData();
    }

    /**
     * Prices the order without a coupon. When exactly one course is listed, it also refreshes both
     * coupon lists and the coupon label.
     */
    private void checkOrder() {
        showWaitProgressDialog();
        Gson gson = new Gson();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("isTryStudy", 0);
        ArrayList<Integer> lessonNum = new ArrayList<>();
        // Builds one lessonNum entry per content id, in the same order. For example, contentId [3,
        // 8] with solos {3→2} gives [2, null].
        for (Integer contentId_id : contentId) {
            lessonNum.add(solos.get(contentId_id) == null ? null : solos.get(contentId_id));
        }
        jsonObject.add("lessonNum", gson.toJsonTree(lessonNum));
        // Learner ids 5 and 7 build "5,7,", and the replace removes the trailing comma to give
        // "5,7".
        StringBuilder learnIds = new StringBuilder();
        for (LearnBean.LearnerListBean bean : learnerListBeans) {
            learnIds.append(bean.getId()).append(",");
        }
        learnIds.replace(learnIds.length() - 1, learnIds.length(), "");
        jsonObject.addProperty("learner", learnIds.toString());
        jsonObject.addProperty("totalCount", contentId.size());
        jsonObject.add("skillsContentIds", gson.toJsonTree(contentId));
        PostRequest<String> upRequestBody = OkGo.<String>post("https://api.course.example/orderV2/checkOrder").tag("https://api.course.example/orderV2/checkOrder").
                upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
        upRequestBody.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {}.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                // The spinner is dismissed before branching, so every outcome below leaves it
                // closed.
                dismissWaitProgressDialog();
                if (baseBean.getCode().equals("200")) {
                    // A code-200 response whose data is a Boolean is treated as an error, which
                    // here only dismisses the spinner.
                    if (baseBean.getData() instanceof Boolean) {
                        onError(response);
                        return;
                    }
                    // The body is parsed a second time now that the data is known to hold the
                    // price and coupon object.
                    Type type1 = new TypeToken<BaseBean<PriceUserCouponBean>>() {}.getType();
                    BaseBean<PriceUserCouponBean> priceCouponBean = new Gson().fromJson(response.body(), type1);
                    PriceUserCouponBean priceUserCouponBean = priceCouponBean.getData();
                    DecimalFormat df = new DecimalFormat("#0.00");

                    // Coupons are handled only for a single item; with several items, only the
                    // returned total is shown.
                    if (checkOrderAdapter.getItemCount() == 1) {
                        if (priceUserCouponBean.getConList().getC0() != null) {
                            // The lists are cleared before refilling so repeated calls from
                            // priceHandler do not duplicate coupons.
                            if (usableCoupons.size() != 0) {
                                usableCoupons.clear();
                            }
                            usableCoupons.addAll(priceUserCouponBean.getConList().getC0());
                        }

                        if (priceUserCouponBean.getConList().getC3() != null) {
                            if (unusableCoupons.size() != 0) {
                                unusableCoupons.clear();
                            }
                            unusableCoupons.addAll(priceUserCouponBean.getConList().getC3());
                        }
                        // Each coupon label shows the first usable coupon's amount. For example, a
                        // price of 500 becomes "-¥5.00".
                        if (priceUserCouponBean.getConList().getC0() != null && priceUserCouponBean.getConList().getC0().size() != 0) {
                            for (int i = 0; i < checkOrderAdapter.getItemCount(); i++) {
                                TextView textView = (TextView) checkOrderAdapter.getViewByPosition(i, R.id.tv_check_order_youhuiquan);
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                if (usableCoupons.size() != 0) {
//                            有
                                    builder.append("-¥" + df.format(usableCoupons.get(0).getPrice() / 100f));
                                } else {
                                    builder.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                textView.setText(builder);
                            }
                        } else {
                            for (int i = 0; i < checkOrderAdapter.getItemCount(); i++) {
                                TextView textView = (TextView) checkOrderAdapter.getViewByPosition(i, R.id.tv_check_order_youhuiquan);
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                builder.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                textView.setText(builder);
                            }
                        }

                        // With a usable coupon, the first one is applied through getCouponPrice,
                        // which replaces the label and total. Otherwise the server total is shown
                        // directly, for example 12345 becomes "123.45".
                        if (usableCoupons == null || usableCoupons.size() == 0) {
                            tvCheckOrderAllPrice.setText(df.format(priceUserCouponBean.getTotalCount() / 100f));
                        } else {
                            getCouponPrice(usableCoupons.get(0).getcId());
                        }
                    } else {
                        tvCheckOrderAllPrice.setText(df.format(priceUserCouponBean.getTotalCount() / 100f));
                    }
                } else if (baseBean.getCode().equals("999")) {
                    ToastHelper.getInstance().displayToastShort(baseBean.getMessage());
                    setResult(0);
                    overridePendingTransition(0, 0);
                    finish();
                } else {
                    ToastHelper.getInstance().displayToastShort(baseBean.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissWaitProgressDialog();
            }
        });
    }

    /**
     * Re-prices the order with coupon cId, or with none when cId is -1. choosecId is recorded
     * before the request is sent, so submitOrder uses it even if this request fails.
     */
    private void getCouponPrice(Integer cId) {
        Gson gson = new Gson();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("isTryStudy", 0);
        // cId is unboxed here and in the assignment below, so it must not be null.
        if (cId.intValue() != -1) {
            jsonObject.addProperty("cId", cId);
        }
        ArrayList<Integer> lessonNum = new ArrayList<>();
        for (Integer contentId_id : contentId) {
            lessonNum.add(solos.get(contentId_id) == null ? null : solos.get(contentId_id));
        }
        choosecId = cId.intValue();
        jsonObject.add("lessonNum", gson.toJsonTree(lessonNum));
        StringBuilder learnIds = new StringBuilder();
        for (LearnBean.LearnerListBean bean : learnerListBeans) {
            learnIds.append(bean.getId()).append(",");
        }
        learnIds.replace(learnIds.length() - 1, learnIds.length(), "");
        jsonObject.addProperty("learner", learnIds.toString());
        jsonObject.addProperty("totalCount", contentId.size());
        jsonObject.add("skillsContentIds", gson.toJsonTree(contentId));
        PostRequest<String> upRequestBody = OkGo.<String>post("https://api.course.example/orderV2/checkOrder").tag("https://api.course.example/orderV2/checkOrder").
                upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
        upRequestBody.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {}.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                dismissWaitProgressDialog();
                if (baseBean.getCode().equals("200")) {
                    Type type1 = new TypeToken<BaseBean<PriceUserCouponBean>>() {}.getType();
                    BaseBean<PriceUserCouponBean> priceCouponBean = new Gson().fromJson(response.body(), type1);
                    PriceUserCouponBean priceUserCouponBean = priceCouponBean.getData();
                    DecimalFormat df = new DecimalFormat("#0.00");

                    // Only the single-item case updates the label. A chosen coupon shows its
                    // amount, -1 shows the usable count such as "3张可用", and an id missing from the
                    // list shows the no-coupon text.
                    if (checkOrderAdapter.getItemCount() == 1) {
                        for (int i = 0; i < checkOrderAdapter.getItemCount(); i++) {
                            TextView textView = (TextView) checkOrderAdapter.getViewByPosition(i, R.id.tv_check_order_youhuiquan);
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            if (usableCoupons.size() != 0) {
//                            有
                                PriceUserCouponBean.ConListBean.CBean cBean = null;
                                // Finds the chosen coupon by id so its amount can be shown; it
                                // stays null when no coupon matches.
                                for (PriceUserCouponBean.ConListBean.CBean tem : usableCoupons) {
                                    if (tem.getcId() == choosecId) {
                                        cBean = tem;
                                        break;
                                    }
                                }
                                if (cId.equals(-1)) {
                                    builder.append(usableCoupons.size() + "", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                            .append("张可用", new ForegroundColorSpan(Color.parseColor("#FF666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } else {
                                    if (cBean != null) {
                                        builder.append("-¥" + df.format(cBean.getPrice() / 100f));
                                    } else {
                                        builder.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    }
                                }
                            } else {
                                builder.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            textView.setText(builder);
                        }
                    }

                    // The total returned for this coupon replaces whatever checkOrder displayed.
                    tvCheckOrderAllPrice.setText(df.format(priceUserCouponBean.getTotalCount() / 100f));
                } else {
                    ToastHelper.getInstance().displayToastShort(baseBean.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissWaitProgressDialog();
            }
        });
    }

    /**
     * 获取课程信息
     */
    private void getNetSkillData() {
        // Joins the content ids the same way checkOrder joins learners; for example, [3, 8]
        // becomes "3,8" and is sent as one query parameter.
        showWaitProgressDialog();
        StringBuilder skillsContentId = new StringBuilder();
        for (Integer integer : contentId) {
            skillsContentId.append(integer).append(",");
        }
        skillsContentId.replace(skillsContentId.length() - 1, skillsContentId.length(), "");
        GetRequest<String> getRequest = OkGo.<String>get("https://api.course.example/skillsNew/selByContentIds").params("skillsContentIds",
                skillsContentId.toString());
        getRequest.execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setResult(0);
                finish();
            }

            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {}.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getData() instanceof Boolean) {
                    onError(response);
                    return;
                }
                Type type1 = new TypeToken<BaseBean<List<SkillDetailBean2>>>() {}.getType();
                BaseBean<List<SkillDetailBean2>> baseBean1 = new Gson().fromJson(response.body(), type1);
                if (baseBean1.getCode().equals("200")) {
                    // The adapter data is replaced before checkOrder so getItemCount reflects the
                    // loaded courses.
                    checkOrderAdapter.setNewInstance(baseBean1.getData());
                    checkOrder();
                } else {
                    onError(response);
                }
            }
        });
    }

    private void setAllPrice() {
        AtomicReference<Float> price = new AtomicReference<>(Float.valueOf(0));
        DecimalFormat df = new DecimalFormat("#0.00");

        //单个课程的价格
        for (SkillDetailBean2 s2 : checkOrderAdapter.getData()) {
            float p = s2.getSkillsContents().get(0).getPrice() / 100f;
            int count = solos.get(s2.getSkillsContents().get(0).getId()) == null ? 1 : solos.get(s2.getSkillsContents().get(0).getId());
            price.set(price.get() + p * count);
        }
        //总价：单个课程的价格*数量*人数

        tvCheckOrderAllPrice.setText(df.format(price.get() * learnerListBeans.size()));

    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListeners() {
        tvCheckOrderSubmit.setOnClickListener(view -> {
            // isType is passed as isTryStudy for the submitted order.
            submitOrder(isType);
        });
        close.setOnClickListener(view -> topNotice.setVisibility(View.GONE));
    }

    private void submitOrder(int isTryStudy) {
        showWaitProgressDialog();
        Gson gson = new Gson();
        // The button stays disabled until a response or error arrives, so a second tap cannot send
        // another order in the meantime.
        tvCheckOrderSubmit.setEnabled(false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("isTryStudy", isTryStudy);
        ArrayList<Integer> lessonNum = new ArrayList<Integer>();
        for (Integer contentId_id : contentId) {
            lessonNum.add(solos.get(contentId_id) == null ? null : solos.get(contentId_id));
        }
        // cId comes from the last getCouponPrice call; -1 leaves the field out so no coupon is
        // applied.
        if (choosecId != -1) {
            jsonObject.addProperty("cId", choosecId);
        }
        jsonObject.add("lessonNum", gson.toJsonTree(lessonNum));
        StringBuilder learnIds = new StringBuilder();
        for (LearnBean.LearnerListBean bean : learnerListBeans) {
            learnIds.append(String.valueOf(bean.getId())).append(",");
        }
        learnIds.replace(learnIds.length() - 1, learnIds.length(), "");
        jsonObject.addProperty("learner", learnIds.toString());
        jsonObject.addProperty("totalCount", contentId.size());
        jsonObject.add("skillsContentIds", gson.toJsonTree(contentId));
        PostRequest<String> upRequestBody = OkGo.<String>post("https://api.course.example/order/submitOrder").tag("https://api.course.example/order/submitOrder").
                upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
        upRequestBody.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                tvCheckOrderSubmit.setEnabled(true);
                Type type = new TypeToken<BaseBean<Object>>() {}.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                // Success requires code 200 and a String payload, which is taken as the new order
                // id.
                if (baseBean.getCode().equals("200") && baseBean.getData() instanceof String) {
                    dismissWaitProgressDialog();
                    // The amount for the pay dialog is parsed from the displayed total, so that
                    // text must remain a plain number such as "123.45".
                    showPayDialog((String) baseBean.getData(), Float.parseFloat(tvCheckOrderAllPrice.getText().toString()));
                } else {
                    dismissWaitProgressDialog();
                    // For trial orders, every failure shows the same fixed message instead of the
                    // server's message.
                    if (isTryStudy == 1) {
                        if (baseBean.getCode().equals("999")) {
                            ToastHelper.getInstance().displayToastShort("本店试学服务已结束");
                        } else {
                            ToastHelper.getInstance().displayToastShort("本店试学服务已结束");
                        }
                    } else {
                        ToastHelper.getInstance().displayToastShort(baseBean.getMessage());
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                tvCheckOrderSubmit.setEnabled(true);
                dismissWaitProgressDialog();
            }
        });
    }

    /**
     * Stores the order id for the pay-result handlers and opens the method chooser. payType 2
     * selects Alipay, 1 selects WeChat, and any other value does nothing.
     */
    private void showPayDialog(String orderId, float price) {
        this.orderId = orderId;
        choosePayDialog = new ChoosePayDialog(mContext, price) {
            @Override
            public void onPay(int payType) {
                if (payType == 2) {
                    getAliPayInfo(price, orderId);
                } else if (payType == 1) {
                    getWeixinPayInfo(price, orderId);
                }
            }

            @Override
            public void onCancel() {
                // When payment is cancelled, waits 500 ms, opens the order list at index 1,
                // returns RESULT_OK and closes this screen.
                new Handler().postDelayed(() -> {

                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 1);
                    toActivity(AllOrderActivity.class, bundle);
                    setResult(RESULT_OK);
                    finish();
                }, 500);

            }
        };
        choosePayDialog.show();
    }

    private void getWeixinPayInfo(float price, String orderId) {
        // Creates and registers the WeChat API object. If the app is not installed, a toast is
        // shown and no prepay request is sent.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastHelper.getInstance().displayToastShort("微信未安装");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("totalPrice", price);
        PostRequest<String> upRequestBody = OkGo.<String>post("https://api.course.example/weChatPay/appBeforePay").
                upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
        upRequestBody.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<JsonObject>>() {}.getType();
                BaseBean<JsonObject> baseBean = new Gson().fromJson(response.body(), type);
                // The pay dialog is dismissed only when the prepay request returns 200; other
                // codes are passed to onError.
                if (baseBean.getCode().equals("200")) {
                    if (choosePayDialog != null) {
                        if (choosePayDialog.isShowing()) {
                            choosePayDialog.dismiss();
                        }
                    }
                    postWeixinPay(baseBean.getData());
                } else {
                    onError(response);
                }
            }
        });

    }

    private void postWeixinPay(JsonObject data) {
        // The spinner is cleared by normalAction's failure branch. The payment outcome arrives as
        // an RxBus MsgBean, not as a return value.
        showWaitProgressDialog();
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        // Every PayReq field is copied from the prepay response data, so each of these keys must
        // be present.
        payReq.partnerId = data.get("partnerid").getAsString();
        payReq.prepayId = data.get("prepayid").getAsString();
        payReq.nonceStr = data.get("noncestr").getAsString();
        payReq.timeStamp = data.get("timestamp").getAsString();
        payReq.packageValue = data.get("package").getAsString();
        payReq.sign = data.get("sign").getAsString();
        api.sendReq(payReq);

    }

    private void getAliPayInfo(float price, String orderId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("totalPrice", price);
        PostRequest<String> upRequestBody = OkGo.<String>post("https://api.course.example/aliPay/goAlipayForClient").
                upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()));
        upRequestBody.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<String>>() {}.getType();
                BaseBean<String> baseBean = new Gson().fromJson(response.body(), type);
                // The pay dialog is dismissed only on code 200; the data is the order string that
                // PayTask receives.
                if (baseBean.getCode().equals("200")) {
                    if (choosePayDialog != null) {
                        if (choosePayDialog.isShowing()) {
                            choosePayDialog.dismiss();
                        }
                    }
                    postAliPay(baseBean.getData());
                } else {
                    onError(response);
                }
            }
        });

    }

    private void postAliPay(String data) {
        showWaitProgressDialog();
        // payV2 is called inside the observable, which subscribes on the io scheduler, so the pay
        // call runs off the main thread; the consumer runs on the main thread because it can
        // change screens.
        Observable<Map<String, String>> observable = Observable.create(emitter -> {
            PayTask payTask = new PayTask(CheckOrderActivity.this);
            Map<String, String> result = payTask.payV2(data, true);
            emitter.onNext(result);
        });
        Consumer<Map<String, String>> consumer = map -> {
            PayResult payResult = new PayResult(map);
            dismissWaitProgressDialog();
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                //                            支付成功
                Bundle bundle1 = new Bundle();
                bundle1.putString("orderId", orderId);
                toActivity(PaySuccessActivity.class, bundle1);
                // Both outcomes return RESULT_OK and close this screen; only status 9000 opens the
                // success screen with orderId, and any other status opens the order list at index
                // 0.
                setResult(RESULT_OK);
                finish();
            } else {
                //                            支付失败
                Bundle bundle2 = new Bundle();
                bundle2.putInt("index", 0);
                toActivity(AllOrderActivity.class, bundle2);
                setResult(RESULT_OK);
                finish();
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to views in this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the RxBus subscription added in initViews, so normalAction no longer runs for
        // this activity.
        rxBus.unSubscribe(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.activity_check_order;
    }
}
