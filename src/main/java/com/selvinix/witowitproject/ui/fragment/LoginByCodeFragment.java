/*
 * Runs phone-number and verification-code login as a fragment hosted by LoginActivity. initData
 * subscribes this fragment to MsgBean events on the shared RxBus, and onDestroyView drops that
 * subscription. It then installs watchers that cap the code at six characters and keep the clear,
 * send-code and submit buttons in line with the inputs. sendCode asks the server for a code, hides
 * the send button and starts a TimerHandler; normalAction shows the button again when a
 * CODE_COUNT_DOWN message arrives. postLogin checks input and the host's agreement checkbox, posts
 * JSON, saves the returned user, and either opens CodeInviteStatusActivity with the driver status
 * or shows a toast before finishing the host.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.CodeInviteStatusActivity;
import com.selvinix.witowitproject.ui.activity.HelpServiceActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.TimerHandler;
import com.selvinix.witowitproject.util.ToastHelper;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginByCodeFragment extends BaseFragment {
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;

    @BindView(R.id.et_login_code_hint)
    EditText etLoginCodeHint;
    @BindView(R.id.tv_login_send_code)
    TextView tvLoginSendCode;

    @BindView(R.id.tv_login_code_countdown)
    TextView tvLoginCodeCountdown;
    @BindView(R.id.tv_login_submit)
    TextView tvLoginSubmit;
    @BindView(R.id.tv_login_by_account)
    TextView tvLoginByAccount;
    @BindView(R.id.tv_login_get_help)
    TextView tvLoginGetHelp;
    @BindView(R.id.tv_login_register_label)
    TextView tvLoginRegisterLabel;
    @BindView(R.id.line_1)
    View line1;

    @BindView(R.id.line_2)
    View line2;
    LinearLayout llLoginCodeContain;
    @BindView(R.id.phone_clear)
    ImageView phoneClear;
    @BindView(R.id.code_clear)
    ImageView codeClear;
    private LoginActivity loginActivity;
    /**
     * Kept between sends so a second successful send does not start another countdown while this
     * one still has message 2 queued.
     */
    private TimerHandler phoneCodehandler;
    /**
     * Kept so onDestroyView can unsubscribe the same bus this fragment registered with.
     */
    private RxBus rxBus;

    @Override
    public Integer initView() {
        return R.layout.fragment_login_by_code;
    }

    @Override
    protected void initData() {
        rxBus = RxBus.getIntanceBus();
        // Routes MsgBean events to normalAction and only logs errors; the disposable is registered
        // under this fragment, so unSubscribe(this) later drops it.
        Disposable disposable = rxBus.doSubscribe(MsgBean.class, normalAction, (Consumer<Throwable>) throwable -> {
            Log.e("Login", throwable.toString());
        });
        rxBus.addSubscription(this, disposable);

        loginActivity = (LoginActivity) mActivity;
        tvLoginByAccount.setOnClickListener(view -> {
            // The bus event is a fresh LoginByAccountFragment object; what happens with it depends
            // on the subscriber.
            RxBus.getIntanceBus().post(new LoginByAccountFragment());
        });
        // Stored in a field because the callback removes and re-adds itself by reference.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int selectionStart = etLoginCodeHint.getSelectionStart();
                int selectionEnd = etLoginCodeHint.getSelectionEnd();
                // Detached so the deletions and setText below do not re-enter this callback; it is
                // attached again at the end.
                etLoginCodeHint.removeTextChangedListener(watcher);
                // Limit the code to 6 characters by dropping the ones just typed before the cursor
                if (!TextUtils.isEmpty(editable.toString())) {
                    while (editable.length() > 6) {
                        // Each pass removes the character just before the cursor. Example:
                        // "123456" with the cursor at 3, typing "9" gives "1239456" with the
                        // cursor at 4; delete(3,4) restores "123456" and leaves selectionStart at
                        // 3.
                        editable.delete(--selectionStart, selectionEnd--);
                    }
                }
                // Resetting the text can move the cursor, so the saved start, clamped to
                // 0..length, is restored next.
                etLoginCodeHint.setText(editable);
                if (selectionStart < 0)
                    selectionStart = 0;
                else if (selectionStart > editable.length())
                    selectionStart = editable.length();
                etLoginCodeHint.setSelection(selectionStart);

                // Submit turns on only at exactly six characters with a non-empty phone; a
                // complete code with an empty phone leaves submit's state unchanged.
                if (editable.length() == 6) {
                    if (etLoginPhone.getText().length() > 0)
                        tvLoginSubmit.setEnabled(true);
                } else {
                    tvLoginSubmit.setEnabled(false);
                }

                if (editable.length() > 0)
                    codeClear.setVisibility(View.VISIBLE);
                else codeClear.setVisibility(View.GONE);
                etLoginCodeHint.addTextChangedListener(watcher);
            }
        };
        etLoginCodeHint.addTextChangedListener(watcher);

        watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0)
                    phoneClear.setVisibility(View.VISIBLE);
                else phoneClear.setVisibility(View.GONE);
                // Length is counted untrimmed, so the send button needs at least 11 characters;
                // ten digits keep it disabled.
                tvLoginSendCode.setEnabled(editable.length() >= 11);
            }
        };
        etLoginPhone.addTextChangedListener(watcher2);

        tvLoginGetHelp.setOnClickListener(view -> {
            toActivity(HelpServiceActivity.class);
        });
        // Checks only for emptiness; the 11-character rule comes from the button's enabled state.
        tvLoginSendCode.setOnClickListener(view -> {
            String phone = etLoginPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.getInstance().displayToastShort("手机号不能为空");
                return;
            }
            sendCode(phone);
        });
        tvLoginSubmit.setOnClickListener(view -> {
            postLogin();
        });
        phoneClear.setOnClickListener(view -> {
            etLoginPhone.setText("");
        });
        codeClear.setOnClickListener(view -> {
            etLoginCodeHint.setText("");
        });
    }

    private void postLogin() {
        String phoneStr = etLoginPhone.getText().toString().trim();
        String codeStr = etLoginCodeHint.getText().toString().trim();
        // Read from mActivity before validation; the three checks then run in order and stop at
        // the first failure.
        boolean check = ((LoginActivity) mActivity).getPrivateCheck();

        if (TextUtils.isEmpty(phoneStr)) {
            ToastHelper.getInstance().displayToastShort("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(codeStr)) {
            ToastHelper.getInstance().displayToastShort("验证码不能为空");
            return;
        }
        if (!check) {
            ToastHelper.getInstance().displayToastShort("请阅读并勾选页面底部协议");
            return;
        }

        // Disabled to block repeat submits; both the error and failure branches turn it back on.
        tvLoginSubmit.setEnabled(false);
        JsonObject param = new JsonObject();
        param.addProperty("code", codeStr);
        param.addProperty("mobile", phoneStr);
        PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/account/phoneLogin")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString()))
                .tag("https://app.example/api/account/phoneLogin");
        postRequest.execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastHelper.getInstance().displayToastShort("请求失败，请稍后重试");
                tvLoginSubmit.setEnabled(true);
            }

            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                // Same success rule as the account login: code "200" and data that is not a
                // boolean.
                if (baseBean.getCode().equals("200") && !(baseBean.getData() instanceof Boolean)) {
                    Type userType = new TypeToken<BaseBean<UserBean>>() {
                    }.getType();
                    BaseBean<UserBean> userBean = new Gson().fromJson(response.body(), userType);
                    SPUtils.saveUserInfo(userBean.getData());
                    // A null driver status shows the success toast. Otherwise true is passed as 1
                    // and false as 0 under "status" to CodeInviteStatusActivity. Either way the
                    // host is finished.
                    if (userBean.getData().getDriverStatus() != null) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("status", userBean.getData().getDriverStatus() ? 1 : 0);
                        toActivity(CodeInviteStatusActivity.class, bundle);
                    } else {
                        ToastHelper.getInstance().displayToastLong("登录成功");
                    }
                    mActivity.finish();
                } else {
                    tvLoginSubmit.setEnabled(true);
                    ToastHelper.getInstance().displayToastLong(baseBean.getMessage());
                }
            }
        });
    }


    /**
     * Assigned in initData; watcher must be a field because its own callback refers to it.
     */
    private TextWatcher watcher, watcher2;


    private void sendCode(String phoneStr) {
        GetRequest<String> getRequest = OkGo.<String>get("https://app.example/api/account/sendMessage")
                .params("mobile", phoneStr)
                .params("sendType", 3);
        getRequest.execute(new MyCallBack() {

            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                // Success needs code "200" and string data; anything else shows the send-failure
                // toast and leaves the button visible.
                if (baseBean.getCode().equals("200") && baseBean.getData() instanceof String) {
                    // Hidden before the check below, so the button disappears even when an earlier
                    // countdown is still running.
                    tvLoginSendCode.setVisibility(View.INVISIBLE);

                    // A queued message 2 means the previous countdown is still active, so the
                    // method returns without a new handler and without moving focus.
                    if (phoneCodehandler != null && phoneCodehandler.hasMessages(2))
                        return;
                    phoneCodehandler = new TimerHandler(tvLoginSendCode, 60);
                    phoneCodehandler.sendEmptyMessage(2);

                    etLoginCodeHint.requestFocus();
                } else {
                    ToastHelper.getInstance().displayToastLong("发送失败，请稍后重试");
                }
            }
        });
    }

    /**
     * Declared as a raw Consumer and given to the subscription for MsgBean events; only
     * CODE_COUNT_DOWN is acted on, and other codes are ignored.
     */
    private Consumer normalAction = (Consumer<MsgBean>) bean -> {
        if (bean.getCode() == Constants.CODE_COUNT_DOWN) {
            tvLoginSendCode.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Removes the subscriptions that initData registered under this fragment.
        rxBus.unSubscribe(this);


        etLoginCodeHint.removeTextChangedListener(watcher);
    }
}
