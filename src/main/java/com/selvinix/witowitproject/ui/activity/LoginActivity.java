/*
 * Runs the login screen. It hosts login fragments in fl_login, starting with LoginByCodeFragment,
 * shows the agreement text with two links, and offers WeChat login. Other code steers it through
 * RxBus: a posted BaseFragment replaces the current fragment, and MsgBean codes pop the back
 * stack, complete a WeChat login, or report it cancelled. A WeChat auth code is sent to the
 * third-party login endpoint. Reply code 304 leads to BindPhoneActivity, whose RESULT_OK closes
 * this screen; other replies save the returned user and finish. Subscriptions are keyed by this
 * activity and dropped in onDestroy.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.fragment.BaseFragment;
import com.selvinix.witowitproject.ui.fragment.LoginByCodeFragment;
import com.selvinix.witowitproject.ui.view.MyLinkMovementMethod;
import com.selvinix.witowitproject.ui.view.NoRefCopySpan;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(R.id.tv_login_title)
    TextView tvLoginTitle;
    @BindView(R.id.fl_login)
    FrameLayout flLogin;
    @BindView(R.id.cb_login_private_label)
    CheckBox cbLoginPrivateLabel;
    @BindView(R.id.tv_login_private_label)
    TextView tvLoginPrivateLabel;
    @BindView(R.id.ll_login_third_login)
    LinearLayout llLoginThirdLogin;
    @BindView(R.id.iv_login_wx)
    ImageView ivLoginWx;
    @BindView(R.id.cl_login)
    ConstraintLayout clLogin;
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;


    private RxBus rxBus;
    /**
     * Receives each BaseFragment posted on RxBus and shows it in fl_login.
     */
    private Consumer action = (Consumer<BaseFragment>) baseFragment -> replaceFragment(baseFragment);
    /**
     * Dispatches on MsgBean codes, and codes other than these three are ignored. For WECHAT_LOGIN,
     * the message data, turned into a string, is the auth code passed to postThirdLogin.
     */
    private Consumer normalAction = (Consumer<MsgBean>) msgBean -> {
        if (msgBean.getCode() == Constants.POP_CODE) {
            popBack();
        } else if (msgBean.getCode() == Constants.WECHAT_LOGIN) {
            dismissWaitProgressDialog();
            postThirdLogin(msgBean.getData().toString());
        } else if (msgBean.getCode() == Constants.WECHAT_LOGIN_ERROR) {
            ToastHelper.getInstance().displayToastShort("授权取消");
            dismissWaitProgressDialog();
        }
    };
    /**
     * Link span for the platform rules text. A click opens WebActivity with the page in the url
     * extra, and the text is drawn in the accent red without an underline.
     */
    private NoRefCopySpan clickableSpan = new NoRefCopySpan() {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/pingtaiguize.html");
            toActivity(WebActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getColor(R.color.accent_red_color));
            ds.setUnderlineText(false);
        }
    };
    /**
     * Works like clickableSpan but opens the privacy agreement page.
     */
    private NoRefCopySpan clickableSpan1 = new NoRefCopySpan() {
        @Override
        public void onClick(View widget) {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://app.example/privacy.html");
            toActivity(WebActivity.class, bundle);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(getColor(R.color.accent_red_color));
            ds.setUnderlineText(false);
        }
    };
    /**
     * Used both to create the API and for every registerApp call, including re-registration from
     * the broadcast receiver.
     */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private SendAuth.Req req;
    private IWXAPI api;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        StatusBarUtil.setViewTopPadding(this, R.id.cl_login);
        StatusBarUtil.setViewTopPadding(this, R.id.iv_login_back);
        replaceFragment(new LoginByCodeFragment());
        rxBus = RxBus.getIntanceBus();
        // Both subscriptions are stored under this activity as the key, so the single
        // unSubscribe(this) in onDestroy disposes them together. Stream errors are only logged.
        Disposable disposable = rxBus.doSubscribe(BaseFragment.class, action, throwable -> Log.e("Login", throwable.toString()));
        rxBus.addSubscription(this, disposable);
        disposable = rxBus.doSubscribe(MsgBean.class, normalAction, throwable -> Log.e("Login", throwable.toString()));
        rxBus.addSubscription(this, disposable);

        initWx();
    }

    private void initWx() {
        // The last argument asks the SDK to check the app signature.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
        // Re-register when WeChat asks its client apps to refresh
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(APP_ID);
            }
        };
        // Only broadcasts with this action trigger re-registration.
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Override
    protected void initDatas() {
        // Without a link movement method, the spans would be drawn but would ignore taps.
        tvLoginPrivateLabel.setMovementMethod(MyLinkMovementMethod.getInstance());
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // The two spans cover only their own segments; SPAN_EXCLUSIVE_EXCLUSIVE keeps them from
        // spreading to text appended right after.
        stringBuilder.append("手机号验证后自动创建账号，登录即代表您已同意技趣多")
                .append("平台规则", clickableSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append("和")
                .append("隐私权协议", clickableSpan1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvLoginPrivateLabel.setText(stringBuilder);
    }

    @Override
    protected void initListeners() {
        ivLoginWx.setOnClickListener(view -> {
            // If WeChat is missing, only a toast is shown and no request is sent.
            if (!api.isWXAppInstalled()) {
                ToastHelper.getInstance().displayToastShort("微信未安装");
            } else {
                req = new SendAuth.Req();
                // Asks for the user-info scope; state is a value WeChat returns along with the
                // response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
            }
        });
        ivLoginBack.setOnClickListener(v -> onBackPressed());
    }

    private void postThirdLogin(String code) {
        JsonObject body = new JsonObject();
        // The body holds type 2 and the auth code received from WeChat.
        body.addProperty("type", 2);
        body.addProperty("code", code);
        OkGo.<String>post("https://app.example/hrjy-api/account/thirdLogin")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type jsonType = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        Gson gson = new Gson();
                        BaseBean baseBean = gson.fromJson(response.body(), jsonType);
                        // Code 304 carries a JSON object in the message field with thirdId and
                        // type, and these go to BindPhoneActivity under request code 1. If the
                        // message cannot be parsed, the response goes to onError.
                        if (baseBean.getCode().equals("304")) {
                            try {
                                JSONObject object = new JSONObject(baseBean.getMessage());
                                Bundle bundle = new Bundle();
                                bundle.putString("thirdId", object.getString("thirdId"));
                                bundle.putInt("type", object.getInt("type"));
                                toActivityWithResult(BindPhoneActivity.class, bundle, 1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onError(response);
                            }
                        } else {
                            // Every other code lands here. The same body is parsed again with
                            // UserBean as the data type, so Gson builds a typed user to store
                            // before the screen closes.
                            Type jsonType1 = new TypeToken<BaseBean<UserBean>>() {
                            }.getType();
                            baseBean = gson.fromJson(response.body(), jsonType1);
                            SPUtils.saveUserInfo((UserBean) baseBean.getData());
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the BindPhoneActivity launch from postThirdLogin, and only a RESULT_OK
        // result also closes login.
        if (requestCode == 1 && resultCode == RESULT_OK) finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes both RxBus subscriptions registered in initViews.
        rxBus.unSubscribe(this);
    }

    private void replaceFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Each replacement, the first fragment included, goes on the back stack so a POP_CODE
        // message can return to the previous one.
        transaction.replace(R.id.fl_login, fragment).addToBackStack(null);
        transaction.commit();
    }

    private void popBack() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * Reports whether the agreement checkbox is ticked, for callers outside this class.
     */
    public boolean getPrivateCheck() {
        return cbLoginPrivateLabel.isChecked();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onBackPressed() {
        // Back never pops fragments here: it posts CANCEL_LOGIN on RxBus and closes the whole
        // screen. The on-screen back arrow takes the same path.
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.CANCEL_LOGIN));
        finish();
    }


}
