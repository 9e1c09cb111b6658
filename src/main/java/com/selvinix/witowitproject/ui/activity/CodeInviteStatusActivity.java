/*
 * Shows an invite result screen: a title bar with a back arrow and one line of text chosen from
 * the int status extra.
 */
package com.selvinix.witowitproject.ui.activity;

import android.widget.TextView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

/**
 * 短信登录后用户带有 driverStatus 时打开，显示邀请状态（extra status：1 是，0 否）
 */
public class CodeInviteStatusActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_invite_status;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("邀请状态")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        TextView tvCodeInviteStatus = findViewById(R.id.tv_code_invite_status);
        // A missing extra defaults to 0, so any value other than exactly 1 shows the
        // not-successful text.
        int status = getIntent().getIntExtra("status", 0);
        tvCodeInviteStatus.setText(status == 1 ? "邀请成功" : "邀请未成功");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {

    }
}
