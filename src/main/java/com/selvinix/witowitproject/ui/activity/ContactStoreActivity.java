/*
 * Loads one store's details by the id in the intent extras and fills the page with them. A
 * LoadingLayout shows loading first, then hides when the response code is "200", or shows an error
 * on any other code or on a failed request; retry runs the whole load again. Teacher type 1 hides
 * the licence row and type 2 shows it, and tapping the licence image opens LicenceDetailActivity
 * with the loaded licence. The contact row is hidden when the type extra is 0 or absent; otherwise
 * tapping it dials the number shown in the contact text.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>联系门店页</p>
 */
public class ContactStoreActivity extends BaseActivity {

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
    @BindView(R.id.tv_contact_store_name)
    TextView tvContactStoreName;
    @BindView(R.id.tv_contact_store_teacher_title)
    TextView tvContactStoreTeacherTitle;
    @BindView(R.id.tv_contact_store_teacher)
    TextView tvContactStoreTeacher;
    @BindView(R.id.tv_contact_store_account)
    TextView tvContactStoreAccount;
    @BindView(R.id.tv_contact_store_location)
    TextView tvContactStoreLocation;
    @BindView(R.id.ll_contact_store)
    LoadingLayout llContactStore;
    @BindView(R.id.tv_teacher_type_name_title)
    TextView tvTeacherTypeNameTitle;
    @BindView(R.id.tv_teacher_type_license)
    ImageView tvTeacherTypeLicense;
    @BindView(R.id.ll_yingye)
    LinearLayout llYingye;
    @BindView(R.id.tv_contact_store_contact_type)
    TextView tvContactStoreContactType;
    @BindView(R.id.ll_contact)
    LinearLayout llContact;

    /**
     * Set only by a successful load; the licence click reads it.
     */
    private StoreDetailBean data;
    // 店铺id
    private int id;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_store;
    }

    @Override
    protected void initViews() {
        // 状态栏工具类
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // 自定义标题工具类
        new TitleBuilder(this)
                .setTitleText("店铺详情")// 标题文本
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish())
        ;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Defaults to 0 when absent, and the request then goes to the store path ending in /0.
            id = bundle.getInt("id", 0);
            int type = bundle.getInt("type", 0);
            // An absent type also reads as 0 and hides the contact row.
            if (type==0) {
                llContact.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void initDatas() {
        llContactStore.showLoading();

        OkGo.<String>get("https://app.example/hrjy-api/skills/store/" + id).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type storeDetail = new TypeToken<BaseBean<StoreDetailBean>>() {
                }.getType();
                BaseBean<StoreDetailBean> storeDetailBaseBean = new Gson().fromJson(response.body(), storeDetail);

                // The code is compared as the string "200", not as a number.
                if (storeDetailBaseBean.getCode().equals("200")) {
                    data = storeDetailBaseBean.getData();

                    llContactStore.hide();

                    tvContactStoreName.setText(data.getName());
                    tvContactStoreTeacher.setText(data.getTeacherName());
                    // Other teacher types leave the licence row at whatever visibility it already
                    // has.
                    if (data.getTeacherType() == 1) {
                        llYingye.setVisibility(View.GONE);
                    } else if (data.getTeacherType() == 2) {
                        llYingye.setVisibility(View.VISIBLE);
                    }
                    tvContactStoreAccount.setText(String.valueOf(data.getUserCode()));

                    // Splits the city text on commas, keeps the first occurrence of each piece in
                    // order, and joins the pieces with no separator, so "A,A,B" shows as "AB".
                    // Empty or null text shows nothing.
                    StringBuilder cityDetails = new StringBuilder();
                    if (!TextUtils.isEmpty(data.getCityDetails())) {
                        String[] split = data.getCityDetails().split(",");
                        ArrayList<String> strings = new ArrayList<>();
                        List<String> stringList = Arrays.asList(split);
                        for (String str : stringList) {
                            if (!strings.contains(str)) {
                                strings.add(str);
                            }
                        }
                        for (String str : strings) {
                            cityDetails.append(str);
                        }
                    }

                    tvContactStoreLocation.setText(cityDetails);
                } else {
                    // A reply with any code other than "200" shows the same error view as a failed
                    // request.
                    llContactStore.showError(null);
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                llContactStore.showError(null);
            }
        });
    }

    @Override
    protected void initListeners() {

        // Retry calls initDatas again, which shows loading and repeats the request.
        llContactStore.setRetryListener(() -> initDatas());

        tvTeacherTypeLicense.setOnClickListener(v -> {
            Bundle licence = new Bundle();
            licence.putString("img", data.getLicense());
            toActivity(LicenceDetailActivity.class, licence);
        });

        llContact.setOnClickListener(v -> {
            // Nothing happens when the contact text is empty. ACTION_DIAL opens the dialer with
            // the number filled in but does not place the call.
            if (!TextUtils.isEmpty(tvContactStoreContactType.getText())) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + tvContactStoreContactType.getText());
                intent.setData(data);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through ContactStoreActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
