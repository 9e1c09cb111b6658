/*
 * Lets the signed-in user set a new password after confirming a text-message code sent to the
 * phone number stored on the device. initDatas reads the stored user into userInfo and shows the
 * number with its middle masked. Both click paths read userInfo, so it must be loaded before
 * either button is tapped. Tapping send code calls sendChangePwdCode, which requests a code and,
 * on success, attaches a ChangePwdTimerHandler to the send button. Submit checks the form locally
 * and posts it as JSON. A successful reply wipes the stored user, broadcasts a logout message and
 * opens MainActivity.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.util.ChangePwdTimerHandler;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.et_change_pwd)
    EditText etChangePwd;
    @BindView(R.id.et_change_pwd_code)
    EditText etChangePwdCode;
    @BindView(R.id.tv_change_pwd_send_code)
    TextView tvChangePwdSendCode;
    @BindView(R.id.tv_change_pwd_label)
    TextView tvChangePwdLabel;
    @BindView(R.id.iv_login_change_pwd_status)
    ImageView ivLoginChangePwdStatus;
    @BindView(R.id.et_change_pwd_re)
    EditText etChangePwdRe;
    @BindView(R.id.tv_change_pwd_label_re)
    TextView tvChangePwdLabelRe;
    @BindView(R.id.iv_login_change_pwd_status_re)
    ImageView ivLoginChangePwdStatusRe;
    @BindView(R.id.tv_change_pwd_submit)
    TextView tvChangePwdSubmit;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.line_4)
    View line4;
    @BindView(R.id.tv_change_pwd_phone)
    TextView tvChangePwdPhone;
    @BindView(R.id.tv_change_pwd_code_label)
    TextView tvChangePwdCodeLabel;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    /**
     * Null until the first successful code request; each later success replaces it with a new
     * handler bound to the same send button.
     */
    private ChangePwdTimerHandler phoneCodehandler;
    /**
     * Loaded once in initDatas and never reloaded. The send and submit paths read its mobile and
     * dereference it without a null check.
     */
    private UserBean userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through ChangePwdActivity_ViewBinding. All the listeners and
        // initDatas dereference these fields, so they rely on this binding having run.
        ButterKnife.bind(this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("修改密码")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening((v) -> finish());
    }

    @Override
    protected void initDatas() {
        // The result is dereferenced on the next line, so this path assumes a user has been
        // stored.
        userInfo = SPUtils.getUserInfo();
        String phone = userInfo.getMobile();
        if(!TextUtils.isEmpty(phone)){
            // Numbers shorter than six characters are shown in full. From six upward, back is at
            // least 1, so the first character always stays visible.
            int lenght = phone.length();
            if(lenght >= 6){
                Log.e("zp",phone);
                // Mask four characters around the middle of the number
                int back = (lenght/2)-2;
                // For an 11-digit number, back = 11/2-2 = 3, so characters 3 to 6 become stars and
                // the first three and last four remain. For six characters, back = 1 and one
                // character is kept at each end.
                phone = phone.substring(0,back)+"****"+phone.substring(back+4);
            }
        }else{
            // A null or empty mobile leaves only the label text with nothing after it.
            phone = "";
        }
        tvChangePwdPhone.setText("当前绑定手机号是："+phone);
    }

    @Override
    protected void initListeners() {
        // No mobile check is done here; sendChangePwdCode does its own before making any request.
        tvChangePwdSendCode.setOnClickListener((v) -> {
            sendChangePwdCode();
        });

        etChangePwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The eye icon shows only while the field holds non-whitespace text. Because of
                // the trim, a field holding only spaces keeps the icon hidden.
                if (etChangePwd.getText().toString().trim().length() == 0) {
                    ivLoginChangePwdStatus.setVisibility(View.GONE);
                } else {
                    ivLoginChangePwdStatus.setVisibility(View.VISIBLE);
                }
            }
        });

        etChangePwdRe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule for the confirmation field and its own icon.
                if (etChangePwdRe.getText().toString().trim().length() == 0) {
                    ivLoginChangePwdStatusRe.setVisibility(View.GONE);
                } else {
                    ivLoginChangePwdStatusRe.setVisibility(View.VISIBLE);
                }
            }
        });

        ivLoginChangePwdStatus.setOnClickListener((v) -> {

            // Only the exact TEXT|PASSWORD combination counts as hidden. Any other input type,
            // including the visible one, is switched back to hidden, so the state alternates on
            // each tap.
            if (etChangePwd.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                etChangePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivLoginChangePwdStatus.setImageResource(R.mipmap.ic_pwd_visible);
            } else {
                etChangePwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivLoginChangePwdStatus.setImageResource(R.mipmap.ic_pwd_invisible);
            }

            // Changing the input type can move the cursor, so it is put back at the end of the
            // text.
            etChangePwd.setSelection(etChangePwd.getText().toString().length());
        });

        ivLoginChangePwdStatusRe.setOnClickListener((v) -> {

            if (etChangePwdRe.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                etChangePwdRe.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                ivLoginChangePwdStatusRe.setImageResource(R.mipmap.ic_pwd_visible);
            } else {
                etChangePwdRe.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivLoginChangePwdStatusRe.setImageResource(R.mipmap.ic_pwd_invisible);
            }
            // Same cursor restore for the confirmation field.
            etChangePwdRe.setSelection(etChangePwdRe.getText().toString().length());
        });


        tvChangePwdSubmit.setOnClickListener((v) -> {
            // Checks run in this order and stop at the first failure: bound mobile, code,
            // password, match, then format. Only one toast is shown per tap and nothing is sent
            // unless all pass.
            if(userInfo.getMobile() == null || TextUtils.isEmpty(userInfo.getMobile())){
                ToastHelper.getInstance().displayToastShort("请先绑定手机");
                return;
            }
            String code = etChangePwdCode.getText().toString().trim();
            // All three inputs are trimmed, so surrounding spaces are never sent and never count
            // toward the length check.
            String newPwd1 = etChangePwd.getText().toString().trim();
            String newPwd2 = etChangePwdRe.getText().toString().trim();
            if(TextUtils.isEmpty(code)){
                ToastHelper.getInstance().displayToastShort("验证码不能为空");
                return;
            }
            if(TextUtils.isEmpty(newPwd1)){
                ToastHelper.getInstance().displayToastShort("密码不能为空");
                return;
            }
            // Compared after trimming, so "abc123 " and "abc123" match.
            if(!newPwd1.equals(newPwd2)){
                ToastHelper.getInstance().displayToastShort("两次密码不一致");
                return;
            }
            // Accepts any 6 to 10 non-whitespace characters, symbols included: "abc123" and
            // "ab#12!" pass, while "abc12" (5 characters) and "abcdefghijk" (11 characters) fail.
            if(!Pattern.matches("^\\S{6,10}$",newPwd1)){
                ToastHelper.getInstance().displayToastShort("请输入6-10位数字或字母组合");
                return;
            }
            // Carries the unmasked stored mobile rather than the masked text on screen, together
            // with the code and both password entries.
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("code",code);
            jsonObject.addProperty("mobile",userInfo.getMobile());
            jsonObject.addProperty("pwd",newPwd1);
            jsonObject.addProperty("pwd2",newPwd2);
            OkGo.<String>post("https://service.example/api/account/updatePwd")
                    .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                    .execute(new MyCallBack() {
                        @Override
                        public void onMySuccess(Response<String> response) {
                            Type type = new TypeToken<BaseBean<Object>>(){}.getType();
                            // Parsed with an untyped payload; only the code and the message are
                            // read.
                            BaseBean<Object> bean = new Gson().fromJson(response.body(),type);
                            // Success is the string "200"; any other code shows the server's
                            // message in a long toast and the screen stays open.
                            if(bean.getCode().equals("200")){
                                ToastHelper.getInstance().displayToastShort("修改成功");
                                // On success the stored user is overwritten with an empty string.
                                // A LOGIN_OUT message is then posted on RxBus for any subscribers,
                                // and MainActivity is opened.
                                SPUtils.saveUserInfo("");
                                RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_OUT));
                                ChangePwdActivity.this.toActivity(MainActivity.class);
                            }else{
                                ToastHelper.getInstance().displayToastLong(bean.getMessage());
                            }
                        }
                    });
        });
    }

    /**
     * Asks the server to text a code to the stored mobile. A missing mobile stops with a toast
     * before any request is made.
     */
    private void sendChangePwdCode() {
        if (userInfo.getMobile() == null || TextUtils.isEmpty(userInfo.getMobile())) {
            ToastHelper.getInstance().displayToastShort("请先绑定手机");
            return;
        }
        // The full mobile and a fixed sendType go out as parameters of a GET request.
        OkGo.<String>get("https://service.example/api/account/sendMessage")
                .params("mobile", userInfo.getMobile())
                .params("sendType", 5)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        // Needs both a "200" code and a String payload. A 200 reply carrying any
                        // other data type still gets the generic retry toast.
                        if (bean.getCode().equals("200") && bean.getData() instanceof String) {
                            // A new handler is built for every successful send, and the field's
                            // previous reference is dropped.
                            phoneCodehandler = new ChangePwdTimerHandler(tvChangePwdSendCode, 60);
                            phoneCodehandler.sendEmptyMessage(2);
                        } else {
                            ToastHelper.getInstance().displayToastLong("发送失败，请稍后重试");
                        }
                    }
                });

    }
}
