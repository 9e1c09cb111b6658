/*
 * Lets a user file a report about an order: a free-text reason plus a contact value, sent as JSON
 * to a comment endpoint. initViews sets up the status bar and title bar and reads orderId and
 * skillId from the launching intent; initListeners hooks the submit button, which validates both
 * fields and calls sendResport. On a confirmed success the screen shows a toast and closes; any
 * other reply goes to the callback's error path.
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
import com.selvinix.witowitproject.ui.adapter.PicSelectAdapter;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeachReportActivity extends BaseActivity {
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
    @BindView(R.id.et_teach_report_reason)
    FilterEditText etTeachReportReason;
    @BindView(R.id.et_teach_report_qq)
    EditText etTeachReportQq;
    @BindView(R.id.tv_teach_report_submit)
    TextView tvTeachReportSubmit;

    private PicSelectAdapter reportPhotoAdapter;

    /**
     * Both come from the intent extras in initViews and are echoed unchanged in every submission;
     * skillId is 0 if the extra is absent, as Bundle.getInt defaults.
     */
    private String orderId;
    private int skillId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields to their views in this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teach_report;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // Left icon closes the screen; right icon opens the help-service screen without closing
        // this one.
        new TitleBuilder(this)
                .setTitleText("举报")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish())
                .setRightIco(R.mipmap.ic_kefu_2)
                .setRightIcoListening(v -> {
                    toActivity(HelpServiceActivity.class);
                });
        Bundle extras = getIntent().getExtras();
        orderId = extras.getString("orderId");
        skillId = extras.getInt("skillId");
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initListeners() {
        tvTeachReportSubmit.setOnClickListener(view -> {
            // Trimming means whitespace-only input counts as empty; the reason is checked first,
            // so only the first missing field produces a toast and nothing is sent.
            String reason = etTeachReportReason.getText().toString().trim();
            String qq = etTeachReportQq.getText().toString().trim();
            if (TextUtils.isEmpty(reason)) {
                ToastHelper.getInstance().displayToastShort("请填写内容");
                return;
            }
            if (TextUtils.isEmpty(qq)) {
                ToastHelper.getInstance().displayToastShort("请填写您的联系方式");
                return;
            }
            sendResport(reason, qq);
        });
    }

    /**
     * Joins reason and contact into one content string: reason "late" and contact "12345" give
     * "late", a newline, the contact label, then "12345". The type value is a fixed 2, and the
     * body is posted as a UTF-8 JSON string.
     */
    private void sendResport(String reason, String qq) {
        String content = reason + "\n" + "联系方式:" + qq;
        JsonObject paramsJson = new JsonObject();
        paramsJson.addProperty("type", 2 );
        paramsJson.addProperty("orderId", orderId);
        paramsJson.addProperty("skillId", skillId);
        paramsJson.addProperty("content", content);
        PostRequest<String> request = OkGo.<String>post("https://api-host.example/hrjy-api/comment/addComment")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsJson.toString()));
        request.execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                // Parses the body as a BaseBean wrapping a Boolean; the TypeToken keeps the
                // generic Boolean type that a plain class literal would lose.
                Type type = new TypeToken<BaseBean<Boolean>>() {
                }.getType();
                BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                // Success needs both code "200" and data true; a 200 with false data is treated
                // the same as a non-200 reply and passed to onError.
                if (baseBean.getCode().equals("200")) {
                    if (baseBean.getData()) {
                        ToastHelper.getInstance().displayToastShort("提交成功", true);
                        finish();
                    } else {
                        onError(response);
                    }
                } else {
                    onError(response);
                }
            }
        });
    }
}
