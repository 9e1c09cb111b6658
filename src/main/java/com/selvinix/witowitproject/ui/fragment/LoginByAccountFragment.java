/*
 * Runs the username-and-password login screen as a fragment hosted by LoginActivity. initData
 * casts the host, makes the code-login link post a bus message, installs the listeners, and then
 * fills both fields with values SPUtils saved after an earlier successful login. Text watchers
 * keep the visibility toggle, the clear button and the submit button in line with the fields.
 * Submit checks the input and the host's agreement checkbox before postLogin sends a JSON POST.
 * Success stores the user and credentials and finishes the host; failure re-enables submit, and
 * the request's URL tag lets onDestroyView cancel it.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.ui.activity.HelpServiceActivity;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginByAccountFragment extends BaseFragment {
    @BindView(R.id.et_login_account)
    EditText etLoginAccount;
    @BindView(R.id.et_login_pwd)
    EditText etLoginPwd;
    @BindView(R.id.iv_login_change_pwd_status)
    ImageView ivLoginChangePwdStatus;
    @BindView(R.id.tv_login_submit)
    TextView tvLoginSubmit;
    @BindView(R.id.tv_login_by_code)
    TextView tvLoginByCode;
    @BindView(R.id.tv_login_get_help)
    TextView tvLoginGetHelp;
    @BindView(R.id.account_clear)
    ImageView accountClear;

    /**
     * Set in initData and read on every submit to check the agreement checkbox; the cast there
     * throws ClassCastException unless the host is a LoginActivity.
     */
    private LoginActivity loginActivity;

    @Override
    public Integer initView() {
        return R.layout.fragment_login_by_account;
    }

    @Override
    protected void initData() {
        loginActivity = (LoginActivity) mActivity;
        tvLoginByCode.setOnClickListener(view -> {
            // Only posts a MsgBean carrying Constants.POP_CODE; any screen switch is left to
            // whichever bus subscriber handles that code.
            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.POP_CODE));
        });
        initListener();

        // Runs after initListener, so these setText calls fire the watchers: a saved password
        // shows the toggle and enables submit, and the empty default hides the toggle and disables
        // submit.
        etLoginAccount.setText(SPUtils.getString("username", ""));
        etLoginPwd.setText(SPUtils.getString("password", ""));
    }

    private void initListener() {
        etLoginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Trimmed, so a whitespace-only password such as "   " counts as empty: the toggle
                // hides and submit is disabled.
                String stringString = etLoginPwd.getText().toString().trim();
                if (stringString.length() > 0)
                    ivLoginChangePwdStatus.setVisibility(View.VISIBLE);
                else ivLoginChangePwdStatus.setVisibility(View.GONE);
                // Submit depends only on the password; an empty account is caught later in the
                // click handler.
                tvLoginSubmit.setEnabled(stringString.length() > 0);
            }
        });

        etLoginAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself rather than the callback arguments, so the clear button
                // follows the trimmed current text.
                String stringString = etLoginAccount.getText().toString().trim();
                if (stringString.length() > 0)
                    accountClear.setVisibility(View.VISIBLE);
                else accountClear.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Toggles the password field between hidden and visible text
        ivLoginChangePwdStatus.setOnClickListener(view -> {
            // Compares the whole input type with the exact hidden-password combination; any other
            // value, the visible variant included, falls to the else branch and hides the text
            // again.
            if (etLoginPwd.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                etLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivLoginChangePwdStatus.setImageResource(R.mipmap.ic_pwd_visible);
            } else {
                etLoginPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                ivLoginChangePwdStatus.setImageResource(R.mipmap.ic_pwd_invisible);
            }
            // Puts the cursor back at the end of the text after the input type changes.
            etLoginPwd.setSelection(etLoginPwd.getText().toString().length());
        });
        tvLoginGetHelp.setOnClickListener(view -> {
            toActivity(HelpServiceActivity.class);
        });
        // Checks run in order (account, password, agreement); the first failure shows its toast
        // and nothing is sent.
        tvLoginSubmit.setOnClickListener(view -> {
            String account = etLoginAccount.getText().toString().trim();
            String pwd = etLoginPwd.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastHelper.getInstance().displayToastShort("账号不能为空");
                return;
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastHelper.getInstance().displayToastShort("密码不能为空");
                return;
            }
            if (!loginActivity.getPrivateCheck()) {
                ToastHelper.getInstance().displayToastShort("请阅读并勾选页面底部协议");
                return;
            }
            postLogin(account, pwd);
        });

        accountClear.setOnClickListener(view -> {
            etLoginAccount.setText("");
        });
    }

    private void postLogin(String account, String pwd) {
        // Disabled before sending so repeated taps cannot queue duplicate logins; every failure
        // path re-enables it, and success leaves it off because the host finishes.
        tvLoginSubmit.setEnabled(false);
        JsonObject param = new JsonObject();
        param.addProperty("username", account);
        param.addProperty("password", pwd);
        // The tag is the same URL string that onDestroyView passes to cancelTag.
        PostRequest<String> postRequest = OkGo.<String>post("https://app.example/api/account/login")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), param.toString()))
                .tag("https://app.example/api/account/login");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A first parse with Object data inspects code and data type before committing to
                // UserBean; Gson maps a JSON true/false to Boolean.
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> baseBean = new Gson().fromJson(response.body(), type);
                // Success needs code "200" and data that is not a boolean, so
                // {"code":"200","data":false} goes to the else branch and shows the server
                // message.
                if (baseBean.getCode().equals("200") && !(baseBean.getData() instanceof Boolean)) {
                    Type userType = new TypeToken<BaseBean<UserBean>>() {
                    }.getType();
                    BaseBean<UserBean> userBean = new Gson().fromJson(response.body(), userType);
                    ToastHelper.getInstance().displayToastLong("登录成功");
                    SPUtils.saveUserInfo(userBean.getData());
                    SPUtils.saveString("username", account);
                    // These are the values initData reads back to fill the fields next time.
                    SPUtils.saveString("password", pwd);
                    mActivity.finish();
                } else {
                    tvLoginSubmit.setEnabled(true);
                    ToastHelper.getInstance().displayToastLong(baseBean.getMessage());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastHelper.getInstance().displayToastShort("请求失败，请稍后重试");
                tvLoginSubmit.setEnabled(true);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a login still in flight when the view is torn down, so its callbacks do not run
        // against a destroyed view.
        OkGo.getInstance().cancelTag("https://app.example/api/account/login");
    }
}
