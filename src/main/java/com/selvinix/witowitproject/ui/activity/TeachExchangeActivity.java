/*
 * Screen where a user applies for a teacher exchange. initDatas covers the form with a loading
 * state and calls checkAuth. The form is revealed only when the server reports code "200" and data
 * true. If data is false, checkAuth shows an empty state with the server's message; any other code
 * shows an error state. The submit button runs postMessage, which validates the fields and posts
 * them as JSON along with the stored user's id. It closes the screen on success or when MyCallBack
 * routes the response to onGoLogin.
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
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeachExchangeActivity extends BaseActivity {
    @BindView(R.id.et_teach_exchange_account)
    EditText etTeachExchangeAccount;
    @BindView(R.id.et_teach_exchange_email)
    EditText etTeachExchangeEmail;
    @BindView(R.id.et_teach_exchange_user)
    EditText etTeachExchangeUser;
    /**
     * Only the first intended-person field is required; the second and third are sent even when
     * empty.
     */
    @BindView(R.id.et_teach_exchange_user1)
    EditText etTeachExchangeUser1;
    @BindView(R.id.et_teach_exchange_user2)
    EditText etTeachExchangeUser2;
    @BindView(R.id.et_teach_exchange_user3)
    EditText etTeachExchangeUser3;
    @BindView(R.id.ll_teach_exchange)
    LoadingLayout llTeachExchange;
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
    @BindView(R.id.tv_teach_exchange_submit)
    TextView tvTeachExchangeSubmit;


    @Override
    protected int getLayoutId() {

        return R.layout.activity_teach_exchange;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText("授业交流").setLeftIco(R.mipmap.ic_back).setBack(1)
                .setLeftIcoListening(v -> finish());

    }

    @Override
    protected void initDatas() {
        // The form stays covered by the loading state until checkAuth's reply decides whether it
        // is shown.
        llTeachExchange.showLoading();
        checkAuth();
    }

    private void checkAuth() {
        OkGo.<String>get("https://service.example/hrjy-api/communication/checkUserQualification").execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                // An anonymous TypeToken subclass keeps the generic type, so the data field is
                // parsed as a Boolean.
                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();
                BaseBean<Boolean> bean = new Gson().fromJson(response.body(), type);
                if (bean.getCode().equals("200")) {
                    if (bean.getData()) {
                        llTeachExchange.hide();
                    } else {
                        // The server's message is shown as the empty-state text, so an unqualified
                        // user sees the reason instead of the form.
                        llTeachExchange.showEmpty(bean.getMessage());
                    }
                } else {
                    // A code other than "200" leaves no form visible; the error state is shown
                    // with a null argument.
                    llTeachExchange.showError(null);
                }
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
        // Every field is trimmed, so whitespace-only entries count as empty in the checks below.
        String name = etTeachExchangeUser.getText().toString().trim();
        String account = etTeachExchangeAccount.getText().toString().trim();
        String user1 = etTeachExchangeUser1.getText().toString().trim();
        String user2 = etTeachExchangeUser2.getText().toString().trim();
        String user3 = etTeachExchangeUser3.getText().toString().trim();
        String email = etTeachExchangeEmail.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.getInstance().displayToastShort("请输入申请人");
            return;
        }
        if (TextUtils.isEmpty(account)) {
            ToastHelper.getInstance().displayToastShort("请输入申请人账号");
            return;
        }
        // At least one intended person is required; checks stop at the first failing field, so
        // only one toast appears per tap.
        if (TextUtils.isEmpty(user1)) {
            ToastHelper.getInstance().displayToastShort("至少填一个意向人");
            return;
        }
        if(!email.contains("@")||!email.contains(".")||email.endsWith("@")){ToastHelper.getInstance().displayToastShort("请输入正确邮箱");
            return;
        }
        JsonObject map = new JsonObject();
        map.addProperty("email", email);
        map.addProperty("name", name);
        map.addProperty("peerOne", user1);
        map.addProperty("peerTwo", user2);
        map.addProperty("peerThree", user3);
        // The applicant account entered by the user is sent under the key teacherId.
        map.addProperty("teacherId", account);
        // The user id comes from the user info kept by SPUtils, not from the form.
        map.addProperty("userId", SPUtils.getUserInfo().getId());
        OkGo.<String>post("https://service.example/hrjy-api/communication/insertTeacherCommunication").upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), map.toString())).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();
                BaseBean<Boolean> bean = new Gson().fromJson(response.body(), type);
                if (bean.getCode().equals("200")) {
                    if (bean.getData()) {
                        ToastHelper.getInstance().displayToastShort("申请成功", true);
                        finish();
                    } else {
                        // When the server answers "200" with data false, the form is replaced by
                        // the empty state carrying the server's message.
                        llTeachExchange.showEmpty(bean.getMessage());
                    }
                } else {
                    llTeachExchange.showError(null);
                }
            }

            // Only the submit request overrides this, so reaching the login branch during
            // submission closes the screen.
            @Override
            public void onGoLogin(Response<String> response) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout after the base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
