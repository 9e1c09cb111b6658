/*
 * Confirms a camp course order, prices it with coupons and takes payment through Alipay or WeChat.
 * initViews reads the chosen camps (a SparseArray of content id to lesson count) and the learners
 * from the intent extras, and subscribes to the RxBus. initDatas then posts them to the checkOrder
 * endpoint, whose reply fills the course card, the course list and the coupon lists. When a usable
 * coupon exists, getCouponPrice re-prices the order with it and stores its id in choosecId, which
 * commitOrder later sends to submitOrder. The returned order number opens ChoosePayDialog, and the
 * payment results handled here open either PaySuccessActivity or AllOrderActivity and finish this
 * screen.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CampCheckOrderBean;
import com.selvinix.witowitproject.bean.CourseListBean;
import com.selvinix.witowitproject.bean.LearnBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.PriceUserCouponBean;
import com.selvinix.witowitproject.ui.adapter.CampCheckOrderAdapter;
import com.selvinix.witowitproject.ui.dialog.ChooseCouponDialog;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.view.NiceImageView;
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
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Relies on BaseActivity for getLayoutId, initViews, initDatas, initListeners, the wait dialog
 * helpers, mContext and toActivity.
 */
public class CampCheckOrderActivity extends BaseActivity {

    @BindView(R.id.iv_camp_check_img)
    NiceImageView ivCampCheckImg;//课程图片
    @BindView(R.id.tv_camp_check_title)
    TextView tvCampCheckTitle;//课程标题
    @BindView(R.id.tv_camp_check_type_label)
    TextView tvCampCheckTypeLabel;//标签
    /**
     * Filled by floatData with the learner names joined by "、".
     */
    @BindView(R.id.tv_camp_check_learner)
    TextView tvCampCheckLearner;
    @BindView(R.id.tv_camp_check_ext)
    TextView tvCampCheckExt;
    /**
     * Shows the undiscounted total from checkOrder with a 16dp ¥ sign; tvCampCheckMoney shows the
     * same amount as plain text.
     */
    @BindView(R.id.tv_camp_check_price)
    TextView tvCampCheckPrice;
    @BindView(R.id.rl_camp_check_list_more)
    RelativeLayout rlCampCheckListMore;//展开课程列表按钮
    @BindView(R.id.tv_camp_check_list_more_label)
    TextView tvCampCheckListMoreLabel;//展开课程列表label
    @BindView(R.id.iv_camp_check_list_more_status)
    ImageView ivCampCheckListMoreStatus;//展开课程列表状态
    @BindView(R.id.rv_check_order)
    RecyclerView rvCheckOrder;
    @BindView(R.id.tv_order_label)
    TextView tvOrderLabel;
    @BindView(R.id.tv_order_label_1)
    TextView tvOrderLabel1;
    @BindView(R.id.ll_youhuiquan)
    LinearLayout llYouhuiquan;
    @BindView(R.id.tv_check_order_youhuiquan)
    TextView tvCheckOrderYouhuiquan;
    @BindView(R.id.ll_check_order_all_price)
    LinearLayout llCheckOrderAllPrice;
    /**
     * Holds the payable total in the form "¥ 129.90". commitOrder strips the "¥ " prefix and
     * parses the rest as the price sent to the payment endpoints, so this format must match the
     * builders that set it.
     */
    @BindView(R.id.tv_check_order_all_price)
    TextView tvCheckOrderAllPrice;
    @BindView(R.id.tv_check_order_submit)
    TextView tvCheckOrderSubmit;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;//标题栏
    @BindView(R.id.tv_camp_check_money)
    TextView tvCampCheckMoney;

    /**
     * Keys are skills content ids and values are lesson counts, as the request builders read them.
     * SparseArray keeps its keys in ascending order, so ids and counts go out in that order and
     * stay aligned by index.
     */
    private SparseArray camps;
    /**
     * Learners passed in by the caller. Every request and floatData join these into a string and
     * trim the last character, so the list must hold at least one learner.
     */
    private ArrayList<LearnBean.LearnerListBean> learnerListBeans;
    private TitleBuilder titleBuilder;
    private RxBus rxBus;
    private CampCheckOrderAdapter campCheckOrderAdapter;

    /**
     * All courses from the checkOrder reply. hideCourseList holds only the first two when there
     * are more than two, and stays empty otherwise.
     */
    private ArrayList<CourseListBean> allCourseList;//全部课程列表
    private ArrayList<CourseListBean> hideCourseList;//部分课程列表
    /**
     * Order number from submitOrder, kept so it can be passed to the payment success screen.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camp_check_order;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // The back icon cancels the flow, so a caller that started this screen for a result sees
        // RESULT_CANCELED.
        titleBuilder = new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setTitleText("确认订单")
                .setBack(1)
                .setLeftIcoListening(v -> {
                    setResult(RESULT_CANCELED);
                    finish();
                });

        rxBus = RxBus.getIntanceBus();
        // normalAction receives WeChat payment results and coupon choices. The subscription is
        // registered under this activity so that onDestroy can drop it.
        Disposable subscribe = rxBus.doSubscribe(MsgBean.class, normalAction, error -> {
            Log.e("order", error.toString());
        });
        rxBus.addSubscription(this, subscribe);

        tvCampCheckPrice.setTypeface(App.getAppContext().getDingTypeFace());
        tvCheckOrderAllPrice.setTypeface(App.getAppContext().getDingTypeFace());
        tvCampCheckMoney.setTypeface(App.getAppContext().getDingTypeFace());
        // The intent must carry a Bundle with both "camps" and "learnerListBeans", since
        // getExtras() is used without a null check.
        camps = getIntent().getExtras().getSparseParcelableArray("camps");
        learnerListBeans = getIntent().getExtras().
                getParcelableArrayList("learnerListBeans");
        rvCheckOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter gets the camps map and the learners up front; the course rows themselves are
        // set later by floatData.
        campCheckOrderAdapter = new CampCheckOrderAdapter(R.layout.item_camp_check,
                camps, learnerListBeans);
        rvCheckOrder.setAdapter(campCheckOrderAdapter);
        int px = DisplayUtils.dp2px(mContext, 15);
        // Every row except the first gets a 1dp top divider in 0x0f000000, which is black at about
        // 6% alpha. Position 0 returns null, so no divider sits above the first row.
        rvCheckOrder.addItemDecoration(new UniversalItemDecoration(px, px) {
            @Override
            public Decoration getItemOffsets(int position) {
                if (position != 0) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.top = DisplayUtils.dp2px(mContext,1);
                    decoration.decorationColor=0x0f000000;
                    return decoration;
                }
                return null;
            }
        });
    }

    @Override
    protected void initDatas() {
        getOrderData();
    }

    /**
     * Posts the selection to checkOrder without a coupon id to get the base prices and coupon
     * lists. A network error, a non-"200" code or Boolean data cancels and closes the screen.
     */
    private void getOrderData() {
        showWaitProgressDialog();
        int id = 0;
        Gson gson = new Gson();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("isTryStudy", 0);
//        参与课程课时
        ArrayList lessonNums = new ArrayList();
        ArrayList skillsContentIds = new ArrayList();
        for (int i = 0; i < camps.size(); i++) {
            id = camps.keyAt(i);
            skillsContentIds.add(id);
            lessonNums.add((Integer) camps.get(id));
        }
        jsonObject.add("lessonNum", gson.toJsonTree(lessonNums));
        StringBuilder stringBuilder = new StringBuilder();
        for (LearnBean.LearnerListBean learnerListBean : learnerListBeans) {
            stringBuilder.append(learnerListBean.getId()).append(",");
        }
        // Drops the trailing comma, e.g. learner ids 3 and 7 give "3,7".
        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
        jsonObject.addProperty("learner", stringBuilder.toString());
        jsonObject.addProperty("totalCount", skillsContentIds.size());
        jsonObject.add("skillsContentIds", gson.toJsonTree(skillsContentIds));
        PostRequest<String> order_checkOrder = OkGo.<String>post("https://api.example/api/own/order/checkOrder")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));
        order_checkOrder.execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                setResult(RESULT_CANCELED);
                finish();
            }

            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                // The body is first read with untyped data so the code and the type of data can be
                // checked before it is parsed into the real bean.
                final BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                dismissWaitProgressDialog();
                if (baseBean.getCode().equals("200")) {
                    // A "200" reply whose data is a Boolean rather than an order object is handled
                    // as a failure.
                    if (baseBean.getData() instanceof Boolean) {
                        onError(response);
                        return;
                    }
                    Type type1 = new TypeToken<BaseBean<CampCheckOrderBean>>() {
                    }.getType();
                    // rr keeps the full parsed reply; its data is read once here.
                    rr = new Gson().fromJson(response.body(), type1);
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    CampCheckOrderBean data = rr.getData();
                    // floatData fills the course card before the coupon views are set, so the list
                    // and base price show even while coupon pricing is still pending.
                    floatData(data);

                    // Group C0 feeds the usable list and C3 the unusable list for
                    // ChooseCouponDialog. Each list is replaced only when its group is present in
                    // the reply.
                    if (data.getConList().getC0() != null) {
                        if (usableCoupons.size() != 0) {
                            usableCoupons.clear();
                        }
                        usableCoupons.addAll(data.getConList().getC0());
                    }
                    if (data.getConList().getC3() != null) {
                        if (unusableCoupons.size() != 0) {
                            unusableCoupons.clear();
                        }
                        unusableCoupons.addAll(data.getConList().getC3());
                    }
                    // With usable coupons the label shows the first coupon's value, e.g. a price
                    // of 500 becomes "-¥5.00".
                    if (data.getConList().getC0() != null
                            && data.getConList().getC0().size() != 0) {
                        SpannableStringBuilder
                                builder = new SpannableStringBuilder();
                        if (usableCoupons.size() != 0) {
                            builder.append("-¥" + decimalFormat.format((float) usableCoupons.get(0).getPrice() / 100));
                        } else {
                            builder.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvCheckOrderYouhuiquan.setText(builder);
                    } else {
                        SpannableStringBuilder
                                builder = new SpannableStringBuilder();
                        builder.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvCheckOrderYouhuiquan.setText(builder);
                    }
                    // Without a usable coupon the total is shown directly, e.g. totalPrice 12990
                    // becomes "¥ 129.90". Otherwise the first usable coupon is preselected and
                    // getCouponPrice sets the total.
                    if (usableCoupons == null || usableCoupons.size()==0) {
                        String allPrice = String.format(Locale.ROOT, "%.2f", data.getTotalPrice() / 100.0);
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 16)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                .append(" ").append(String.valueOf(allPrice));
                        tvCheckOrderAllPrice.setText(spannableStringBuilder);
                    } else {
                        getCouponPrice(usableCoupons.get(0).getcId());
                    }
                } else {
                    onError(response);
                }
            }
        });

    }

    /**
     * Re-prices the order through checkOrder with coupon cId, or with no coupon when cId is -1,
     * then refreshes the coupon label and the payable total. choosecId is set before the request,
     * so both the reply handler and a later commitOrder use this choice. A failed call only closes
     * the wait dialog and leaves the old total on screen.
     */
    private void getCouponPrice(Integer cId) {
        showWaitProgressDialog();
        int id = 0;
        Gson gson = new Gson();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("isTryStudy", 0);
        // A value of -1 means no coupon, so the field is left out instead of being sent.
        if (cId != -1) {
            jsonObject.addProperty("cId", cId);
        }
//        参与课程课时
        ArrayList lessonNums = new ArrayList();
        ArrayList skillsContentIds = new ArrayList();
        for (int i = 0; i < camps.size(); i++) {
            id = camps.keyAt(i);
            skillsContentIds.add(id);
            lessonNums.add((Integer) camps.get(id));
        }
        jsonObject.add("lessonNum", gson.toJsonTree(lessonNums));
        StringBuilder stringBuilder = new StringBuilder();
        for (LearnBean.LearnerListBean learnerListBean : learnerListBeans) {
            stringBuilder.append(learnerListBean.getId()).append(",");
        }
        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
        jsonObject.addProperty("learner", stringBuilder.toString());
        jsonObject.addProperty("totalCount", skillsContentIds.size());
        jsonObject.add("skillsContentIds", gson.toJsonTree(skillsContentIds));
        // Builds the same body as getOrderData, plus the optional cId.
        PostRequest<String> order_checkOrder = OkGo.<String>post("https://api.example/api/own/order/checkOrder")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));
        choosecId = cId;
        order_checkOrder.execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissWaitProgressDialog();
            }

            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                final BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                dismissWaitProgressDialog();
                if (baseBean.getCode().equals("200")) {
                    Type type1 = new TypeToken<BaseBean<PriceUserCouponBean>>() {
                    }.getType();
                    // The same reply is read again as PriceUserCouponBean, whose totalCount is the
                    // payable total after the coupon.
                    BaseBean<PriceUserCouponBean> data = new Gson().fromJson(response.body(), type1);
                    PriceUserCouponBean data1 = data.getData();
                    DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                    SpannableStringBuilder builder2 = new SpannableStringBuilder();
                    if (usableCoupons.size() != 0) {
                        PriceUserCouponBean.ConListBean.CBean courseTimeListBean = null;
                        // Finds the list entry for the chosen id so its value can be shown.
                        for (PriceUserCouponBean.ConListBean.CBean i : usableCoupons) {
                            if (i.getcId() == choosecId) {
                                courseTimeListBean = i;
                                break;
                            }
                        }
                        // cId is an Integer, so equals(-1) compares values. With no coupon chosen,
                        // the label shows how many coupons are usable, e.g. "3张可用".
                        if (cId.equals(-1)) {
                            builder2.append("" + usableCoupons.size(), new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    .append("张可用", new ForegroundColorSpan(Color.parseColor("#FF666666")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (courseTimeListBean != null) {
                            builder2.append("-¥" + decimalFormat.format((float) courseTimeListBean.getPrice() / 100));
                        } else {
                            builder2.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        builder2.append("暂无优惠券", new ForegroundColorSpan(Color.parseColor("#FF333333")), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tvCheckOrderYouhuiquan.setText(builder2);
                    // Example: totalCount 11990 gives "¥ 119.90", which is the text commitOrder
                    // later parses.
                    String allPrice = String.format(Locale.ROOT, "%.2f", data1.getTotalCount() / 100.0);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 16)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            .append(" ").append(String.valueOf(allPrice));
                    tvCheckOrderAllPrice.setText(spannableStringBuilder);
                } else {
                    // On a non-"200" reply only a toast shows; choosecId keeps the value set
                    // above.
                    ToastHelper.getInstance().displayToastShort(baseBean.getMessage());
                }
            }
        });

    }

    /**
     * Fills the course card from the checkOrder data and loads the course list, collapsed to two
     * rows when there are more than two courses.
     */
    private void floatData(CampCheckOrderBean data) {
        // Prices arrive in cents, so 12990 formats to "129.90". Locale.ROOT keeps the decimal
        // separator a dot in any device locale.
        String allPrice = String.format(Locale.ROOT, "%.2f", data.getTotalPrice() / 100.0);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 16)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ").append(String.valueOf(allPrice));
        tvCampCheckPrice.setText(spannableStringBuilder);
        tvCampCheckMoney.setText("¥" + allPrice);

        CampCheckOrderBean campCheckOrderBean = data;
        CampCheckOrderBean.SkillsBean skills = campCheckOrderBean.getSkills();
        tvCampCheckTitle.setText(skills.getSkillsName());
        StringBuilder learners = new StringBuilder();
        for (LearnBean.LearnerListBean learnerListBean : learnerListBeans) {
            learners.append(learnerListBean.getName()).append("、");
        }
        // Removes the trailing "、". The separator is one character, so removing length()-1 to the
        // end is enough.
        learners.replace(learners.length() - 1, learners.length(), "");
        tvCampCheckLearner.setText(learners);
        StringBuilder ext = new StringBuilder();
        ext.append("共" + skills.getTotalPeriod() + "节课");
        tvCampCheckExt.setText(ext);
        tvCampCheckTypeLabel.setText(skills.getTags());
        // The skill's image list must hold at least one entry. If the image fails to load,
        // dark_default is shown instead.
        Glide.with(mContext)
                .load(skills.getAppSkillImgUrl().get(0))
                .error(R.mipmap.dark_default)
                .centerCrop()
                .into(ivCampCheckImg);
        allCourseList = new ArrayList<>();
        hideCourseList = new ArrayList<>();
        allCourseList.addAll(campCheckOrderBean.getOwnCourses());
        // Example: five courses put the first two in hideCourseList and show the toggle. Two or
        // fewer courses leave it empty, hide the toggle and show the full list.
        if (allCourseList.size() > 2) {
            hideCourseList.addAll(allCourseList.subList(0, 2));
        }
        if (hideCourseList.size() != 0) {
            rlCampCheckListMore.setVisibility(View.VISIBLE);
            campCheckOrderAdapter.setNewInstance(hideCourseList);

        } else {
            rlCampCheckListMore.setVisibility(View.GONE);
            campCheckOrderAdapter.setNewInstance(allCourseList);
        }
    }

    private BaseBean<CampCheckOrderBean> rr;

    @Override
    protected void initListeners() {
        // The toggle state is kept only in the label text. When the label reads "展开全部", the full
        // list is shown and the label switches to "收起全部"; any other text brings back the first two
        // rows.
        rlCampCheckListMore.setOnClickListener(v -> {
            if (tvCampCheckListMoreLabel.getText().equals("展开全部")) {
                campCheckOrderAdapter.setNewInstance(allCourseList);
                tvCampCheckListMoreLabel.setText("收起全部");
                ivCampCheckListMoreStatus.setImageResource(R.mipmap.ic_coupon_push);
            } else {
                campCheckOrderAdapter.setNewInstance(hideCourseList);
                tvCampCheckListMoreLabel.setText("展开全部");
                ivCampCheckListMoreStatus.setImageResource(R.mipmap.ic_coupon_pull_down);
            }
        });
        tvCheckOrderSubmit.setOnClickListener(v -> commitOrder());
        // The dialog gets the lists filled by getOrderData. A coupon choice that arrives on the
        // bus with USER_CHOOSE_COUPON is priced by getCouponPrice.
        tvCheckOrderYouhuiquan.setOnClickListener(v -> {
            ChooseCouponDialog.newInstance(usableCoupons, unusableCoupons).show(getSupportFragmentManager(), "coupon");
        });
    }

    private ArrayList<PriceUserCouponBean.ConListBean.CBean> usableCoupons = new ArrayList<>();
    private ArrayList<PriceUserCouponBean.ConListBean.CBean> unusableCoupons = new ArrayList<>();
    /**
     * Coupon id sent with submitOrder, where -1 means none. Only getCouponPrice changes it.
     */
    private int choosecId = -1;

    /**
     * Submits the order with the same body as checkOrder plus choosecId. Only a "200" reply whose
     * data is a String goes on; that string is the order number used for payment.
     */
    private void commitOrder() {
        showWaitProgressDialog();
        int id = 0;
        Gson gson = new Gson();
        tvCheckOrderSubmit.setEnabled(false);//防止提交两次
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("goodsType", 1);
        jsonObject.addProperty("isTryStudy", 0);
        if (choosecId != -1) {
            jsonObject.addProperty("cId", choosecId);
        }
//        参与课程课时
        ArrayList lessonNums = new ArrayList();
        ArrayList skillsContentIds = new ArrayList();
        for (int i = 0; i < camps.size(); i++) {
            id = camps.keyAt(i);
            skillsContentIds.add(id);
            lessonNums.add((Integer) camps.get(id));
        }

        jsonObject.add("lessonNum", gson.toJsonTree(lessonNums));
        StringBuilder stringBuilder = new StringBuilder();
        for (LearnBean.LearnerListBean learnerListBean : learnerListBeans) {
            stringBuilder.append(learnerListBean.getId()).append(",");
        }
        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
        jsonObject.addProperty("learner", stringBuilder.toString());
        jsonObject.addProperty("totalCount", skillsContentIds.size());
        jsonObject.add("skillsContentIds", gson.toJsonTree(skillsContentIds));
        PostRequest<String> order_submitOrder = OkGo.<String>post("https://api.example/api/own/order/submitOrder")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString())).tag("https://api.example/api/order/submitOrder");
        order_submitOrder.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                // The button is enabled again on every reply, so the user can retry after a
                // rejected submit.
                tvCheckOrderSubmit.setEnabled(true);
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getCode().equals("200") && baseBean.getData() instanceof String) {
                    dismissWaitProgressDialog();
                    // Turns "¥ 119.90" into 119.9f, the amount passed to the payment dialog and
                    // then to the payment requests.
                    String s = tvCheckOrderAllPrice.getText().toString().replace("¥ ", "");
                    showPayDialog((String) baseBean.getData(), Float.parseFloat(s));
                } else {
                    dismissWaitProgressDialog();
                    ToastHelper.getInstance().displayToastShort(baseBean.getMessage());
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

    private ChoosePayDialog choosePayDialog;

    /**
     * Keeps the order number for the success screen and opens the payment chooser. Type 2 takes
     * the Alipay path and type 1 the WeChat path; any other value does nothing.
     */
    private void showPayDialog(String orderNum, float price) {
        orderId = orderNum;
        choosePayDialog = new ChoosePayDialog(mContext, price) {
            @Override
            public void onPay(int type) {
                if (type == 2) {
                    getAliPayInfo(price, orderNum);

                } else if (type == 1) {
                    getWeixinPayInfo(price, orderNum);
                }
            }

            @Override
            public void onCancel() {
                // Cancelling waits 500 ms, then opens AllOrderActivity with index 1 and closes
                // this screen with RESULT_OK. The order was already submitted by this point.
                new Handler().postDelayed(() -> {
                    CampCheckOrderActivity.this.dismissWaitProgressDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 1);
                    CampCheckOrderActivity.this.toActivity(AllOrderActivity.class, bundle);
                    CampCheckOrderActivity.this.setResult(RESULT_OK);
                    CampCheckOrderActivity.this.finish();
                }, 500);

            }
        };
        choosePayDialog.show();
    }

    /**
     * Asks the server for an Alipay order string for this order number and amount. On "200" it
     * closes the payment dialog and hands the string to postAliPay; other codes go to the
     * callback's error handling.
     */
    private void getAliPayInfo(float price, String orderNum) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderNum);
        jsonObject.addProperty("totalPrice", price);
        PostRequest<String> aliPay_goAlipayForClient = OkGo.<String>post("https://api.example/api/aliPay/goAlipayForClient")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));
        aliPay_goAlipayForClient.execute(new MyCallBack() {

            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<String>>() {
                }.getType();
                BaseBean<String> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getCode().equals("200")) {
                    if (choosePayDialog != null && choosePayDialog.isShowing()) {
                        choosePayDialog.dismiss();
                    }
                    postAliPay(baseBean.getData());
                } else {
                    onError(response);
                }
            }
        });
    }

    /**
     * Creates and registers the WeChat API on each call. If WeChat is not installed, it stops with
     * a toast before any request is sent.
     */
    private void getWeixinPayInfo(float price, String orderNum) {
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");

        if (!api.isWXAppInstalled()) {
            ToastHelper.getInstance().displayToastShort("微信未安装");
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderNum);
        jsonObject.addProperty("totalPrice", price);
        PostRequest<String> weChatPay_appBeforePay = OkGo.<String>post("https://api.example/api/weChatPay/appBeforePay")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()));
        weChatPay_appBeforePay.execute(new MyCallBack() {

            @Override
            public void onMySuccess(Response<String> response) {
                // The data object must carry partnerid, prepayid, noncestr, timestamp, package and
                // sign, which postWeixinPay reads as strings.
                Type type = new TypeToken<BaseBean<JsonObject>>() {
                }.getType();
                BaseBean<JsonObject> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getCode().equals("200")) {
                    if (choosePayDialog != null && choosePayDialog.isShowing()) {
                        choosePayDialog.dismiss();
                    }
                    postWeixinPay(baseBean.getData());
                } else {
                    onError(response);
                }
            }
        });
    }

    /**
     * Created in getWeixinPayInfo; postWeixinPay runs only after that assignment.
     */
    private IWXAPI api;

    /**
     * Builds a PayReq from the server's fields and sends it to WeChat. The wait dialog stays open
     * until normalAction receives WECHAT_PAY_SUCCESS or WECHAT_PAY_FAILED.
     */
    private void postWeixinPay(JsonObject data) {
        showWaitProgressDialog();
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = data.get("partnerid").getAsString();
        request.prepayId = data.get("prepayid").getAsString();
        request.nonceStr = data.get("noncestr").getAsString();
        request.timeStamp = data.get("timestamp").getAsString();
        request.packageValue = data.get("package").getAsString();
        request.sign = data.get("sign").getAsString();
        api.sendReq(request);
    }

    /**
     * Bus handler: payment success opens PaySuccessActivity with orderId, payment failure opens
     * AllOrderActivity with index 0, and both finish this screen. A coupon choice carries its id
     * in getData and re-prices the order.
     */
    private Consumer<MsgBean> normalAction = (MsgBean bean) -> {
        if (bean.getCode() == Constants.WECHAT_PAY_SUCCESS) {
            dismissWaitProgressDialog();
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            toActivity(PaySuccessActivity.class, bundle);
            finish();
        } else if (bean.getCode() == Constants.WECHAT_PAY_FAILED) {
            dismissWaitProgressDialog();
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            toActivity(AllOrderActivity.class, bundle);
            finish();
        } else if (bean.getCode() == Constants.USER_CHOOSE_COUPON) {
            getCouponPrice((int) bean.getData());
        }
    };


    /**
     * payV2 blocks while Alipay runs, so it is wrapped in an Observable subscribed on the io
     * scheduler. The result map is handled on the main thread, where views and navigation are
     * touched.
     */
    private void postAliPay(String data) {
        showWaitProgressDialog();
        Observable<Map<String, String>> mapObservable = Observable.create(emitter -> {
            PayTask payTask = new PayTask(CampCheckOrderActivity.this);
            Map<String, String> stringStringMap = payTask.payV2(data, true);
            emitter.onNext(stringStringMap);
        });
        Consumer<Map<String, String>> consumer = (Map<String, String> m) -> {
            PayResult payResult = new PayResult(m);
            dismissWaitProgressDialog();
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // Status "9000" opens PaySuccessActivity with orderId; any other status opens
            // AllOrderActivity with index 0. Both branches set RESULT_OK and finish.
            if (TextUtils.equals(resultStatus, "9000")) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                toActivity(PaySuccessActivity.class, bundle);
                CampCheckOrderActivity.this.setResult(RESULT_OK);
                finish();
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 0);
                toActivity(AllOrderActivity.class, bundle);
                CampCheckOrderActivity.this.setResult(RESULT_OK);
                finish();
            }
        };
        mapObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bus subscription added in initViews, so normalAction is not called after this
        // activity is gone.
        rxBus.unSubscribe(this);
    }
}
