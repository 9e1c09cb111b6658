/*
 * Lets the user apply for a new skill name. On start, getBindData shows the loading state and
 * fetches the teacher's name and mobile number. On a "200" code it fills two text views; otherwise
 * it shows an error with retry. The submit view calls postSave, which checks the typed name, sends
 * it as a path segment, and closes the screen with a success toast only when the server answers
 * code "200" with data true.
 */
package com.selvinix.witowitproject.ui.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

public class CategoryTypeApplyActivity extends BaseActivity {

    @BindView(R.id.ll_cate_apply)
    LoadingLayout llCateApply;
    @BindView(R.id.tv_cate_apply_name)
    TextView tvCateUserName;
    @BindView(R.id.tv_cate_apply_phone)
    TextView tvCateUserPhone;
    @BindView(R.id.et_cate_apply_name)
    EditText etCateName;
    @BindView(R.id.tv_cate_apply_submit)
    TextView tvCateSubmit;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("新增申请")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> {
                    finish();
                });
    }

    @Override
    protected void initDatas() {
        getBindData();
    }

    private void getBindData() {
        llCateApply.showLoading();
        // The path ends with a fixed 1, and the response's data object is read for the keys
        // teacherName and mobile.
        OkGo.<String>get("https://app.example/hrjy-api/teacherProviders/getTeacherNameAndUserPhone/1")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<JsonObject>>() {
                        }.getType();
                        BaseBean<JsonObject> baseBean = new Gson().fromJson(response.body(), type);
                        // Any code other than "200" goes to onError, so the page shows the error
                        // state with its retry action instead of staying on the loading indicator.
                        if (baseBean.getCode().equals("200")) {
                            llCateApply.hide();
                            tvCateUserName.setText(baseBean.getData().get("teacherName").getAsString());
                            tvCateUserPhone.setText(baseBean.getData().get("mobile").getAsString());
                        } else {
                            // Calling onError directly reuses the failure path, including
                            // MyCallBack's handling in super.onError.
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        llCateApply.showError(null);
                    }
                });
    }

    @Override
    protected void initListeners() {
        llCateApply.setRetryListener(() -> {
            getBindData();
        });
        tvCateSubmit.setOnClickListener(v -> {
            postSave();
        });
    }

    private void postSave() {
        // Because of trim(), input made only of spaces counts as empty and is rejected with a
        // toast before any request is sent.
        String name = etCateName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.getInstance().displayToastShort("请输入技能名称");
            return;
        }
        // the skill name is a path segment, so characters like '/', '?' or '#' must be escaped
        OkGo.<String>get("https://app.example/hrjy-api/skills/noTypeSkill/" + Uri.encode(name))
                .execute(new MyCallBack() {
                    // Only code "200" with data true counts as success. Any other answer leaves
                    // the screen open with no message from this callback, since onError is not
                    // overridden here.
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200") && baseBean.getData()) {
                            ToastHelper.getInstance().displayToastShort("提交成功", true);
                            finish();
                        }
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_type_apply;
    }
}
