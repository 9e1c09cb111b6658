/*
 * Shows the profile of one teaching provider, fetched by the id passed in the launching intent.
 * initViews reads the id from the extras. initDatas then requests the record, parses it with Gson
 * into BaseBean<StoreDetailBean>, keeps it in data, and fills the labels, switching their wording
 * and the license link by teacher type. The LoadingLayout covers the content while the request is
 * pending and when it fails, and its retry hook repeats the request. The license click reads the
 * stored record, which is set only when a response carries code "200".
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.view.View;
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
import com.selvinix.witowitproject.bean.StoreDetailBean;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;

public class TeacherIntroActivity extends BaseActivity {
    /**
     * Record id appended to the request path; it stays 0 when the intent has no extras or no "id"
     * key, and initDatas also sends 0 if it runs before initViews.
     */
    private int id;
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
    @BindView(R.id.tv_teacher_type_name_title)
    TextView tvTeacherTypeNameTitle;
    @BindView(R.id.tv_teacher_type_name)
    TextView tvTeacherTypeName;
    @BindView(R.id.tv_teacher_type_account)
    TextView tvTeacherTypeAccount;
    @BindView(R.id.tv_teacher_type_intro_title)
    TextView tvTeacherTypeIntroTitle;
    @BindView(R.id.tv_teacher_type_intro)
    TextView tvTeacherTypeIntro;
    @BindView(R.id.ll_teacher_intro)
    LoadingLayout llTeacherIntro;
    @BindView(R.id.tv_teacher_type_license)
    TextView tvTeacherTypeLicense;
    /**
     * Last record loaded with code "200"; the license click handler reads it later, and nothing
     * else assigns it.
     */
    private StoreDetailBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field by searching the window's decor view; each id must exist
        // there with the declared class or binding throws.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_intro;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText("授业者介绍")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1).setLeftIcoListening((v) -> {
            finish();
        });
        // getExtras returns null when the intent carries no extras, hence the check; a present
        // bundle without "id" also yields the default 0.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            this.id = bundle.getInt("id", 0);
        }
    }


    @Override
    protected void initDatas() {
        // Loading goes up before the request so the empty labels stay covered until the callback
        // picks content or error.
        llTeacherIntro.showLoading();
        OkGo.<String>get("https://school.example/hrjy-api/skills/store/" + this.id)
                .execute(new MyCallBack(){
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // The anonymous TypeToken subclass keeps the generic argument, so Gson
                        // builds BaseBean<StoreDetailBean> and not a raw map.
                        Type type = new TypeToken<BaseBean<StoreDetailBean>>() {
                        }.getType();
                         BaseBean<StoreDetailBean> bean = new Gson().fromJson(response.body(), type);
                         // Success is decided by the body's code field as the string "200", not by
                         // the HTTP status; any other code shows the error view even when the
                         // request itself completed.
                         if (bean.getCode().equals("200")) {
                             data = bean.getData();
                             llTeacherIntro.hide();
                             // Default name; teacherType 1 and 2 overwrite it below, so for
                             // example teacherType 3 keeps getName along with whatever labels and
                             // license visibility the layout already had.
                             tvTeacherTypeName.setText(data.getName());
                             // Type 1 hides the license link and shows the teacher name; type 2
                             // shows the link and uses the mechanism name, each with its own pair
                             // of label texts.
                             if (data.getTeacherType() == 1) {
                                 tvTeacherTypeNameTitle.setText("授业者名称");
                                 tvTeacherTypeIntroTitle.setText("授业者自我介绍");
                                 tvTeacherTypeName.setText(data.getTeacherName());
                                 tvTeacherTypeLicense.setVisibility(View.GONE);
                             } else if (data.getTeacherType() == 2) {
                                 tvTeacherTypeLicense.setVisibility(View.VISIBLE);
                                 tvTeacherTypeNameTitle.setText("机构名称");
                                 tvTeacherTypeIntroTitle.setText("机构介绍");
                                 tvTeacherTypeName.setText(data.getMechanismName());
                             }
                             tvTeacherTypeIntro.setText(data.getDescription());
                             // String.valueOf turns the user code into text, so 10086 shows as
                             // "10086"; an int passed straight to setText would be taken as a
                             // string resource id.
                             tvTeacherTypeAccount.setText(String.valueOf(data.getUserCode()));
                         } else {
                             llTeacherIntro.showError(null);
                         }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // MyCallBack's own error handling runs first, then the layout switches to
                        // its error view.
                        super.onError(response);
                        llTeacherIntro.showError(null);
                    }
                });

    }

    @Override
    protected void initListeners() {
        // Retry re-runs initDatas with the same id, which shows loading again and sends a fresh
        // request.
        llTeacherIntro.setRetryListener(()->{
            initDatas();
        });
        tvTeacherTypeLicense.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The license reference goes under key "img" to LicenceDetailActivity; it comes from
            // data, which only a successful load fills.
            bundle.putString("img", this.data.getLicense());
            toActivity(LicenceDetailActivity.class, bundle);
        });
    }
}
