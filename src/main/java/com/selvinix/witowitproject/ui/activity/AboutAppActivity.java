/*
 * Shows the about-app screen: it sets up the status bar, builds a title bar whose back icon
 * finishes the activity, and makes each row open another screen. The two text links both open
 * WebActivity and pass the page address in a Bundle under the key "url". ButterKnife fills the
 * annotated view fields in onCreate, right after the superclass call. initViews, initDatas,
 * initListeners and getLayoutId override BaseActivity methods.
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

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

public class AboutAppActivity extends BaseActivity {

    /**
     * The bound view fields are package-visible so the binding class in this package can assign
     * them and later set them to null directly.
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
    @BindView(R.id.rl_about_notice)
    RelativeLayout rlAboutNotice;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.rl_about_education)
    RelativeLayout rlAboutEducation;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.rl_about_licence)
    RelativeLayout rlAboutLicence;
    @BindView(R.id.tv_about_privacy)
    TextView tvAboutPrivacy;
    @BindView(R.id.tv_about_protocol)
    TextView tvAboutProtocol;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        // The padding call gets the top_bar id, the same container that is bound to topBar.
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        //设置标题
        new TitleBuilder(this)
                .setTitleText("关于app")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1).setLeftIcoListening(v -> finish());
    }

    /**
     * Nothing is loaded for this screen.
     */
    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        rlAboutUs.setOnClickListener(v -> toActivity(AboutUsActivity.class));
        rlAboutEducation.setOnClickListener(v -> toActivity(CommpanyEducationActivity.class));
        rlAboutNotice.setOnClickListener(v -> toActivity(RoleAndNoticeActivity.class));
        rlAboutLicence.setOnClickListener(v -> toActivity(SystemLicenceActivity.class));
        // Each link builds its own Bundle, so the "url" value for one link can never be left over
        // in the other link's extras.
        tvAboutPrivacy.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://portal.example/privacy.html");
            toActivity(WebActivity.class, bundle);
        });
        tvAboutProtocol.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://portal.example/pingtairuzhu.html");
            toActivity(WebActivity.class, bundle);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the views now in this activity's window.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_app;
    }
}
