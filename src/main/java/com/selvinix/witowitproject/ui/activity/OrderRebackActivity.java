/*
 * Lets the user apply for a refund on an order passed in through the intent extras. initDatas
 * picks one of two header layouts by skillType and then asks the server for the refundable price.
 * That response either closes the screen with RESULT_CANCELED or fills in the price, stores the
 * list of refund reasons and sets a progress label. The reason row opens a dialog over that stored
 * list, and the chosen id and text are kept on the activity. Submitting works only once a reason
 * is chosen, and a confirmed application finishes with RESULT_OK.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.bean.RebackPriceBean;
import com.selvinix.witowitproject.bean.RefundReasonBean;
import com.selvinix.witowitproject.ui.dialog.ChooseReasonDialog;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderRebackActivity extends BaseActivity {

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
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.ll_reback_top)
    LinearLayout llRebackTop;
    @BindView(R.id.ll_reback_top_2)
    LinearLayout llRebackTop_2;
    @BindView(R.id.tv_reback_reason)
    TextView tvRebackReason;
    @BindView(R.id.ll_reback_reason)
    LinearLayout llRebackReason;
    @BindView(R.id.tv_reback_status)
    TextView tvRebackStatus;
    @BindView(R.id.ll_reback_status)
    LinearLayout llRebackStatus;
    @BindView(R.id.tv_reback_price)
    TextView tvRebackPrice;
    @BindView(R.id.tv_reback_submit)
    TextView tvRebackSubmit;
    /**
     * Order being refunded, read from the "data" extra in initViews; the price request, the
     * progress label and the submitted application all read it.
     */
    private CheckOrderBean2 data;
    private ChooseReasonDialog chooseReasonDialog;
    /**
     * A value of 1 selects the alternate header and hides the progress row. Any other value,
     * including the default 2 used when the extra is absent, shows the standard header and the
     * row.
     */
    private int skillType;
    /**
     * Reasons returned with the price. Each new reason dialog gets this list, so it is null until
     * the price request succeeds.
     */
    private List<RefundReasonBean> refundList;
    /**
     * Id of the chosen reason; -1 means no choice yet, and the submit button refuses to send while
     * it holds that value.
     */
    int reasionId = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_reback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setTitleText("申请退款")
                .setLeftIcoListening(view -> finish())
                .setRightIco(R.mipmap.ic_kefu_2)
                .setRightIcoListening(view -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("url","https://app.example/appHelp.html");
                    toActivity(WebActivity.class,bundle);
                });
        // Requires the launcher to pass extras with a "data" entry; getExtras returns null when
        // there are none, and the next line would then throw.
        Bundle bundle = getIntent().getExtras();
        data = (CheckOrderBean2) bundle.getSerializable("data");
        skillType = bundle.getInt("skillType", 2);
    }

    @Override
    protected void initDatas() {
        if (skillType == 1) {
            llRebackTop_2.setVisibility(View.VISIBLE);
            llRebackTop.setVisibility(View.GONE);
            llRebackStatus.setVisibility(View.GONE);
        } else {
            llRebackTop_2.setVisibility(View.GONE);
            llRebackTop.setVisibility(View.VISIBLE);
            llRebackStatus.setVisibility(View.VISIBLE);
        }
        getRefundPrice();
    }

    private void getRefundPrice() {
        showWaitProgressDialog();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("applyType", 1);
        jsonObject.addProperty("orderId", data.getOrderId());
        OkGo.<String>post("https://app.example/hrjy-api/refund/selRefundApplyPrice")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The body is parsed twice. The first parse uses an untyped payload, so a
                        // Boolean data field or a code other than "200" can be caught without a
                        // type mismatch. The second parse reads it as RebackPriceBean once that
                        // shape is known.
                        Type type1 = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBean1 = new Gson().fromJson(response.body(), type1);
                        if (baseBean1.getData() instanceof Boolean || !baseBean1.getCode().equals("200")) {
                            ToastHelper.getInstance().displayToastShort(baseBean1.getMessage());
                            // A rejection shows the server's message, reports RESULT_CANCELED to
                            // the caller and closes the screen.
                            setResult(RESULT_CANCELED);
                            finish();
                        } else {
                            Type type = new TypeToken<BaseBean<RebackPriceBean>>() {
                            }.getType();
                            BaseBean<RebackPriceBean> baseBean = new Gson().fromJson(response.body(), type);
                            refundList = baseBean.getData().getMsg();
                            tvRebackPrice.setText("¥" + baseBean.getData().getPrice());
                            String s = "";
                            int orderReportStatus = data.getOrderReportStatus();
                            // A label is computed only when the report status is non-zero and at
                            // least one report exists. Otherwise s stays empty and the label keeps
                            // its layout text.
                            if (orderReportStatus != 0 && data.getOrderReportList() != null && data.getOrderReportList().size() != 0) {
                                // Indexed by teachProcess minus one, so teachProcess must run from
                                // 1 to 4.
                                String[] statuses = {"小于等于1/2","大于1/2小于等于2/3","大于2/3","结课"};
                                // The bean's own list is sorted in place by teachProcess, so the
                                // loop ends on the highest-process report with status 2. Example:
                                // reports with process 1 (status 2), 3 (status 2) and 2 (status 1)
                                // sort to 1, 2, 3, and s ends as statuses[2].
                                Collections.sort(data.getOrderReportList(),((bean1, bean2) -> bean1.getTeachProcess().compareTo(bean2.getTeachProcess())));
                                for (CheckOrderBean2.OrderReportBean learnerListBean :data.getOrderReportList()){
                                    if (learnerListBean.getStatus() == 2){
                                        s = statuses[learnerListBean.getTeachProcess()-1];
                                        learnerListBean.getTeachProcess();
                                    }
                                }
                            }
                            if (!TextUtils.isEmpty(s)){
                                tvRebackStatus.setText(s);
                            }
                            dismissWaitProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
    }

    @Override
    protected void initListeners() {

        // A new dialog is built on each tap so it gets the current refundList. onSubmit stores the
        // chosen id and shows the reason text in a darker colour to mark the field as filled.
        llRebackReason.setOnClickListener(view -> {
            chooseReasonDialog = new ChooseReasonDialog(mContext,refundList){
                @Override
                public void onSubmit(int id, String reason) {
                    reasionId = id;
                    tvRebackReason.setText(reason);
                    tvRebackReason.setTextColor(Color.parseColor("#FF333333"));
                }
            };
            chooseReasonDialog.show();
        });

        tvRebackSubmit.setOnClickListener(view -> {
            if (reasionId == -1){
                ToastHelper.getInstance().displayToastShort("请先选择退款原因");
            }else {
                refundPay(data);
            }

        });

    }

    private void refundPay(CheckOrderBean2 data) {
        showWaitProgressDialog();
        // Joins learner names with commas and no trailing separator. Names A, B and C give
        // "A,B,C"; an empty learner list gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.getLeanerList().size(); i++) {
            sb.append(data.getLeanerList().get(i).getName());
            if (i != data.getLeanerList().size() - 1) {
                sb.append(",");
            }
        }
        data.getOrderReportList();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("applyType", 1);
        // The reason is sent as the displayed text, not as reasionId; the id only gates
        // submission.
        jsonObject.addProperty("refundReason", tvRebackReason.getText().toString());
        jsonObject.addProperty("orderId", data.getOrderId());
        jsonObject.addProperty("name", sb.toString());
        OkGo.<String>post("https://app.example/hrjy-api/refund/addRefundApply")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        dismissWaitProgressDialog();
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                        // Boolean.TRUE.equals treats both a null and a false data field as
                        // failure, without unboxing.
                        if (Boolean.TRUE.equals(baseBean.getData())) {
                            ToastHelper.getInstance().displayToastLong("您的退款申请已提交，请耐心等待");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Failure goes to the callback's inherited onError. This callback does
                            // not override it, so unlike the price request it sets no result and
                            // does not finish here.
                            onError(response);
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // An open dialog is dismissed before destruction so its window does not outlive the
        // activity.
        if (chooseReasonDialog != null && chooseReasonDialog.isShowing()) {
            chooseReasonDialog.dismiss();
        }
        super.onDestroy();
    }
}
