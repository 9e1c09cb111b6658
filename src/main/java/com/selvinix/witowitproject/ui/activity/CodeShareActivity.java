/*
 * Shows a static share-the-app screen whose only wiring is a title bar with a back arrow that
 * finishes the activity; the layout supplies all other content.
 */
package com.selvinix.witowitproject.ui.activity;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

/**
 * 分享App（首页二维码菜单）
 */
public class CodeShareActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_share;
    }

    /**
     * The status bar is made transparent with dark icons, and top_bar is padded to sit below it.
     */
    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("分享App")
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
