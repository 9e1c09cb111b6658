/*
 * Shows a static about-us screen: it sets up the status bar, builds a title bar whose back icon
 * finishes the activity, and inflates activity_about_us. It loads no data and registers no
 * listeners.
 */
package com.selvinix.witowitproject.ui.activity;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

public class AboutUsActivity extends BaseActivity {

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        //设置标题
        new TitleBuilder(this)
                .setTitleText("关于我们")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1).setLeftIcoListening(v -> finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }
}
