/*
 * Shows a membership screen. It fetches membership info and, depending on whether the response
 * carries a user, either lists the purchasable types with their benefit menus and an agreement
 * link, or shows the user's remaining uses, expiry and submitted requests. Buying posts an order
 * for the selected type, opens a payment chooser, then fetches WeChat or Alipay payment data and
 * hands it to that SDK. After a reported payment success, the retry Handler checks the order
 * status up to three times and reloads the screen once it is paid. WeChat results and list
 * refreshes arrive as MsgBean codes over RxBus, subscribed in initViews and released in onDestroy.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CustomizeListBean;
import com.selvinix.witowitproject.bean.DefineVipBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.adapter.CustomizeListAdapter;
import com.selvinix.witowitproject.ui.adapter.DefineVipConfigAdapter;
import com.selvinix.witowitproject.ui.adapter.DefineVipTypeAdapter;
import com.selvinix.witowitproject.ui.dialog.ChoosePayDialog;
import com.selvinix.witowitproject.ui.dialog.VipQualityPop;
import com.selvinix.witowitproject.ui.view.MyLinkMovementMethod;
import com.selvinix.witowitproject.ui.view.NoRefCopySpan;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.PayResult;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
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
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DefineVipActivity extends BaseActivity {

    @BindView(R.id.top)
    RelativeLayout top;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tag)
    ImageView tag;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.rv_buy_list)
    RecyclerView rvBuyList;
    @BindView(R.id.rv_buy_config)
    RecyclerView rvBuyConfig;
    @BindView(R.id.ll_go_buy)
    LinearLayout llGoBuy;
    @BindView(R.id.tv_vip_statement)
    TextView tvVipStatement;
    @BindView(R.id.cl_vip_not_buy)
    ConstraintLayout clVipNotBuy;
    @BindView(R.id.tv_vip_u_post)
    TextView tvVipUPost;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.cl_post_list)
    ConstraintLayout clPostList;
    @BindView(R.id.ci_vip_is_buy)
    ConstraintLayout ciVipIsBuy;
    /**
     * Holds the membership types; its public index is the selected position, which postGoBuy reads
     * to choose what to order.
     */
    private DefineVipTypeAdapter defineVipTypeAdapter;
    private DefineVipConfigAdapter defineVipConfigAdapter;
    private IWXAPI api;
    private RxBus rxBus;
    private ChoosePayDialog choosePayDialog;
    /**
     * Order id of the current payment attempt, set by both payment-info methods and read by the
     * retry handler when it checks status; a newer attempt overwrites it.
     */
    private String orderId;
    @BindView(R.id.tv_vip_u_last_num)
    TextView tvVipULastNum;
    @BindView(R.id.tv_vip_u_last_label)
    TextView tvVipULastLabel;
    @BindView(R.id.tv_vip_u_name)
    TextView tvVipUName;
    @BindView(R.id.tv_vip_u_viptype)
    TextView tvVipUViptype;
    @BindView(R.id.tv_vip_u_expire_time)
    TextView tvVipUExpireTime;
    @BindView(R.id.rv_vip_u_list)
    RecyclerView rvVipUList;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tv_vip_go_buy)
    TextView tvVipGoBuy;
    @BindView(R.id.cl_vip_quanyi)
    ConstraintLayout clVipQuanyi;
    private CustomizeListAdapter customizeListAdapter;
    /**
     * Last membership response, set in floatData; stays null until getNetData succeeds, which the
     * post button's listener checks.
     */
    private DefineVipBean data = null;

    /**
     * RxBus handler for MsgBean codes: a WeChat success starts status checks, a WeChat failure
     * only hides the progress dialog, and a refresh code reloads the submitted-request list; any
     * other code is ignored.
     */
    private Consumer normalAction = (Consumer<MsgBean>) msgBean -> {
        if (msgBean.getCode() == Constants.WECHAT_PAY_SUCCESS.intValue()) {
            checkOrderStatus();
        } else if (msgBean.getCode() == Constants.WECHAT_PAY_FAILED.intValue()) {
            dismissWaitProgressDialog();
        } else if (msgBean.getCode() == Constants.REFRESH_VIP_POST_LIST.intValue()) {
            getPostList();
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.activity_define_vip;
    }

    @Override
    protected void initViews() {
        // The status bar is made transparent and top_bar is padded by its height so the title
        // stays below it; dark status-bar icons are requested for the light background.
        StatusBarUtil.setTransparentForImageView(DefineVipActivity.this, null);
        StatusBarUtil.setViewTopPadding(DefineVipActivity.this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(DefineVipActivity.this, true);

        new TitleBuilder(DefineVipActivity.this)
                .setTitleText("陪练定制")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        rxBus = RxBus.getIntanceBus();
        // Subscribes normalAction to MsgBean events; stream errors are only logged.
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction,
                new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("order", throwable.toString());
                    }
                });
        // The subscription is stored under this activity as the key, which onDestroy passes to
        // unSubscribe to release it.
        rxBus.addSubscription(this, disposable);

        // Membership types are laid out three per row.
        rvBuyList.setLayoutManager(new GridLayoutManager(mContext, 3));
        defineVipTypeAdapter = new DefineVipTypeAdapter(R.layout.item_vip_type);
        rvBuyList.setAdapter(defineVipTypeAdapter);
        // Every item except position 0 gets a 10dp left gap; this includes the first item of the
        // second and later rows, for example position 3.
        rvBuyList.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {

                ColorDecoration decoration = new ColorDecoration();
                decoration.decorationColor = Color.TRANSPARENT;
                if (position != 0) {
                    decoration.left = DisplayUtils.dp2px(mContext, 10);
                }
                return decoration;
            }
        });

        // Benefit menus of the selected type are laid out four per row.
        rvBuyConfig.setLayoutManager(new GridLayoutManager(mContext, 4));
        defineVipConfigAdapter = new DefineVipConfigAdapter(R.layout.item_item_quality);
        rvBuyConfig.setAdapter(defineVipConfigAdapter);

        rvVipUList.setLayoutManager(new LinearLayoutManager(mContext));
        customizeListAdapter = new CustomizeListAdapter(R.layout.item_customize_list);
        rvVipUList.setAdapter(customizeListAdapter);
        // Every submitted request, including the first, gets a 10dp gap above it.
        rvVipUList.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {

                ColorDecoration decoration = new ColorDecoration();
                decoration.decorationColor = Color.TRANSPARENT;
                decoration.top = DisplayUtils.dp2px(mContext, 10);
                return decoration;
            }
        });
    }

    @Override
    protected void initDatas() {
        getNetData();
    }

    /**
     * Loads membership info and is called again by the status checker once an order is paid, so
     * the screen switches to the purchased layout.
     */
    private void getNetData() {
        OkGo.<String>get("https://app.example/hrjy-api"
                + "/vip/getVipInformation")
                .tag("https://app.example/hrjy-api"
                        + "/vip/getVipInformation")
                .execute(new MyCallBack() {
                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                        // The body is parsed twice: first with an untyped data field, to see
                        // whether the server sent a Boolean in place of an object, and only then
                        // into the typed DefineVipBean.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> resultBean =
                                new Gson().fromJson(response.body(), type);
                        //数据返回后就隐藏弹窗
                        dismissWaitProgressDialog();
                        // A Boolean data field means no usable payload, so it is routed to onError
                        // rather than parsed as DefineVipBean.
                        if (resultBean.getData() instanceof Boolean) {
                            onError(response);
                        } else {
                            Type type1 =
                                    new TypeToken<BaseBean<DefineVipBean>>() {
                                    }.getType();
                            BaseBean<DefineVipBean> resultBean1 =
                                    new Gson().fromJson(response.body(), type1);


                            floatData(resultBean1.getData());
                        }
                    }
                });
    }

    /**
     * Picks one of two layouts by whether the response has a user: no user shows the purchase
     * section, a user shows the status card and request list.
     */
    private void floatData(DefineVipBean data) {
        this.data = data;
        if (data.getUser() == null) {
            clVipNotBuy.setVisibility(View.VISIBLE);
            ciVipIsBuy.setVisibility(View.GONE);
            llGoBuy.setVisibility(View.VISIBLE);
            tvVipUPost.setVisibility(View.GONE);
            clPostList.setVisibility(View.GONE);
            // Both branches need getVipInformation to be non-empty, because element 0 is read
            // directly and an empty list throws IndexOutOfBoundsException.
            defineVipTypeAdapter.setNewInstance(data.getVipInformation());
            // The first type's menus are shown to match the starting selection; clicking another
            // type replaces them in initListeners.
            qualityIndex(data.getVipInformation().get(0));

            // The custom movement method lets the agreement span below receive taps.
            tvVipStatement.setMovementMethod(MyLinkMovementMethod.getInstance());
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("开通前请阅读并同意");
            String s = "《陪练定制服务协议》";
            // Only the bracketed agreement title carries the clickable span; the leading prompt
            // stays plain text.
            spannableString.append(s, clickableSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvVipStatement.setText(spannableString);
        } else {
            DefineVipBean.UserVipBean user = data.getUser();
            clVipNotBuy.setVisibility(View.GONE);
            ciVipIsBuy.setVisibility(View.VISIBLE);
            llGoBuy.setVisibility(View.GONE);
            tvVipUPost.setVisibility(View.VISIBLE);
            clPostList.setVisibility(View.VISIBLE);
            // The remaining-uses count is drawn in the app's Ding typeface.
            tvVipULastNum.setTypeface(App.getAppContext().getDingTypeFace());

            defineVipTypeAdapter.setNewInstance(data.getVipInformation());
            qualityIndex(data.getVipInformation().get(0));

            tvVipUName.setText(user.getAccount());
            // Remaining uses are shown as a plain number; the post button's listener blocks
            // posting when this count is 0.
            tvVipULastNum.setText(String.valueOf(user.getRemainingNumber()));
            // The membership label shows the title of the first listed type, not a type read from
            // the user object.
            tvVipUViptype.setText(data.getVipInformation().get(0).getTitle());
            // endTime arrives as a string of a numeric timestamp; Long.parseLong throws
            // NumberFormatException if it is not numeric before DateUtils formats it as a slash
            // date.
            tvVipUExpireTime.setText(String.format("有效期至：%s", DateUtils.getSlashDate(Long.parseLong(user.getEndTime()))));

            // The submitted-request list is only fetched for users who already have a membership.
            getPostList();
        }
    }

    /**
     * Opens the agreement page in WebActivity when tapped, and draws the link dark brown without
     * an underline.
     */
    private NoRefCopySpan clickableSpan = new NoRefCopySpan() {
        @Override
        public void onClick(View widget) {
            //跳转webView
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/rule/huiyuandingzhi.html");
            toActivity(WebActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2B1B02"));
            ds.setUnderlineText(false);
        }
    };
    /**
     * 获取已经发布的订单列表
     */
    private void getPostList() {
        // Fetches the user's submitted requests; it is also triggered by the refresh code in
        // normalAction.
        OkGo.<String>get("https://app.example/hrjy-api/vip/customizeList").execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> resultBean =
                        new Gson().fromJson(response.body(), type);
                // Same two-step parse as getNetData: a Boolean payload goes to onError, otherwise
                // the list is parsed.
                if (resultBean.getData() instanceof Boolean) {
                    onError(response);
                } else {
                    Type type1 = new TypeToken<BaseBean<List<CustomizeListBean>>>() {
                    }.getType();
                    BaseBean<List<CustomizeListBean>> resultBean1 =
                            new Gson().fromJson(response.body(), type1);
                    List<CustomizeListBean> data = resultBean1.getData();
                    // A null or empty list hides the whole request section, so no empty card
                    // appears.
                    if (data == null || data.size() == 0) {
                        clPostList.setVisibility(View.GONE);
                    } else {
                        clPostList.setVisibility(View.VISIBLE);
                        customizeListAdapter.setNewInstance(data);
                    }
                }
            }
        });
    }

    /**
     * Replaces the benefit grid with the given type's menus.
     */
    private void qualityIndex(DefineVipBean.VipInformationBean bean) {
        defineVipConfigAdapter.setNewInstance(bean.getMenus());
    }

    /**
     * Rebuilt on each benefit tap, so only the latest popup is referenced.
     */
    private VipQualityPop vipQualityPop;

    @Override
    protected void initListeners() {
        // Selecting a type stores its position, redraws all items so the old and new selections
        // update, then shows that type's menus.
        defineVipTypeAdapter.setOnItemClickListener(((adapter, view, position) -> {
            defineVipTypeAdapter.index = position;
            DefineVipBean.VipInformationBean item =
                    (DefineVipBean.VipInformationBean) defineVipTypeAdapter.getItem(position);
            defineVipTypeAdapter.notifyItemRangeChanged(0, defineVipTypeAdapter.getItemCount());
            qualityIndex(item);
        }));
        // The popup gets the full menu list plus the tapped position.
        defineVipConfigAdapter.setOnItemClickListener((adapter, view, position) -> {
            vipQualityPop = new VipQualityPop(mContext, defineVipConfigAdapter.getData(),
                    position);
            vipQualityPop.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
        });

        tvVipGoBuy.setOnClickListener(v -> {
            // Without saved user info the user is sent to login; no order is created.
            if (SPUtils.getUserInfo() == null) {
                toActivity(LoginActivity.class);
            } else
                postGoBuy();
        });


        tvVipUPost.setOnClickListener(v -> {
            // Ignores taps before the first membership response has loaded.
            if (data == null) return;
            // floatData hides this button when there is no user, so getUser is only reached for
            // members; a count of 0 shows a toast and no page opens.
            if (data.getUser().getRemainingNumber() == 0) {
                ToastHelper.getInstance().displayToastShort("您的定制次数已用尽");
            } else {
                // Opens the request form web page, passing the login token as a query parameter.
                Bundle bundle = new Bundle();
                bundle.putString("url", "https://app.example/indexH5.html" + "?token="
                        + SPUtils.getUserInfo().getToken() + "#/pages/vip" +
                        "/fill-in-demand");
                toActivity(WebActivity.class, bundle);
            }
        });
    }

    /**
     * Creates an order for the selected type, then shows the payment chooser with its price.
     */
    private void postGoBuy() {
        showWaitProgressDialog();
        // Uses the adapter's selected index, so the ordered type is the one last tapped.
        DefineVipBean.VipInformationBean item =
                defineVipTypeAdapter.getItem(defineVipTypeAdapter.index);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("typeId", item.getId());

        OkGo.<String>post("https://app.example/hrjy-api/vip/addVipOrder")
                .upRequestBody(
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                                new Gson().toJson(jsonObject))
                )
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissWaitProgressDialog();
                    }

                    @Override
                    public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                        Type type1 = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> resultBean =
                                new Gson().fromJson(response.body(), type1);
                        // A Boolean payload means the order was refused; the server message is
                        // shown and no chooser opens.
                        if (resultBean.getData() instanceof Boolean) {
                            dismissWaitProgressDialog();
                            ToastHelper.getInstance().displayToastShort(resultBean.getMessage());
                        } else {
                            dismissWaitProgressDialog();
                            Type type2 = new TypeToken<BaseBean<String>>() {
                            }.getType();
                            BaseBean<String> resultBean1 =
                                    new Gson().fromJson(response.body(), type2);
                            // On success the payload is the new order id, passed to whichever
                            // payment method the user picks.
                            String vipOrderId = resultBean1.getData();
                            // nowPrice is divided by 100 and cut to two decimals, rounding down;
                            // for example 12345 becomes 123.45 and 12345.9 gives 123.459, which
                            // becomes 123.45.
                            Double totalPrice =
                                    new BigDecimal(Double.toString(item.getNowPrice())).divide(new BigDecimal(Double.toString(100)), 2, BigDecimal.ROUND_DOWN).doubleValue();
                            // payType 2 starts Alipay and 1 starts WeChat; any other value does
                            // nothing and leaves the dialog open.
                            choosePayDialog = new ChoosePayDialog(
                                    mContext, totalPrice.floatValue()) {
                                @Override
                                public void onPay(int payType) {
                                    if (payType == 2) {
                                        getAliPayInfo(totalPrice, vipOrderId);
                                    } else if (payType == 1) {
                                        getWeixinPayInfo(totalPrice, vipOrderId);
                                    }
                                }

                                // Cancelling the chooser hides the progress dialog shown by
                                // postGoBuy.
                                @Override
                                public void onCancel() {
                                    dismissWaitProgressDialog();
                                }
                            };
                            choosePayDialog.show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field of this activity from its view hierarchy.
        ButterKnife.bind(this);
    }

    // Polls the order status; arg1 counts the attempts
    private Handler retry = new Handler(Looper.getMainLooper()) {

        // checkOrderStatus sends arg1 1; each unpaid reply re-sends with arg1 plus one after
        // 400ms. So requests run for 1, 2 and 3, and arriving at 4 only hides the progress dialog,
        // giving at most three checks.
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 == 4) {
                dismissWaitProgressDialog();
            } else {
                JsonObject jsonObject = new JsonObject();
                // Checks the order id saved by the payment-info method that started this payment.
                jsonObject.addProperty("orderId", orderId);
                OkGo.<String>post("https://app.example/hrjy-api/vip/checkOrderStatus")
                        .upRequestBody(
                                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString())
                        )
                        .execute(new MyCallBack() {
                            @Override
                            public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                                Type type1 = new TypeToken<BaseBean<Boolean>>() {
                                }.getType();
                                BaseBean<Boolean> resultBean =
                                        new Gson().fromJson(response.body(), type1);
                                // A true payload means paid, so the screen is reloaded; false
                                // schedules the next attempt. A failed request reaches
                                // MyCallBack's onError and no further check is queued.
                                if (resultBean.getData()) {
                                    getNetData();
                                } else {
                                    Message obtain = Message.obtain();
                                    obtain.arg1 = msg.arg1 + 1;
                                    obtain.what = 1;
                                    retry.sendMessageDelayed(obtain, 400);
                                }
                            }
                        });

            }
        }
    };

    /**
     * Starts status checks at attempt 1; called after an Alipay status of 9000 or a WeChat success
     * message.
     */
    private void checkOrderStatus() {
        Message obtain = Message.obtain();
        obtain.arg1 = 1;
        obtain.what = 1;
        retry.sendMessage(obtain);
    }

    /**
     * 获取预支付信息
     */
    private void getWeixinPayInfo(Double totalPrice, String orderId) {
        // Saved before the request so the status checker can use it once payment is reported.
        this.orderId = orderId;
        showWaitProgressDialog();

        // The WeChat API object is created here and kept in api, which postWeixinPay uses to send
        // the request; postWeixinPay therefore must run after this method.
        api = WXAPIFactory.createWXAPI(mContext,
                "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Without the WeChat app installed, no payment request is sent.
        if (!api.isWXAppInstalled()) {
            dismissWaitProgressDialog();
            ToastHelper.getInstance().displayToastShort("微信未安装");
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderId);
        // totalPrice is sent in currency units with two decimals, as computed in postGoBuy.
        body.addProperty("totalPrice", totalPrice);

        OkGo.<String>post("https://app.example/hrjy-api/weChatPay/appBeforePay")
                .upRequestBody(
                        RequestBody.create(MediaType.parse("application/json; charset" +
                                        "=utf-8"),
                                body.toString())
                ).execute(new MyCallBack() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissWaitProgressDialog();
            }

            @Override
            public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                Type type1 = new TypeToken<BaseBean<JsonObject>>() {
                }.getType();
                BaseBean<JsonObject> resultBean =
                        new Gson().fromJson(response.body(), type1);
                // Only a code of "200" proceeds: the chooser is closed and the payment data passed
                // on; any other code goes to onError, which hides the progress dialog.
                if (resultBean.getCode().equals("200")) {
                    if (choosePayDialog != null && choosePayDialog.isShowing())
                        choosePayDialog.dismiss();
                    postWeixinPay(resultBean.getData());
                } else {
                    onError(response);
                }
            }
        });
    }

    /**
     * 获取支付宝支付信息
     */
    private void getAliPayInfo(Double totalPrice, String orderId) {
        // Saved for the status checker, as in the WeChat path.
        this.orderId = orderId;
        showWaitProgressDialog();

        JsonObject body = new JsonObject();
        body.addProperty("orderId", orderId);
        body.addProperty("totalPrice", totalPrice);

        OkGo.<String>post("https://app.example/hrjy-api/aliPay/goAlipayForClient")
                .upRequestBody(
                        RequestBody.create(MediaType.parse("application/json; charset" +
                                        "=utf-8"),
                                body.toString())
                ).execute(new MyCallBack() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                dismissWaitProgressDialog();
            }

            @Override
            public void onMySuccess(com.lzy.okgo.model.Response<String> response) {
                Type type1 = new TypeToken<BaseBean<String>>() {
                }.getType();
                BaseBean<String> resultBean =
                        new Gson().fromJson(response.body(), type1);
                // On "200" the payload is the order string for the Alipay SDK; otherwise it is
                // handled as an error.
                if (resultBean.getCode().equals("200")) {
                    if (choosePayDialog != null && choosePayDialog.isShowing())
                        choosePayDialog.dismiss();
                    postAliPay(resultBean.getData());
                } else {
                    onError(response);
                }
            }
        });


    }

    /**
     * payV2 blocks until the payment UI finishes, so it runs on the io scheduler and its result
     * map is handled on the main thread.
     */
    private void postAliPay(String orderMessage) {
        Observable observable = Observable.create(emitter -> {
            PayTask alipay = new PayTask(DefineVipActivity.this);
            Map<String, String> pay = alipay.payV2(orderMessage, true);
            emitter.onNext(pay);
        });

        Consumer<Map<String, String>> consumer = (result) -> {
            PayResult payResult = new PayResult(result);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            Log.e("zp", payResult.toString());
            // Only a status of "9000" starts order status checks; any other status just hides the
            // progress dialog.
            if (TextUtils.equals(resultStatus, "9000")) {
                checkOrderStatus();
            } else {
                dismissWaitProgressDialog();
            }
        };
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * Builds a WeChat PayReq from the server's prepay fields and sends it; the result comes back
     * to this activity only as MsgBean codes handled by normalAction.
     */
    private void postWeixinPay(JsonObject data) {
        showWaitProgressDialog();

        PayReq req = new PayReq();
        req.appId =
                "YOUR_WECHAT_APP_ID"; // 微信开放平台审核通过的应用APPID
        // Each field is read by its lowercase server key; a missing key makes get return null and
        // getAsString throw.
        req.partnerId = data.get("partnerid").getAsString(); // 微信支付分配的商户号
        req.prepayId = data.get("prepayid").getAsString(); // 预支付订单号，app服务器调用“统一下单”接口获取
        req.nonceStr = data.get("noncestr").getAsString();  // 随机字符串，不长于32位
        req.timeStamp = data.get("timestamp").getAsString(); // 时间戳
        req.packageValue = data.get("package").getAsString();  // 扩展字段，暂填写固定值Sign=WXPay
        req.sign = data.get("sign").getAsString();  // 签名
        // Uses the api created in getWeixinPayInfo.
        api.sendReq(req);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the RxBus subscription registered in initViews under this activity.
        rxBus.unSubscribe(DefineVipActivity.this);
        if (choosePayDialog != null && choosePayDialog.isShowing()) {
            choosePayDialog.dismiss();
            choosePayDialog = null;
        }

    }
}
