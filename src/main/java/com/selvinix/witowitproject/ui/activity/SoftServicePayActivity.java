/*
 * Shows the one software service fee order fetched from the server and lets the user pay it
 * through WeChat Pay or Alipay. getNetData loads the order and floatData renders it. The commit
 * button first submits an order when the cached PayMoreBean has no orderId, then postPay opens a
 * ChoosePayDialog. The chosen method requests payment parameters from the server and hands them to
 * the matching SDK. Both payment paths end by calling getNetData again: WeChat through MsgBean
 * events on the shared RxBus, Alipay through an RxJava callback.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.PayMoreBean;
import com.selvinix.witowitproject.ui.adapter.SoftServicePayAdapter;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.util.PayResult;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SoftServicePayActivity extends BaseActivity {
    /**
     * Last order passed to floatData; read by the commit button and postPay, and its orderId is
     * filled in once submitOrder succeeds.
     */
    private PayMoreBean data;
    private String orderId;
    @BindView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @BindView(R.id.tv_soft_service_label)
    TextView tvSoftServiceLabel;
    @BindView(R.id.tv_soft_service_rule)
    TextView tvSoftServiceRule;
    @BindView(R.id.rv_soft_service)
    RecyclerView rlSoftService;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private RxBus rxBus;
    /**
     * Current payment chooser; the pay-info callbacks dismiss it only if it is still showing.
     */
    private ChoosePayDialog choosePayDialog;
    /**
     * Created anew on each WeChat attempt in getWeixinPayInfo and then used by postWeixinPay to
     * send the request.
     */
    private IWXAPI api;
    private SoftServicePayAdapter softServicePayAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_soft_service_pay;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText("软件服务费").setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening((View.OnClickListener) v -> {
                    finish();

                });
        rlSoftService.setLayoutManager(new LinearLayoutManager(mContext));
        softServicePayAdapter = new SoftServicePayAdapter(R.layout.item_soft_service);
        rlSoftService.setAdapter(softServicePayAdapter);
        // Subscribes normalAction to MsgBean events and registers the disposable under this
        // activity so onDestroy can release it; stream errors are only logged.
        rxBus = RxBus.getIntanceBus();
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction
                , throwable -> {
                    Log.e("order", throwable.toString());
                });
        rxBus.addSubscription(this, disposable);

    }

    @Override
    protected void initDatas() {
        getNetData();
    }

    /**
     * Requests the order with type 2. The body is parsed twice: first as BaseBean<Object> to check
     * that the code is "200" and that data is not a Boolean, and only then as
     * BaseBean<PayMoreBean>. Any other reply is routed to onError, which closes the activity, as a
     * transport error does.
     */
    private void getNetData() {
        OkGo.<String>get("https://api.example/hrjy-api/serverCostOrder/selectByType")
                .params("type", 2)
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        finish();
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean base = new Gson().fromJson(response.body(), type);
                        if (base.getCode().equals("200") && !(base.getData() instanceof Boolean)) {
                            Type type1 = new TypeToken<BaseBean<PayMoreBean>>() {
                            }.getType();
                            BaseBean<PayMoreBean> b = new Gson().fromJson(response.body(), type1);
                            floatData(b.getData());
                        } else {
                            onError(response);
                        }
                    }
                });
    }

    /**
     * Resets the list, then picks one of three states. Null data hides the header and the button
     * and shows the empty layout. A null or zero price keeps the header with its detail text but
     * hides the button and shows the empty layout. Any other price shows the button and a one-item
     * list holding data.
     */
    private void floatData(PayMoreBean data) {
        this.data = data;
        softServicePayAdapter.setNewInstance(new ArrayList<>());
        if (data != null) {
            rlTop.setVisibility(View.VISIBLE);
            tvSoftServiceLabel.setText(data.getDetail());
            if (data.getPrice() == null || data.getPrice() == 0) {
                rlCommit.setVisibility(View.INVISIBLE);
                softServicePayAdapter.setEmptyView(R.layout.layout_pay_more_empty);
            } else {
                rlCommit.setVisibility(View.VISIBLE);
                ArrayList<PayMoreBean> payMoreBeans =new ArrayList<>();
                payMoreBeans.add(data);
                softServicePayAdapter.setNewInstance(payMoreBeans);
            }
        } else {
            rlTop.setVisibility(View.INVISIBLE);
            rlCommit.setVisibility(View.INVISIBLE);
            softServicePayAdapter.setEmptyView(R.layout.layout_pay_more_empty);
        }

    }

    /**
     * The WeChat success and failure codes both close the progress dialog opened by postWeixinPay
     * and reload the order; any other code is ignored.
     */
    private Consumer normalAction = (Consumer<MsgBean>) (MsgBean bean) -> {
        if (bean.getCode() == Constants.WECHAT_PAY_SUCCESS) {
            dismissWaitProgressDialog();
            getNetData();
        } else if (bean.getCode() == Constants.WECHAT_PAY_FAILED) {
            dismissWaitProgressDialog();
            getNetData();
        }

    };

    @Override
    protected void initListeners() {
        tvSoftServiceRule.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "file:///android_asset/pay_soft_service_rule.html");
            toActivity(WebActivity.class, bundle);
        });
        // Submits an order first when the cached order has no orderId (null or empty); otherwise
        // it pays the existing one. Because getPostOrderId stores the new id on data, a second
        // click skips submission until getNetData replaces data.
        rlCommit.setOnClickListener(v -> {
            if (TextUtils.isEmpty(data.getOrderId())) {
                getPostOrderId(data.getId());
            } else {
                postPay(data.getOrderId());
            }
        });

    }

    /**
     * Posts the service record id as a query parameter. A "200" reply whose data is not a Boolean
     * is taken as the new order id string, cached on data and passed straight to postPay.
     */
    private void getPostOrderId(int id) {

        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();

        OkGo.<String>post("https://api.example/hrjy-api/serverCostOrder/submitOrder?id=" + id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> b = new Gson().fromJson(response.body(), type);

                        if (b.getCode().equals("200") && !(b.getData() instanceof Boolean)) {
                            data.setOrderId((String) b.getData());
                            postPay((String) b.getData());
                        } else {
                            onError(response);

                        }
                    }
                });


    }

    private void postPay(String orderId) {
        SoftServicePayActivity.this.orderId = orderId;
        // Divides in float arithmetic, so a stored price of 1999 becomes 19.99; that value is
        // shown in the dialog and sent as totalPrice by both pay paths.
        float price = (float) data.getPrice() / 100;
        choosePayDialog = new ChoosePayDialog(mContext, price) {
            @Override
            public void onPay(int payId) {
                // Pay id 2 selects Alipay and 1 selects WeChat; any other id does nothing.
                if (payId == 2) {
                    getAliPayInfo(price, orderId);
                } else if (payId == 1) {
                    getWeixinPayInfo(price, orderId);
                }
            }

            @Override
            public void onCancel() {
                // Cancel re-renders the cached order without a network call, restoring the list
                // and button state.
                floatData(SoftServicePayActivity.this.data);

            }
        };
        choosePayDialog.show();
    }

    private void getWeixinPayInfo(float price, String orderNo) {
        // The handle is created and registered before the install check. When WeChat is missing,
        // the user only gets a toast, no request is sent, and the dialog stays open.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastHelper.getInstance().displayToastShort("微信未安装");
            return;
        }
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("orderId", orderNo);
        jsonObject.addProperty("totalPrice", price);

        // Sends orderId and the decimal totalPrice as a JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        OkGo.<String>post("https://api.example/hrjy-api/weChatPay/appBeforePay")
                .upRequestBody(body)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<JsonObject>>() {
                        }.getType();
                        BaseBean<JsonObject> b = new Gson().fromJson(response.body(), type);

                        // Only the code is checked here; data is the parameter object that
                        // postWeixinPay reads field by field.
                        if (b.getCode().equals("200")) {
                            if (null != choosePayDialog && choosePayDialog.isShowing()) {
                                choosePayDialog.dismiss();
                            }
                            postWeixinPay(b.getData());
                        } else {
                            onError(response);

                        }
                    }
                });

    }

    /**
     * Copies the server's lowercase fields (partnerid, prepayid, noncestr, timestamp, package,
     * sign) into a PayReq and sends it through api. The progress dialog shown first is closed only
     * when normalAction receives a WeChat pay MsgBean.
     */
    private void postWeixinPay(JsonObject json) {
        showWaitProgressDialog();
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = json.get("partnerid").getAsString();
        request.prepayId = json.get("prepayid").getAsString();
        request.nonceStr = json.get("noncestr").getAsString();
        request.timeStamp = json.get("timestamp").getAsString();
        request.packageValue = json.get("package").getAsString();
        request.sign = json.get("sign").getAsString();
        api.sendReq(request);
    }

    /**
     * Same request shape as the WeChat path but sent to the Alipay endpoint; on "200", the data
     * string is the order info handed to postAliPay.
     */
    private void getAliPayInfo(float price, String orderNo) {
        com.google.gson.JsonObject jsonObject = new com.google.gson.JsonObject();
        jsonObject.addProperty("orderId", orderNo);
        jsonObject.addProperty("totalPrice", price);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
        OkGo.<String>post("https://api.example/hrjy-api/aliPay/goAlipayForClient")
                .upRequestBody(body)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {

                        Type type = new TypeToken<BaseBean<String>>() {
                        }.getType();
                        BaseBean<String> b = new Gson().fromJson(response.body(), type);
                        if (b.getCode().equals("200")) {
                            if (null != choosePayDialog && choosePayDialog.isShowing()) {
                                choosePayDialog.dismiss();
                            }

                            postAliPay(b.getData());
                        } else {
                            onError(response);

                        }
                    }
                });
    }

    private void postAliPay(String orderInfo) {
        showWaitProgressDialog();
        // payV2 blocks until the Alipay flow ends, so it runs on the io scheduler while the result
        // is delivered on the main thread.
        Observable<Map<String, String>> observable = Observable.create(emitter -> {

            PayTask alipay = new PayTask(SoftServicePayActivity.this);
            Map<String, String> result = alipay.payV2(orderInfo, true);

            //通知订阅者
            emitter.onNext(result);
        });

        // Wraps the raw result map in PayResult and closes the progress dialog. Both status
        // branches reload the order, so what is shown next comes from the server rather than from
        // the client-side status.
        Consumer<Map<String, String>> consumer = (payMap) -> {
            PayResult payResult = new PayResult(payMap);
            dismissWaitProgressDialog();
            String resultInfo = payResult.getResult();

            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                getNetData();
            } else {
                getNetData();
            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MsgBean subscription registered in initViews, so normalAction no longer
        // runs once the activity is destroyed.
        rxBus.unSubscribe(this);
    }
}
