/*
 * Shows the deposit order loaded from the server and lets the user pay it through Alipay or
 * WeChat. initViews sets up the list and subscribes to MsgBean events on RxBus. initDatas calls
 * getNetData, whose response goes to floatData; floatData stores the bean in the shared field data
 * and shows or hides the top panel, the pay button and the list item. Tapping pay either submits
 * an order first or reuses the stored order id, then postPay opens a ChoosePayDialog; the chosen
 * branch fetches signed parameters from the server and hands them to the matching SDK. Either
 * payment outcome, Alipay's result or a WeChat MsgBean from the bus, reloads through getNetData.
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
import com.selvinix.witowitproject.ui.adapter.PromisePayAdapter;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.util.PayResult;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PromisePayActivity extends BaseActivity {

    @BindView(R.id.tv_promise_rule)
    TextView tvPromiseRule;
    @BindView(R.id.tv_promise_label)
    TextView tvPromiseLabel;
    @BindView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @BindView(R.id.rv_promise_pay)
    RecyclerView rlPromisePay;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    private PromisePayAdapter promisePayAdapter;
    /**
     * The order from the last load, read by the pay click, postPay and the dialog's onCancel; its
     * orderId is filled in after submitOrder, so a later tap skips creating a second order.
     */
    private PayMoreBean data;
    private RxBus rxBus;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("保证金")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        rlPromisePay.setLayoutManager(new LinearLayoutManager(mContext));
        promisePayAdapter = new PromisePayAdapter(R.layout.item_pay_promise);
        rlPromisePay.setAdapter(promisePayAdapter);
        rxBus = RxBus.getIntanceBus();
        // normalAction receives the WeChat result posted on the bus; the subscription is keyed to
        // this activity so onDestroy can remove it with unSubscribe(this).
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, e -> Log.e("order", e.toString()));
        rxBus.addSubscription(this, disposable);
    }

    @Override
    protected void initDatas() {
        getNetData();
    }

    private void getNetData() {
        // The body is parsed twice: first as BaseBean<Object> to check the code and whether data
        // is a Boolean, which is treated as no order, so the message is shown and the screen
        // closes; then as BaseBean<PayMoreBean> for the real payload.
        OkGo.<String>get("https://api.example/hrjy-api/serverCostOrder/selectByType")
                .params("type",1)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBeanTest = new Gson().fromJson(response.body(), type);
                        if (!baseBeanTest.getCode().equals("200") || baseBeanTest.getData() instanceof Boolean) {
                            ToastHelper.getInstance().displayToastLong(baseBeanTest.getMessage());
                            finish();
                            return;
                        }
                        type = new TypeToken<BaseBean<PayMoreBean>>() {
                        }.getType();
                        BaseBean<PayMoreBean> baseBean = new Gson().fromJson(response.body(), type);
                        floatData(baseBean.getData());
                    }
                });
    }


    private void floatData(PayMoreBean bean) {
        data = bean;
        // Clears the list so a reload never keeps the previous item; the branches below either put
        // the single bean back or show the empty layout.
        promisePayAdapter.setNewInstance(new ArrayList<>());
        if (data != null) {
            rlTop.setVisibility(View.VISIBLE);
            tvPromiseLabel.setText(data.getDetail());
            // A null or zero price means nothing to pay, so the pay button is hidden and the empty
            // layout is shown instead of the item.
            if (data.getPrice() != null && data.getPrice() != 0) {
                rlCommit.setVisibility(View.VISIBLE);
                List<PayMoreBean> PayMores = new ArrayList<>();
                PayMores.add(data);
                promisePayAdapter.setNewInstance(PayMores);
            } else {
                rlCommit.setVisibility(View.INVISIBLE);
                promisePayAdapter.setEmptyView(R.layout.layout_pay_more_empty);
            }
        } else {
            rlTop.setVisibility(View.INVISIBLE);
            rlCommit.setVisibility(View.INVISIBLE);
            promisePayAdapter.setEmptyView(R.layout.layout_pay_more_empty);
        }

    }

    @Override
    protected void initListeners() {
        tvPromiseRule.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "file:///android_asset/pay_promise_rule.html");
            toActivity(WebActivity.class, bundle);
        });
        rlCommit.setOnClickListener(v -> {
            //请求支付
            if (TextUtils.isEmpty(data.getOrderId())) {
                getPostOrderId(data.getId());
            } else {
                postPay(data.getOrderId());
            }


        });
    }

    private void getPostOrderId(int id) {
        JsonObject jsonObject = new JsonObject();
        // The item id is sent only as a query parameter; on success data holds the new order id as
        // a JSON string.
        OkGo.<String>post("https://api.example/hrjy-api/serverCostOrder/submitOrder?id=" + id)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> baseBeanTest = new Gson().fromJson(response.body(), type);
                        if (!baseBeanTest.getCode().equals("200") || baseBeanTest.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        // Saved into data before paying, so if the dialog is cancelled the next
                        // tap goes straight to postPay with this id.
                        data.setOrderId((String) baseBeanTest.getData());
                        postPay((String) baseBeanTest.getData());
                    }
                });
    }

    private String orderId;


    private void postPay(String orderCreateId) {
        orderId = orderCreateId;
        // The stored price is divided by 100 as a float; for example 2550 becomes 25.5, which is
        // shown in the dialog and sent as totalPrice.
        float price = data.getPrice() / 100f;
        // payType 2 routes to Alipay and 1 to WeChat; any other value does nothing. Cancelling
        // redraws the screen from data, which by now carries the order id.
        choosePayDialog = new ChoosePayDialog(mContext, price) {
            @Override
            public void onPay(int payType) {
                if (payType == 2) {
                    getAliPayInfo(price, orderCreateId);
                } else if (payType == 1) {
                    getWeixinPayInfo(price, orderCreateId);
                }
            }

            @Override
            public void onCancel() {
                floatData(data);
            }
        };

        choosePayDialog.show();
    }

    /**
     * Kept as a field so the server callbacks can dismiss the dialog once the payment parameters
     * arrive.
     */
    private ChoosePayDialog choosePayDialog;
    //微信支付实例
    private IWXAPI api;

    private void getWeixinPayInfo(float totalPrice, String trade_state) {
        // Created and registered on each WeChat choice; postWeixinPay reuses this field, so it
        // must run only after this method has set it.
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastHelper.getInstance().displayToastShort("微信未安装");
            return;
        }
        // The server receives the order id and the already divided price as a JSON body.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", trade_state);
        jsonObject.addProperty("totalPrice", totalPrice);
        OkGo.<String>post("https://api.example/hrjy-api/weChatPay/appBeforePay")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<JsonObject>>() {
                        }.getType();
                        BaseBean<JsonObject> baseBeanTest = new Gson().fromJson(response.body(), type);
                        // Only the code is checked; the JsonObject data is read key by key in
                        // postWeixinPay.
                        if (!baseBeanTest.getCode().equals("200")) {
                            onError(response);
                            return;
                        }

                        if (choosePayDialog != null && choosePayDialog.isShowing())
                            choosePayDialog.dismiss();
                        postWeixinPay(baseBeanTest.getData());
                    }


                });

    }

    private void postWeixinPay(JsonObject jsonObject) {
        //提示启动
        showWaitProgressDialog();
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        // Each value is read by its lower-case key from the server's sign data; a missing key
        // makes get return null and getAsString throw.
        req.partnerId = jsonObject.get("partnerid").getAsString();
        req.prepayId = jsonObject.get("prepayid").getAsString();
        req.nonceStr = jsonObject.get("noncestr").getAsString();
        req.timeStamp = jsonObject.get("timestamp").getAsString();
        req.packageValue = jsonObject.get("package").getAsString();
        req.sign = jsonObject.get("sign").getAsString();
        api.sendReq(req);
    }


    private void getAliPayInfo(float totalPrice, String trade_state) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("orderId", trade_state);
        jsonObject.addProperty("totalPrice", totalPrice);
        // On code 200 the server's data is the signed order string, passed unchanged to the Alipay
        // SDK.
        OkGo.<String>post("https://api.example/hrjy-api/aliPay/goAlipayForClient")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<String>>() {
                        }.getType();
                        BaseBean<String> baseBeanTest = new Gson().fromJson(response.body(), type);
                        if (!baseBeanTest.getCode().equals("200")) {
                            onError(response);
                            return;
                        }
                        //获取orderInfo 就是签名那一串

                        if (choosePayDialog != null && choosePayDialog.isShowing())
                            choosePayDialog.dismiss();
                        postAliPay(baseBeanTest.getData());
                    }

                });

    }


    private void postAliPay(String orderInfo) {
        showWaitProgressDialog();
        // PayTask.payV2 blocks while the Alipay flow runs, so it is called on the io scheduler and
        // the result is handled on the main thread.
        Observable<Map<String, String>> observable = Observable
                .create((ObservableOnSubscribe<Map<String, String>>) emitter -> {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    emitter.onNext(result);
                });
        Consumer<Map<String, String>> payResultAction = result -> {
            PayResult payResult = new PayResult(result);
            // 支付结果返回之后的处理
            dismissWaitProgressDialog();
            payResult.getResult();
            // Both branches reload, so status "9000" and any other status alike refresh the screen
            // from the server.
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为“9000”则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                getNetData();
            } else {
                getNetData();
            }
        };
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(payResultAction);
    }

    /**
     * Only WECHAT_PAY_SUCCESS and WECHAT_PAY_FAILED are handled, both closing the wait dialog and
     * reloading; any other code leaves the dialog showing.
     */
    private Consumer<MsgBean> normalAction = bean -> {
        if (bean.getCode() == Constants.WECHAT_PAY_SUCCESS) {
            //支付成功
            dismissWaitProgressDialog();
            getNetData();
        } else if (bean.getCode() == Constants.WECHAT_PAY_FAILED) {
            dismissWaitProgressDialog();
            getNetData();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_promise_pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the bus subscription added in initViews, so normalAction is not called after the
        // activity is destroyed.
        rxBus.unSubscribe(this);
    }
}
