/*
 * Shows a learner's name and mobile, either prefilled from a LearnerListBean passed in the intent
 * or empty for a new entry. For a new entry it posts the typed values, together with the skillId
 * from the intent, to the add-learner endpoint. On a response whose code is "200" it returns
 * RESULT_OK to the caller and closes. Whether data was passed decides both the title and whether
 * the next button is shown.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.LearnBean;
import com.selvinix.witowitproject.bean.LearnerAddBean;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*添加学习者*/
public class LearnerAdd2Activity extends BaseActivity {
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
    @BindView(R.id.tv_item_learner_study_name_label)
    TextView tvItemLearnerStudyNameLabel;
    @BindView(R.id.et_item_learner_study_name)
    NoEmojiEditText etItemLearnerStudyName;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.tv_item_learner_study_contact_label)
    TextView tvItemLearnerStudyContactLabel;
    @BindView(R.id.et_item_learner_study_contact)
    NoEmojiEditText etItemLearnerStudyContact;
    @BindView(R.id.cl_1)
    ConstraintLayout cl1;
    @BindView(R.id.tv_item_learner_study_next)
    TextView tvItemLearnerStudyNext;

    /**
     * Holds the learner passed in under the key data. When none is passed, initViews replaces it
     * with an empty bean, so it is non-null after that point.
     */
    private LearnBean.LearnerListBean data;
    private TitleBuilder titleBuilder;
    /**
     * Taken from the skillId extra; Bundle.getInt yields 0 when the key is missing, and that 0 is
     * sent as it is.
     */
    private int skillId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_learner_add_2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // getExtras is used directly, so the activity has to be started with an extras bundle even
        // when no learner is passed.
        Bundle extras = getIntent().getExtras();
        data = (LearnBean.LearnerListBean) extras.getSerializable("data");
        skillId = extras.getInt("skillId");
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        titleBuilder = new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        // With an existing learner the two inputs are only filled in and the next button is
        // hidden, so this path never posts. Without one, the button is shown and the add title is
        // used.
        if (data != null) {
            etItemLearnerStudyName.setText(data.getName());
            etItemLearnerStudyContact.setText(data.getMobile());
            titleBuilder.setTitleText("学习者");
            tvItemLearnerStudyNext.setVisibility(View.GONE);

        } else {
            data = new LearnBean.LearnerListBean();
            tvItemLearnerStudyNext.setVisibility(View.VISIBLE);
            titleBuilder.setTitleText("添加学习者");
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        // The listener is attached in both cases, but it can only fire when the button is visible,
        // which is the add case.
        tvItemLearnerStudyNext.setOnClickListener(v -> postAdd());
    }

    /**
     * Trims both inputs and checks them in order: name not empty, mobile not empty, mobile exactly
     * 11 characters. The first check that fails shows a toast and returns. Only the length is
     * tested, so " 13800138000 " passes after trimming, and so does "1380013800a".
     */
    private void postAdd() {
        List<LearnBean.LearnerListBean>learnerList = new ArrayList<>();
        String name = etItemLearnerStudyName.getText().toString().trim();
        String contact = etItemLearnerStudyContact.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.getInstance().displayToastShort("请输入学生姓名");
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            ToastHelper.getInstance().displayToastShort("请输入手机号码");
            return;
        }
        if (contact.length() != 11) {
            ToastHelper.getInstance().displayToastShort("请输入正确的手机号码");
            return;
        }
        // Builds a fresh bean from the trimmed text rather than reusing data, and puts it in a
        // one-element list so learnerList goes out as a JSON array holding one learner object,
        // next to skillId.
        LearnBean.LearnerListBean learnerListBean = new LearnBean.LearnerListBean();
        learnerListBean.setName(name);
        learnerListBean.setMobile(contact);
        learnerList.add(learnerListBean);
        JsonObject jsonObject = new JsonObject();
        JsonElement tree = new Gson().toJsonTree(learnerList);
        jsonObject.add("learnerList", tree);
        jsonObject.addProperty("skillId", skillId);
        OkGo.<String>post("https://service.example/hrjy-api/learner/addLearner")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the full generic type, so Gson
                        // can parse the data field as a LearnerAddBean inside BaseBean.
                        Type type = new TypeToken<BaseBean<LearnerAddBean>>() {
                        }.getType();
                        BaseBean<LearnerAddBean> baseBean = new Gson().fromJson(response.body(), type);
                        // Any other code leaves the screen open with no message; only the code is
                        // read, not the parsed data.
                        if (baseBean.getCode().equals("200")) {
                            // RESULT_OK tells the starting screen that a learner was added before
                            // this one closes.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    private void postDelete() {
        OkGo.<String>delete("https://service.example/hrjy-api/learner/" + data.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();
                        BaseBean<Boolean> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200") && baseBean.getData()) {
                            ToastHelper.getInstance().displayToastShort("删除成功", true);
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
