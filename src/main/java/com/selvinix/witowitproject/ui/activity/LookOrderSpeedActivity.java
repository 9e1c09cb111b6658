/*
 * Shows an order's study progress as four stage labels joined by dashes, with its order id and
 * teacher name, and lets the user confirm the progress or raise an objection with the server.
 * initViews reads the order bean from the launching intent into data, initDatas fills the text
 * views from it, and both buttons post the current progress through sendProcess. A success closes
 * the screen directly for a confirmation, or after a dialog for an objection.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

public class LookOrderSpeedActivity extends BaseActivity {

    /**
     * Filled by LookOrderSpeedActivity_ViewBinding when ButterKnife.bind runs; every id below is
     * looked up as a required view.
     */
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
    @BindView(R.id.tv_study_speed_label)
    TextView tvStudySpeedLabel;
    @BindView(R.id.tv_study_speed)
    TextView tvStudySpeed;
    @BindView(R.id.tv_study_speed_order_label)
    TextView tvStudySpeedOrderLabel;
    @BindView(R.id.tv_study_speed_order)
    TextView tvStudySpeedOrder;
    @BindView(R.id.tv_study_speed_name_label)
    TextView tvStudySpeedNameLabel;
    @BindView(R.id.tv_study_speed_name)
    TextView tvStudySpeedName;
    @BindView(R.id.tv_study_speed_mobile_label)
    TextView tvStudySpeedMobileLabel;
    @BindView(R.id.tv_study_speed_mobile)
    TextView tvStudySpeedMobile;
    @BindView(R.id.tv_study_speed_sure)
    TextView tvStudySpeedSure;
    @BindView(R.id.tv_study_speed_question)
    TextView tvStudySpeedQuestion;

    /**
     * Order passed in under the intent key "data"; initDatas and sendProcess both read it, so
     * initViews must have set it first.
     */
    private CheckOrderBean2 data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_speed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        //适配全面屏
        StatusBarUtil.setTransparentForImageView(this,null);
        StatusBarUtil.setViewTopPadding(this,R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);

        TitleBuilder titleBuilder = new TitleBuilder(this);
        // The back icon finishes with result code 0, the value of Activity.RESULT_CANCELED.
        titleBuilder.setLeftIco(R.mipmap.ic_back).setTitleText("查看进度并确认").setBack(1).setLeftIcoListening((v) -> {
            setResult(0);
            finish();
        });


        // getExtras() is expected to be present and to hold a CheckOrderBean2 under "data"; the
        // cast fails for any other type.
        data = (CheckOrderBean2) getIntent().getExtras().getSerializable("data");
        if (data.getSkillStudent() == null) {
            finish();
        }
    }

    @Override
    protected void initDatas() {
        // Order matters: index i stands for a teacherProcess value of i + 2, so 2 is the first
        // label and 5 the last.
        String[] times = new String[]{"已开始正课","超过1/2","超过2/3","结课"};

        // Two span objects are built once and handed to every append below.
        SpannableStringBuilder style = new SpannableStringBuilder();
        // 设置字体前景色
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF0093EE"));
        // 设置字体前景色
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#949494"));

        for (int i = 0; i <4; i++) {
            // Picks the blue span when the index matches teacherProcess minus 2 and the grey one
            // otherwise; for a process of 4 the test holds only at i = 2, and a value outside 2 to
            // 5 matches no index.
            if (data.getSkillStudent().getTeacherProcess() - 2 == i){
                style.append(times[i], foregroundColorSpan1,SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
            }else {
                style.append(times[i], foregroundColorSpan2,SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
            }

            // Dashes go between labels only, giving "A---B---C---D" with no trailing separator.
            if (i != 3 ){
                style.append("---");
            }

        }
        //进度
        tvStudySpeed.setText(style);
        //服务码
        tvStudySpeedOrder.setText(data.getOrderId());
        //服务人
        tvStudySpeedName.setText(data.getSkill().getTeacherName());

    }

    @Override
    protected void initListeners() {

        // Type 1 confirms the progress and type 2 raises an objection, matching the branches in
        // sendProcess.
        tvStudySpeedSure.setOnClickListener((v) -> {
            sendProcess(1);
        });

        tvStudySpeedQuestion.setOnClickListener((v) -> {
            sendProcess(2);
        });
    }

    /**
     * Sends the order goods id, the current teacherProcess and the type; the response counts as a
     * success only when its code is the string "200" and its data is true, and anything else goes
     * to onError.
     */
    private void sendProcess(int type) {
        OkGo.<String>get("https://app.example/hrjy-api/order/confirmProcess")
                .params("orderGoodsId", data.getSkillStudent().getOrderGoodsId())
                .params("process", data.getSkillStudent().getTeacherProcess())
                .params("type", type)
                .execute(new MyCallBack() {


                    @Override
                    public void onMySuccess(Response<String> response) {
                        // TypeToken keeps the generic BaseBean<Boolean> type so Gson can parse
                        // data as a Boolean.
                        Type type1 = new TypeToken<BaseBean<Boolean>>() {
                        }.getType();

                        BaseBean<Boolean> b = new Gson().fromJson(response.body(), type1);

                        if (b.getCode().equals("200") && b.getData()) {
                            // 1-同意;2-异议
                            if (type == 1) {
                                ToastHelper.getInstance().displayToastShort("提交成功", true);
                                finish();
                            } else if (type == 2) {
                                // The yes button dismisses the dialog and then finishes the
                                // activity, so the screen stays open until the user acknowledges.
                                alertMsgDialog = new AlertMsgDialog.Builder(mContext)
                                        .setTitle("提示")
                                        .setContent("异议反馈成功，请耐心等待")
                                        .setOnYesClickListener((v) -> {
                                            alertMsgDialog.dismiss();
                                            finish();
                                        }, "确认").create();
                                alertMsgDialog.show();
                            }
                        } else {
                            onError(response);
                        }
                    }
                });
    }


    /**
     * Held as a field so the yes-click lambda can reach the dialog, which a local could not do
     * from inside its own initializer.
     */
    private AlertMsgDialog alertMsgDialog;


}
