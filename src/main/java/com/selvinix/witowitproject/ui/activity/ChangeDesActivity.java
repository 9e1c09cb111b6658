/*
 * Edits the user's personal description. initDatas fills the input from the user cached by
 * SPUtils. The title bar's right text triggers postChange, which posts the trimmed text as JSON to
 * the account update endpoint. On code "200" it writes the new description into the cached user,
 * saves it, shows a toast, posts a MsgBean with Constants.LOGIN_SUCCESS on RxBus and closes the
 * screen. Other codes go to onError, which dismisses the wait dialog.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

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
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChangeDesActivity extends BaseActivity {

    @BindView(R.id.et_description)
    FilterEditText etDescription;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("个性签名")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> {
                    finish();
                })
                .setRightText("保存")
                .setRightTextListener(view -> {
                    postChange();
                });
    }

    @Override
    protected void initDatas() {
        // Reads the locally cached user, not the server, so the field shows whatever was last
        // saved on the device.
        UserBean user = SPUtils.getUserInfo();
        etDescription.setText(user.getDescription());
    }

    private void postChange() {
        String description = etDescription.getText().toString().trim();
        // Blank input returns silently, with no toast and no request.
        if (TextUtils.isEmpty(description)) {
            return;
        }
        OkGo.<String>post("https://app.example/hrjy-api/account/updateAccountInfo")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), getJsonObj(description).toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<UserBean>>() {
                        }.getType();
                        BaseBean<UserBean> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200")) {
                            dismissWaitProgressDialog();
                            // Changes only the description of the stored user and writes the whole
                            // object back, so the other cached fields keep their values.
                            UserBean user = SPUtils.getUserInfo();
                            user.setDescription(description);
                            SPUtils.saveUserInfo(user);
                            ToastHelper.getInstance().displayToastShort("保存成功");
                            // The message is posted after saving, so subscribers that read SPUtils
                            // when it arrives see the new description.
                            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_SUCCESS));
                            finish();
                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissWaitProgressDialog();
                    }
                });
    }

    private JsonObject getJsonObj(String description) {
        JsonObject json = new JsonObject();
        json.addProperty("description", description);
        return json;
    }

    /**
     * Left empty because the only action, saving, is wired through the title builder in initViews.
     */
    @Override
    protected void initListeners() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_des;
    }

    /**
     * ButterKnife.bind(this) needs the content view already set, so it runs after super.onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
