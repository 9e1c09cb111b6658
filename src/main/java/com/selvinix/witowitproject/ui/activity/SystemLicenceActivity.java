/*
 * Shows the platform qualification screen, whose content comes entirely from its layout. Only the
 * status bar and the title bar with a back button that finishes the activity are set up in code;
 * listener and data setup are empty.
 */
package com.selvinix.witowitproject.ui.activity;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

/**
 * -平台资质
 * >资质信息
 */
public class SystemLicenceActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_licence;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);
        // The left icon's listener finishes this activity, which is the screen's only interaction
        // set in code.
        new TitleBuilder(SystemLicenceActivity.this)
                .setTitleText("平台资质")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> finish());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {

    }
}
