/*
 * Shows one business-licence image, loaded with Glide from the string passed in the img extra,
 * under a title bar whose back icon closes the screen.
 */
package com.selvinix.witowitproject.ui.activity;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

/**
 * 执照详情：显示传入的执照图片（extra img）
 */
public class LicenceDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_licence_detail;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("营业执照")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        ImageView ivLicenceDetail = findViewById(R.id.iv_licence_detail);
        // The default image is shown while loading and again if loading fails; a missing extra
        // gives Glide a null model, which also ends in that default image.
        Glide.with(this)
                .load(getIntent().getStringExtra("img"))
                .placeholder(R.mipmap.dark_default)
                .error(R.mipmap.dark_default)
                .into(ivLicenceDetail);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {

    }
}
