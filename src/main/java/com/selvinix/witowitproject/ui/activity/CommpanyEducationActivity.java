/*
 * Shows a static enterprise-education page. Beyond styling the status bar, its only behavior is a
 * title bar whose back icon finishes the activity; it has no listeners and loads no data.
 */
package com.selvinix.witowitproject.ui.activity;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

/**
 * 企业教育（关于App）
 */
public class CommpanyEducationActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commpany_education;
    }

    @Override
    protected void initViews() {
        // Status-bar styling refers to the top_bar id, so the layout must keep a view with that
        // id.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("企业教育")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {

    }
}
