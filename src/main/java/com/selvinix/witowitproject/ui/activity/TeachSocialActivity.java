/*
 * Shows an application form only to users the server approves, then submits it. initDatas puts the
 * LoadingLayout into its loading state and calls checkAuth, whose reply either hides the overlay
 * to reveal the form, shows the server's message as an empty state, or shows an error; a login
 * redirect closes the screen. The submit button runs postMessage, which validates the inputs,
 * posts them as JSON and, on success, closes the screen. Both requests parse the same BaseBean of
 * Boolean shape and treat only code "200" as a normal reply.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeachSocialActivity extends BaseActivity {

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
    @BindView(R.id.et_teach_social_user)
    EditText etTeachSocialUser;
    @BindView(R.id.et_teach_social_account)
    EditText etTeachSocialAccount;
    @BindView(R.id.et_teach_social_city1)
    EditText etTeachSocialCity1;
    @BindView(R.id.et_teach_social_city2)
    EditText etTeachSocialCity2;
    @BindView(R.id.et_teach_exchange_email)
    EditText etTeachExchangeEmail;
    @BindView(R.id.tv_teach_exchange_submit)
    TextView tvTeachExchangeSubmit;
    /**
     * Overlay over the form whose state (loading, hidden, empty or error) is driven by both server
     * calls.
     */
    @BindView(R.id.ll_teach_social)
    LoadingLayout llTeachSocial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_social;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        new TitleBuilder(this)
                .setTitleText("学员交友")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
    }

    @Override
    protected void initDatas() {
        // Loading is shown first; only a qualified reply in checkAuth hides it.
        llTeachSocial.showLoading();
        checkAuth();
    }

    private void checkAuth() {
        OkGo.<String>get("https://api-host.example/hrjy-api/communication/checkUserQualification")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                        // Code "200" with true data hides the overlay; 200 with false data shows
                        // the server message as the empty state; any other code shows a generic
                        // error with no message.
                        if (baseBean.getCode().equals("200")) {
                            if (baseBean.getData()) {
                                llTeachSocial.hide();
                            } else {
                                llTeachSocial.showEmpty(baseBean.getMessage());
                            }
                        } else {
                            llTeachSocial.showError(null);
                        }
                    }

                    // When the callback reports that login is needed, this screen simply closes.
                    @Override
                    public void onGoLogin(Response<String> response) {
                        finish();
                    }
                });
    }

    @Override
    protected void initListeners() {
        tvTeachExchangeSubmit.setOnClickListener(v -> {
            postMessage();
        });
    }

    private void postMessage() {
        String name = etTeachSocialUser.getText().toString().trim();
        String account = etTeachSocialAccount.getText().toString().trim();
        String city1 = etTeachSocialCity1.getText().toString().trim();
        String city2 = etTeachSocialCity2.getText().toString().trim();
        String email = etTeachExchangeEmail.getText().toString().trim();
        // Name, then account, then email are checked in that order and the first failure stops
        // submission; the two city fields are not checked and are sent even when empty.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.getInstance().displayToastShort("请输入申请人");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastHelper.getInstance().displayToastShort("请输入申请人账号");
            return;
        }
        if (email.contains("@") && email.contains(".") && !email.endsWith("@")) {

        } else {
            ToastHelper.getInstance().displayToastShort("请输入正确邮箱");
            return;
        }
        // Keys are the server's field names: userName, userCode, firstAddress and secondAddress
        // carry the name, account and two cities.
        JsonObject paramsJson = new JsonObject();
        paramsJson.addProperty("email", email);
        paramsJson.addProperty("userName", name);
        paramsJson.addProperty("firstAddress", city1);
        paramsJson.addProperty("secondAddress", city2);
        paramsJson.addProperty("userCode", account);
        PostRequest<String> request = OkGo.<String>post("https://api-host.example/hrjy-api/communication/addStudentCommunication")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toString()));
        request.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();
                BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                // A false result leaves the screen open and switches the overlay to its empty
                // state with the server's message; a non-200 code switches it to the error state.
                if (baseBean.getCode().equals("200")) {
                    if (baseBean.getData()) {
                        ToastHelper.getInstance().displayToastShort("申请成功", true);
                        finish();
                    } else {
                        llTeachSocial.showEmpty(baseBean.getMessage());
                    }
                } else {
                    llTeachSocial.showError(null);
                }
            }
        });
    }
}
