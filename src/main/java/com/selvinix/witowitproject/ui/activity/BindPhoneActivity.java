/*
 * Binds a phone number for the thirdId and type values received from the launching screen. The
 * user enters a number, requests a verification code, and submits both. One text watcher caps the
 * code at six characters and enables submit only when six are present and a number is entered. A
 * second watcher enables the send button and the clear icon whenever the number field has text.
 * Submission posts JSON to the phone login endpoint. On success the returned user is saved and the
 * screen finishes with RESULT_OK, while the back icon finishes it with RESULT_CANCELED.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TimerHandler;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {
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
    @BindView(R.id.tv_bind_phone_label)
    TextView tvBindPhoneLabel;
    @BindView(R.id.et_bind_phone)
    EditText etBindPhone;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.et_bind_phone_code)
    EditText etBindPhoneCode;
    @BindView(R.id.tv_bind_phone_send_code)
    TextView tvBindPhoneSendCode;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.tv_login_code_countdown)
    TextView tvLoginCodeCountdown;
    @BindView(R.id.tv_bind_phone_submit)
    TextView tvBindPhoneSubmit;
    @BindView(R.id.phone_clear)
    ImageView phoneClear;
    /**
     * Kept in a field so onDestroy can detach it; it also removes and re-adds itself while it
     * edits the text.
     */
    private TextWatcher watcher;
    private TextWatcher watcher2;
    /**
     * Countdown handler for the send button; a pending message 2 means a countdown is still
     * running.
     */
    private TimerHandler phoneCodehandler;
    private int type;
    private String thirdId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void initViews() {
        //状态栏颜色
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        //标题栏
        new TitleBuilder(this)
                //返回按钮
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                //左边图标监听
                .setLeftIcoListening((View v) -> {
                    // 0 is RESULT_CANCELED, so the caller can tell leaving by the back icon apart
                    // from a successful bind, which returns RESULT_OK (-1).
                    setResult(0);
                    finish();
                });
        // The launching intent must carry extras holding thirdId and type; without extras, bundle
        // is null and reading from it throws.
        Bundle bundle = getIntent().getExtras();
        thirdId = bundle.getString("thirdId");
        type = bundle.getInt("type");
    }

    @Override
    protected void initListeners() {
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The selection is read before trimming so the cursor can be put back where the
                // user was typing.
                int editStart = etBindPhoneCode.getSelectionStart();
                int editEnd = etBindPhoneCode.getSelectionEnd();
                // Detached during the edit, because delete and setText would otherwise call this
                // watcher again recursively.
                etBindPhoneCode.removeTextChangedListener(this);
                //验证码超过6位时裁剪
                if (!TextUtils.isEmpty(s.toString())) {
                    // Extra characters are removed one at a time just before the cursor. For
                    // example, typing a seventh digit at the end of 123456 gives 1234567 with the
                    // cursor at 7, so the range 6 to 7 is deleted, leaving 123456 with the cursor
                    // at 6.
                    while (s.length() > 6) {
                        s.delete(editStart - 1, editEnd);
                        editStart--;
                        editEnd--;
                    }
                }
                etBindPhoneCode.setText(s);
                etBindPhoneCode.setSelection(editStart);
                String code = etBindPhoneCode.getText().toString().trim();
                // Submit is enabled only at exactly six characters with a non-empty number. Any
                // other length disables it, while six characters with an empty number leave its
                // state unchanged.
                if (s.length() == 6) {
                    if (etBindPhone.getText().length() > 0) {
                        tvBindPhoneSubmit.setEnabled(true);
                    }
                } else {
                    tvBindPhoneSubmit.setEnabled(false);
                }
                etBindPhoneCode.addTextChangedListener(this);
            }
        };
        etBindPhoneCode.addTextChangedListener(watcher);
        watcher2 = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The number is not checked for format here; any non-empty text enables sending
                // and shows the clear icon.
                if (s.length() > 0) {
                    tvBindPhoneSendCode.setEnabled(true);
                    phoneClear.setVisibility(View.VISIBLE);
                } else {
                    tvBindPhoneSendCode.setEnabled(false);
                    phoneClear.setVisibility(View.GONE);
                }
            }
        };
        etBindPhone.addTextChangedListener(watcher2);
        tvBindPhoneSendCode.setOnClickListener(v -> {
            String phone = etBindPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                ToastHelper.getInstance().displayToastShort("手机号不能为空");
                return;
            }
            sendCode(phone);
        });
        tvBindPhoneSubmit.setOnClickListener(v -> {
            postLogin();
        });
        phoneClear.setOnClickListener(v -> {
            etBindPhone.setText("");
        });
    }

    private void postLogin() {
        String phone = etBindPhone.getText().toString().trim();
        String code = etBindPhoneCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastHelper.getInstance().displayToastShort("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastHelper.getInstance().displayToastShort("验证码不能为空");
            return;
        }
        // Disabled while the request is in flight so repeated taps do not send it twice; both the
        // error path and the rejection path enable it again.
        tvBindPhoneSubmit.setEnabled(false);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", code);
        jsonObject.addProperty("mobile", phone);
        jsonObject.addProperty("type", type);
        jsonObject.addProperty("thirdId", thirdId);
        OkGo.<String>post("https://api.example/hrjy-api/account/phoneLogin").tag("https://api.example/hrjy-api/account/phoneLogin")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        ToastHelper.getInstance().displayToastShort("请求失败，请稍后重试");
                        tvBindPhoneSubmit.setEnabled(true);
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean baseBean = new Gson().fromJson(response.body(), type);
                        // The body is first parsed with an untyped payload so the code and the
                        // kind of data can be checked. Only a 200 code whose data is not a boolean
                        // counts as success, and the same body is then parsed again as a user.
                        if (baseBean.getCode().equals("200") && !(baseBean.getData() instanceof Boolean)) {
                            Type type1 = new TypeToken<BaseBean<UserBean>>() {
                            }.getType();
                            BaseBean<UserBean> baseBean1 = new Gson().fromJson(response.body(), type1);
                            UserBean data = baseBean1.getData();
                            SPUtils.saveUserInfo(data);
                            // -1 is RESULT_OK, telling the caller the bind succeeded.
                            setResult(-1);
                            finish();
                        } else {
                            tvBindPhoneSubmit.setEnabled(true);
                            ToastHelper.getInstance().displayToastLong(baseBean.getMessage());
                        }
                    }
                });
    }

    private void sendCode(String phone) {
        // Requests a code for the entered number, sending sendType 3 as a query parameter.
        OkGo.<String>get("https://api.example/hrjy-api/account/sendMessage").params("mobile", phone).params("sendType", 3)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean baseBean = new Gson().fromJson(response.body(), type);
                        // Success needs a 200 code and string data. The send button is then
                        // hidden; if a countdown is still pending, no new one starts. Otherwise a
                        // TimerHandler on the send button starts with 60, and focus moves to the
                        // code field.
                        if (baseBean.getCode().equals("200") && baseBean.getData() instanceof String) {
                            tvBindPhoneSendCode.setVisibility(View.INVISIBLE);
                            //倒计时处理
                            if (phoneCodehandler != null && phoneCodehandler.hasMessages(2)) {
                                return;
                            }
                            phoneCodehandler = new TimerHandler(tvBindPhoneSendCode, 60);
                            phoneCodehandler.sendEmptyMessage(2);
                            etBindPhoneCode.requestFocus();
                        } else {
                            ToastHelper.getInstance().displayToastLong("发送失败，请稍后重试");
                        }
                    }
                });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the code watcher from its field as the screen is destroyed.
        etBindPhoneCode.removeTextChangedListener(watcher);
    }
}
