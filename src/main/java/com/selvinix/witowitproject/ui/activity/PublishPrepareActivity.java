/*
 * Shows a screen whose only setup is a transparent, light status bar and a title bar whose back
 * icon calls finish(). initDatas and initListeners are empty, so no data or handlers are wired
 * here for the activity_publish_prepare layout.
 */
package com.selvinix.witowitproject.ui.activity;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

public class PublishPrepareActivity extends BaseActivity {
    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText("发布装修前准备材料")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1).setLeftIcoListening(view -> finish());
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_prepare;
    }

    @Override
    protected void initListeners() {

    }
}
