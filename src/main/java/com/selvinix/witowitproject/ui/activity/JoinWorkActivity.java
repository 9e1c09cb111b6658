/*
 * Shows a partner application form with two alternate panels, ll_2c and ll_2b, which the right
 * title icon switches between. On submit it posts the typed values as a JSON body to an apply
 * endpoint. All eight input fields, from both panels, are read together whichever panel is
 * showing. Success and failure each end only in a toast.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class JoinWorkActivity extends BaseActivity
{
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
    /**
     * City, name and mobile inputs that are sent as personalCity, personalName and personalMobile.
     */
    @BindView(R.id.et_join_work_city)
    EditText etJoinWorkCity;
    @BindView(R.id.et_join_work_name)
    EditText etJoinWorkName;
    @BindView(R.id.et_join_work_mobile)
    EditText etJoinWorkMobile;
    @BindView(R.id.et_join_work_other)
    TextView etJoinWorkOther;
    /**
     * Read on submit and sent as companyCity, companyName, name, mobile and emergentMobile
     * respectively.
     */
    @BindView(R.id.et_join_work_city_1)
    EditText etJoinWorkCity1;
    @BindView(R.id.et_join_work_company_name)
    EditText etJoinWorkCompanyName;
    @BindView(R.id.et_join_work_ceo)
    EditText etJoinWorkCeo;
    @BindView(R.id.et_join_work_ceo_mobile)
    EditText etJoinWorkCeoMobile;
    @BindView(R.id.et_join_work_jinji)
    EditText etJoinWorkJinji;
    @BindView(R.id.et_join_work_other1)
    TextView etJoinWorkOther1;
    @BindView(R.id.cb_service_apply_protocol)
    CheckBox cbServiceApplyProtocol;
    @BindView(R.id.ll_join_work_protocol)
    LinearLayout llJoinWorkProtocol;
    @BindView(R.id.tv_join_work_submit)
    TextView tvJoinWorkSubmit;
    @BindView(R.id.ll_join_work)
    LoadingLayout llJoinWork;
    @BindView(R.id.tv_join_work_url)
    TextView tv_join_work_url;
    @BindView(R.id.ll_2b)
    LinearLayout ll_2b;
    @BindView(R.id.ll_2c)
    LinearLayout ll_2c;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_join_work;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews()
    {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        titleLeftIco.setImageResource(R.mipmap.ic_back);
        titleText.setText("合作商申请");
        titleRightIco.setImageResource(R.mipmap.ic_work_2b);
        // Flips which panel is visible and swaps the icon with it: showing ll_2b sets ic_work_2c,
        // and showing ll_2c sets ic_work_2b, matching the icon set above. Any state of ll_2c other
        // than VISIBLE, INVISIBLE included, counts as the ll_2b side, so that tap shows ll_2c.
        titleRightIco.setOnClickListener(v -> {
            if (ll_2c.getVisibility() == View.VISIBLE) {
                ll_2c.setVisibility(View.GONE);
                ll_2b.setVisibility(View.VISIBLE);
                titleRightIco.setImageResource(R.mipmap.ic_work_2c);
            } else {
                ll_2c.setVisibility(View.VISIBLE);
                ll_2b.setVisibility(View.GONE);
                titleRightIco.setImageResource(R.mipmap.ic_work_2b);
            }
        });
    }

    /**
     * Nothing is loaded before the form appears, so this hook stays empty.
     */
    @Override
    protected void initDatas()
    {

    }

    @Override
    protected void initListeners()
    {
        // Opens WebActivity with the page address passed in the bundle under the key url.
        tv_join_work_url.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url","https://www.service.example/cooperate.html");
            toActivity(WebActivity.class,bundle);
        });
        // Submit calls postSave with whatever the fields hold at that moment.
        tvJoinWorkSubmit.setOnClickListener(v -> postSave());
        titleLeftIco.setOnClickListener(v -> finish());
    }

    /**
     * Copies the eight EditText values as raw, untrimmed strings into a flat JSON object and posts
     * it. An empty field is sent as an empty-string property rather than left out, e.g.
     * {"personalCity":"","personalName":"Li",...}.
     */
    private void postSave()
    {
        String etJoinWork1 = etJoinWorkCity.getText().toString();
        String etJoinWork2 = etJoinWorkName.getText().toString();
        String etJoinWork3 = etJoinWorkMobile.getText().toString();
        String etJoinWork4 = etJoinWorkCity1.getText().toString();
        String etJoinWork5 = etJoinWorkCompanyName.getText().toString();
        String etJoinWork6 = etJoinWorkCeo.getText().toString();
        String etJoinWork7 = etJoinWorkCeoMobile.getText().toString();
        String etJoinWork8 = etJoinWorkJinji.getText().toString();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("personalCity",etJoinWork1);
        jsonObject.addProperty("personalName",etJoinWork2);
        jsonObject.addProperty("personalMobile",etJoinWork3);
        jsonObject.addProperty("companyCity",etJoinWork4);
        jsonObject.addProperty("companyName",etJoinWork5);
        jsonObject.addProperty("name",etJoinWork6);
        jsonObject.addProperty("mobile",etJoinWork7);
        jsonObject.addProperty("emergentMobile",etJoinWork8);
        // The JSON text is set as the whole request body with a UTF-8 JSON media type, so the
        // server receives JSON rather than form parameters.
        OkGo.<String>post("https://service.example/hrjy-api/partner/apply")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString()))
                .execute(new MyCallBack()
                {
                    @Override
                    public void onMySuccess(Response<String> response)
                    {
                        // After success the activity stays open and the fields keep their values;
                        // only this toast appears.
                        ToastHelper.getInstance().displayToastShort("提交成功",true);
                    }

                    @Override
                    public void onError(Response<String> response)
                    {
                        // Runs the MyCallBack error handling first, then shows this screen's own
                        // toast.
                        super.onError(response);
                        ToastHelper.getInstance().displayToastShort("请求失败，请稍后重试");
                    }
                });
    }
}
