/*
 * Shows one order for confirmation and lets the user pay it by Alipay or WeChat Pay. The host
 * activity creates it through newInstance. initData then loads the order's items from the server
 * into SureOrderAdapter, fills the price and time fields, and wires the submit button to a
 * ChoosePayDialog. The chosen method first asks the server for signed payment data (getAliPayInfo
 * or getWeixinPayInfo) and then hands it to the matching SDK (postAliPay or postWeixinPay).
 * Success leads to goTrack(new SuccessPayFragment()), either straight from the Alipay result or,
 * for WeChat, when a MsgBean carrying Constants.WECHAT_PAY_SUCCESS arrives on the shared RxBus.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.CommitOrderActivity1;
import com.selvinix.witowitproject.ui.adapter.SureOrderAdapter;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.PayResult;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Must be created through newInstance: its inputs are plain instance fields, not entries in the
 * fragment's arguments Bundle.
 */
public class SureOrderFragment extends BaseFragment {

    /**
     * The annotated view fields below are assigned by SureOrderFragment_ViewBinding from the
     * layout returned by initView, and set back to null when that binding is unbound.
     */
    @BindView(R.id.iv_commit_order_status)
    ImageView ivCommitOrderStatus;
    @BindView(R.id.tv_commit_order_status)
    TextView tvCommitOrderStatus;
    @BindView(R.id.rv_commit_order)
    RecyclerView rvCommitOrder;
    @BindView(R.id.tv_commit_origin_price)
    TextView tvCommitOriginPrice;
    @BindView(R.id.iv_commit_order_money)
    ImageView ivCommitOrderMoney;
    @BindView(R.id.tv_check_order_all_price)
    TextView tvCheckOrderAllPrice;
    @BindView(R.id.ll_check_order_all_price)
    LinearLayout llCheckOrderAllPrice;
    @BindView(R.id.tv_commit_order_code)
    TextView tvCommitOrderCode;
    @BindView(R.id.tv_commit_order_time)
    TextView tvCommitOrderTime;
    @BindView(R.id.tv_commit_order_submit)
    TextView tvCommitOrderSubmit;
    @BindView(R.id.tv_commit_order_cancel)
    TextView tvCommitOrderCancel;
    @BindView(R.id.cl_commit_order_control)
    ConstraintLayout clCommitOrderControl;
    @BindView(R.id.ll_commit_order)
    LoadingLayout llCommitOrder;
    /**
     * Order identifier sent with the order and payment requests and shown as the order code.
     */
    String orderId;
    private SureOrderAdapter sureOrderAdapter;
    private ArrayList<Integer> contentId;
    /**
     * Host activity, cast in initData; used for the title and for goTrack navigation after a
     * successful payment.
     */
    private CommitOrderActivity1 commitOrderActivity1;
    /**
     * Created anew on each submit click and kept so the payment callbacks can dismiss it once the
     * server answers with code 200.
     */
    private ChoosePayDialog choosePayDialog;
    /**
     * Created in getWeixinPayInfo; postWeixinPay uses it, so it can only run after
     * getWeixinPayInfo has set it.
     */
    private IWXAPI api;
    private RxBus rxBus;
    /**
     * Fallback creation time, shown when the server returns an empty item list.
     */
    private String createTime;
    private int goodTypes = 0;
    private int learnNum = 0;
    /**
     * A value of 1 marks the order as already paid. It is unboxed in initData, so it must not be
     * null.
     */
    private Integer status;

    public static SureOrderFragment newInstance(String orderId, int goodTypes, ArrayList<Integer> contentId, int learnNum, String createTime, Integer status) {
        SureOrderFragment sureOrderFragment = new SureOrderFragment();
        sureOrderFragment.contentId = contentId;
        sureOrderFragment.orderId = orderId;
        sureOrderFragment.goodTypes = goodTypes;
        sureOrderFragment.learnNum = learnNum;
        sureOrderFragment.createTime = createTime;
        sureOrderFragment.status = status;
        return sureOrderFragment;
    }

    /**
     * Receives every MsgBean posted on the RxBus. Only a code equal to
     * Constants.WECHAT_PAY_SUCCESS moves the host activity to SuccessPayFragment; any other code
     * is ignored.
     */
    private Consumer normalAction = new Consumer<MsgBean>() {
        @Override
        public void accept(MsgBean aBoolean) {
            if (aBoolean.getCode() == Constants.WECHAT_PAY_SUCCESS) {
                commitOrderActivity1.goTrack(new SuccessPayFragment());
            }
        }
    };

    @Override
    public Integer initView() {
        return R.layout.activity_commit_order;
    }

    @Override
    protected void initData() {
        // The subscription is registered under this fragment as its key, so onDestroyView can
        // release it with unSubscribe(this).
        rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, Throwable -> {
            Log.e("order", Throwable.toString());
        });
        rxBus.addSubscription(this, disposable);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // CommitOrderActivity1.
        commitOrderActivity1 = (CommitOrderActivity1) mActivity;
        commitOrderActivity1.setTitle("确认订单");

        // A paid order gets the paid icon and text, and both action buttons are hidden. The views
        // stay in the layout because they are made INVISIBLE rather than GONE.
        if (status == 1) {
            ivCommitOrderStatus.setImageResource(R.mipmap.ic_order_status_ok);
            tvCommitOrderStatus.setText("订单已支付");
            tvCommitOrderCancel.setVisibility(View.INVISIBLE);
            tvCommitOrderSubmit.setVisibility(View.INVISIBLE);
        }
        // The request completes asynchronously, after initData returns, so the adapter created
        // below already exists when the response fills it.
        getNetData();
        tvCommitOrderCode.setText(orderId);
        rvCommitOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        sureOrderAdapter = new SureOrderAdapter(R.layout.item_commit_order);
        rvCommitOrder.setAdapter(sureOrderAdapter);
        // The total is recomputed from the adapter's current items rather than read from the price
        // text. For example, items priced 10.5 and 20.0 give 30.5, which the dialog receives as a
        // float.
        tvCommitOrderSubmit.setOnClickListener(v -> {
            List<CheckOrderBean2> orderBeanList = sureOrderAdapter.getData();
            Double totalPrice = 0.0;
            for (CheckOrderBean2 checkOrderBean2 : orderBeanList) {
                totalPrice += checkOrderBean2.getPrice();
            }
            // totalPrice is reassigned in the loop, so this effectively final copy is what the
            // anonymous dialog class captures.
            Double finalTotalPrice = totalPrice;
            choosePayDialog = new ChoosePayDialog(mActivity, Float.parseFloat(String.valueOf(totalPrice))) {
                @Override
                public void onPay(int i) {
                    // Option 2 selects Alipay and 1 selects WeChat Pay; any other value does
                    // nothing.
                    if (i == 2) {
                        getAliPayInfo(finalTotalPrice, orderId);
                    } else if (i == 1) {
                        getWeixinPayInfo(finalTotalPrice, orderId);
                    }
                }

                // Cancelling the chooser finishes the whole host activity, not just the dialog.
                @Override
                public void onCancel() {
                    mActivity.finish();
                }
            };
            choosePayDialog.show();
        });
        tvCommitOrderCancel.setOnClickListener(v -> {
        });
    }

    /**
     * Parses the body twice. A first pass with an untyped data field detects a Boolean payload,
     * which is handled as an error; a second pass reads the data as a list of CheckOrderBean2.
     */
    private void getNetData() {
        // Requires the host to be a BaseActivity. The wait dialog shown here is dismissed on the
        // success path and again in onError.
        BaseActivity activity = (BaseActivity) getActivity();
        activity.showWaitProgressDialog();
        OkGo.<String>get("https://api.lessons.example/hrjy-api/order/getOrder/example").
                params("orderId", orderId)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        activity.dismissWaitProgressDialog();
                        Type userType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean baseBean = new Gson().fromJson(response.body(), userType);
                        if (baseBean.getData() instanceof java.lang.Boolean) {
                            onError(response);
                        } else {
                            if (baseBean.getCode().equals("200")) {
                                Type userType2 = new TypeToken<BaseBean<List<CheckOrderBean2>>>() {
                                }.getType();
                                BaseBean<List<CheckOrderBean2>> baseBean2 = new Gson().fromJson(response.body(), userType2);
                                sureOrderAdapter.setNewInstance((List<CheckOrderBean2>) baseBean2.getData());
                                // Both price fields show the plain double sum. For example, 10.5
                                // and 20.0 display "30.5", and a single 30 item displays "30.0".
                                Double totalPrice = 0.0;
                                for (CheckOrderBean2 checkOrderBean2 : (List<CheckOrderBean2>) baseBean2.getData()) {
                                    totalPrice += checkOrderBean2.getPrice();
                                }
                                tvCommitOriginPrice.setText(totalPrice + "");
                                tvCheckOrderAllPrice.setText(totalPrice + "");
                                // The time comes from the first item when the list has any items;
                                // otherwise it falls back to the createTime passed to newInstance.
                                if (baseBean2.getData().size() != 0) {
                                    tvCommitOrderTime.setText(baseBean2.getData().get(0).getCreateTime());
                                } else {
                                    tvCommitOrderTime.setText(createTime);
                                }
                            } else {
                                onError(response);
                            }
                        }
                    }

                    // Also called directly from onMySuccess for a Boolean payload or a non-200
                    // code. In every case it shows the failure toast and closes the wait dialog.
                    @Override
                    public void onError(Response<String> response) {
                        ToastHelper.getInstance().displayToastShort("提交订单失败，请去'我的-我的订单'页面查看详情");
                        activity.dismissWaitProgressDialog();
                    }
                });
    }

    /**
     * Registers the app with WeChat and stops with a toast if WeChat is not installed. Otherwise
     * it posts the order id and amount to get prepay parameters. On code 200 it closes the chooser
     * and passes the data object to postWeixinPay; other codes go to the onError inherited from
     * MyCallBack.
     */
    final void getWeixinPayInfo(Double totalPrice, String orderId) {
        api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastHelper.getInstance().displayToastShort("微信未安装");
            return;
        }

        // The request body is {"orderId": ..., "totalPrice": ...}, and the same shape is used for
        // Alipay.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("totalPrice", totalPrice);
        OkGo.<String>post("https://api.lessons.example/hrjy-api/weChatPay/appBeforePay").upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type userType = new TypeToken<BaseBean<JsonObject>>() {
                        }.getType();
                        BaseBean<JsonObject> baseBean = new Gson().fromJson(response.body(), userType);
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
     * Same request shape as the WeChat path. Here the data field is an order-info string, which is
     * handed to postAliPay after a 200 code closes the chooser.
     */
    final void getAliPayInfo(Double totalPrice, String orderId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", orderId);
        jsonObject.addProperty("totalPrice", totalPrice);
        OkGo.<String>post("https://api.lessons.example/hrjy-api/aliPay/goAlipayForClient").upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type userType = new TypeToken<BaseBean<String>>() {
                        }.getType();
                        BaseBean<String> baseBean = new Gson().fromJson(response.body(), userType);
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
     * Copies the server's lowercase keys into the PayReq fields and sends it through api. If a key
     * is absent, get returns null and getAsString throws. The payment outcome is not returned
     * here; it arrives through normalAction.
     */
    private void postWeixinPay(JsonObject jsonObject) {
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = jsonObject.get("partnerid").getAsString();
        request.prepayId = jsonObject.get("prepayid").getAsString();
        request.nonceStr = jsonObject.get("noncestr").getAsString();
        request.timeStamp = jsonObject.get("timestamp").getAsString();
        request.packageValue = jsonObject.get("package").getAsString();
        request.sign = jsonObject.get("sign").getAsString();
        api.sendReq(request);
    }

    /**
     * payV2 blocks until the user finishes in the Alipay flow, so it runs on the io scheduler
     * while the result is handled on the main thread. Statuses other than "9000" are only logged.
     */
    private void postAliPay(String orderInfo) {
        Observable<Map<String, String>> observable = Observable.create(emitter -> {
            PayTask alipay = new PayTask(mActivity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            emitter.onNext(result);
        });
        Consumer<Map<String, String>> consumer = new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> result) {
/**
 resultStatus = 9000，表示支付成功。
 */
                PayResult payResult = new PayResult(result);
                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.e("zp", payResult.toString());
                if (TextUtils.equals(resultStatus, "9000")) {
                    commitOrderActivity1.goTrack(new SuccessPayFragment());
                }
            }
        };

        observable.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    private void postOrderDele(String orderId, int i){
        OkGo.<String>get("https://api.lessons.example/hrjy-api/order/cancel/" + orderId+"/"+i).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type userType = new TypeToken<BaseBean<Boolean>>() {}.getType();
                BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), userType);
                if (baseBean.getCode().equals("200") && baseBean.getData()){
                    ToastHelper.getInstance().displayToastShort("取消成功",true);
                    mActivity.finish();
                }else {
                    onError(response);
                }
            }

        });
    }

    /**
     * Pairs with addSubscription in initData, so normalAction no longer reacts once the view is
     * gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rxBus.unSubscribe(this);
    }
}
