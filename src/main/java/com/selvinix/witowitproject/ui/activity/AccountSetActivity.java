/*
 * Account management screen that shows the saved user's code and username and sends taps to
 * password, phone and log-off screens or to logout. Logout reads the saved user first, then starts
 * an asynchronous chain that unregisters the push client and calls the server logout. Without
 * waiting for those requests, it clears the stored user, posts LOGIN_OUT on RxBus and restarts
 * MainActivity in a cleared task. ButterKnife binds the view fields in onCreate after the
 * superclass call.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

public class AccountSetActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.rl_account_number)
    RelativeLayout rlAccountNumber;
    @BindView(R.id.line_0)
    View line0;
    @BindView(R.id.label)
    TextView label;
    @BindView(R.id.tv_account_set_account_number)
    TextView tvAccountSetAccountNumber;
    @BindView(R.id.tv_account_set_name)
    TextView tvAccountSetName;
    @BindView(R.id.rl_account_set)
    RelativeLayout rlAccountSet;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.rl_account_set_change_phone)
    RelativeLayout rlAccountSetChangePhone;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.rl_account_set_change_pwd)
    RelativeLayout rlAccountSetChangePwd;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.iv_log_off_right)
    ImageView ivLogOffRight;
    @BindView(R.id.rl_account_set_log_off)
    RelativeLayout rlAccountSetLogOff;
    @BindView(R.id.tv_account_set_logout)
    TextView tvAccountSetLogout;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        new TitleBuilder(this)
                .setTitleText("账号管理")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1).setLeftIcoListening(v -> finish());
    }

    @Override
    protected void initDatas() {
        // tvAccountSetName gets the user code and tvAccountSetAccountNumber gets the username.
        UserBean userInfo = SPUtils.getUserInfo();
        tvAccountSetName.setText(userInfo.getUserCode());
        tvAccountSetAccountNumber.setText(userInfo.getUsername());
    }

    @Override
    protected void initListeners() {
        // All four clickable views use this activity as their listener, and onClick tells them
        // apart by id, so a new row needs both a registration here and a case in the switch.
        rlAccountSetChangePwd.setOnClickListener(this);
        rlAccountSetChangePhone.setOnClickListener(this);
        tvAccountSetLogout.setOnClickListener(this);
        rlAccountSetLogOff.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_set;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_account_set_logout:
                // The user is read before storage is cleared, because postRemove needs its token
                // for both requests and the saved user is gone after saveUserInfo("").
                UserBean userInfo = SPUtils.getUserInfo();
                postRemove(userInfo);
                // Saving an empty string replaces the stored user right away, while the requests
                // started just above are still in flight.
                SPUtils.saveUserInfo("");
                // Every subscriber on the bus receives a MsgBean whose code is LOGIN_OUT.
                RxBus.getIntanceBus().post(
                        new MsgBean()
                                .setCode(Constants.LOGIN_OUT));
                Intent intent = new Intent(mContext, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK finishes every activity in the current task,
                // this one included, and makes MainActivity the new root, so Back cannot return to
                // the account screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                break;
            case R.id.rl_account_set_change_pwd:
                toActivity(ChangePwdActivity.class);
                break;
            case R.id.rl_account_set_change_phone:
                toActivity(ChangePhoneActivity.class);
                break;
            case R.id.rl_account_set_log_off:
                toActivity(LogOffActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Sends two chained GET requests that both carry the user's token header: removePushClient
     * with the client id first, then logout from inside its success callback. Both run
     * asynchronously and their responses are ignored. If onMySuccess is never called for the first
     * request, logout is not sent.
     */
    private void postRemove(UserBean userInfo) {

        String push_id = SPUtils.getString("jg_push_id", "");
        // Uses the id stored under "jg_push_id" when there is one; with the default "" it falls
        // back to JPushInterface.getRegistrationID(mContext).
        String clientId = TextUtils.isEmpty(push_id) ? JPushInterface.getRegistrationID(mContext) : push_id;

        // Unregister the push client first, then log out on the server
        OkGo.<String>get("https://portal.example/hrjy-api/account/removePushClient")
                .headers("token", userInfo.getToken())
                .params("clientId", clientId)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The callbacks keep a reference to userInfo, so the token is still
                        // available after the stored user has been cleared.
                        OkGo.<String>get("https://portal.example/hrjy-api/account/logout").headers("token", userInfo.getToken()).execute(new MyCallBack() {
                            @Override
                            public void onMySuccess(Response<String> response) {
                            }
                        });
                    }
                });
    }
}
