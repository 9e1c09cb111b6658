/*
 * Shows a static personalized-recommendation settings page with only a styled status bar and a
 * title bar whose back icon finishes the activity; it has no listeners and loads no data.
 */
package com.selvinix.witowitproject.ui.activity;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

/**
 * 个性化推荐设置（设置页）
 */
public class RecommendSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_setting;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // Back handling lives entirely in the left-icon listener, which calls finish.
        new TitleBuilder(this)
                .setTitleText("个性化推荐")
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
