/*
 * Changes the account's mobile number in two requests. The send-code button checks the typed
 * number and asks the server to send a message with sendType 7 to it; on success it hands the
 * send-code view to a ChangePwdTimerHandler. The save button calls bindPhone, which checks the
 * number and code again and sends them together with the stored user's current mobile. The screen
 * closes only when the reply code is "200" and its data is true.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.util.ChangePwdTimerHandler;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

/**
 * 更换手机界面
 */
public class ChangePhoneActivity extends BaseActivity {


    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tv_change_phone_label)
    TextView tvChangePhoneLabel;
    @BindView(R.id.et_change_phone)
    EditText etChangePhone;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.tv_change_phone_code_label)
    TextView tvChangePhoneCodeLabel;
    @BindView(R.id.et_change_phone_code)
    EditText etChangePhoneCode;
    @BindView(R.id.tv_change_phone_send_code)
    TextView tvChangePhoneSendCode;
    @BindView(R.id.tv_change_phone_save)
    TextView tvChangePhoneSave;
    /**
     * This is null until the first successful code request and is replaced by a new handler after
     * each one.
     */
    private ChangePwdTimerHandler phoneCodehandler;


    @Override
    protected void initViews() {
        //毛玻璃设置
        //更改状态栏颜色
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        new TitleBuilder(this)
                .setTitleText("修改手机号")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        tvChangePhoneSendCode.setOnClickListener(view -> {
            String trim = etChangePhone.getText().toString().trim();
            if(TextUtils.isEmpty(trim)){
                ToastHelper.getInstance().displayToastShort("手机号不能为空");
                return;
            }
            // Only the character count is checked, so any 11 characters pass; for example, 10
            // digits shows the format toast and sends nothing.
            if(trim.length()!=11){
                ToastHelper.getInstance().displayToastShort("请输入正确的手机号");
                return;
            }
            sendChangePhoneCode(trim);
        });

        // The save listener does no checks itself; bindPhone does them all.
        tvChangePhoneSave.setOnClickListener(view -> {
            bindPhone();
        });
    }

    private void bindPhone() {
        // The old number comes from the locally stored user info, not from the form.
        UserBean user = SPUtils.getUserInfo();
        String newPhone = etChangePhone.getText().toString().trim();
        String code = etChangePhoneCode.getText().toString().trim();

        // Repeats the send-code checks because the save button can be tapped without a code ever
        // being requested.
        if(TextUtils.isEmpty(newPhone)){
            ToastHelper.getInstance().displayToastShort("手机号不能为空");
            return;
        }
        if(newPhone.length()!=11){
            ToastHelper.getInstance().displayToastShort("请输入正确的手机号");
            return;
        }

        if(TextUtils.isEmpty(code)){
            ToastHelper.getInstance().displayToastShort("验证码不能为空");
            return;
        }

        // Sent as query parameters of a GET: the code, the new number and the old one.
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://api.example/hrjy-api/account/bindMobile")
                .params("code", code)
                .params("mobile", newPhone)
                .params("oldMobile", user.getMobile());

        stringGetRequest.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();
                BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                // The && stops at a non-"200" code before data is read; both that case and a false
                // result go to onError.
                if(baseBean.getCode().equals("200") && baseBean.getData()){
                    ToastHelper.getInstance().displayToastShort("修改成功",true);
                    ChangePhoneActivity.this.finish();
                }else {
                    onError(response);
                }
            }
        });

    }

    private void sendChangePhoneCode(String trim) {
        SPUtils.getUserInfo();
        GetRequest<String> stringGetRequest = OkGo.<String>get("https://api.example/hrjy-api/account/sendMessage")
                .params("mobile", trim)
                .params("sendType", 7);
        stringGetRequest.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                //数据解析
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                //判断
                if (bean.getCode().equals("200") && bean.getData() instanceof String) {
                    // The handler is created only after the server accepts the request, so a
                    // failed send leaves the send-code view untouched.
                    phoneCodehandler = new ChangePwdTimerHandler(tvChangePhoneSendCode, 60);
                    phoneCodehandler.sendEmptyMessage(2);
                } else {
                    ToastHelper.getInstance().displayToastLong("发送失败，请稍后重试");
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding follows super.onCreate, so the @BindView fields are null before this line.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }
}
