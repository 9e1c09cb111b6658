/*
 * Payment menu screen with two tappable rows, each opening its own payment screen through
 * toActivity, while the title bar's back icon closes the screen. The base-class hooks supply the
 * layout, set up the status bar and title, and attach the row listeners; the data hook does
 * nothing.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

/**
 * 缴费页面
 */
public class PayMoreActivity extends BaseActivity {

    @BindView(R.id.rl_pay_more_promise)
    RelativeLayout rlPayMorePromise;
    @BindView(R.id.rl_pay_more_service)
    RelativeLayout rlPayMoreService;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_more;
    }

    @Override
    protected void initViews() {
        // The three StatusBarUtil calls run before the title is built, and top_bar is the view
        // that receives the status-bar padding.
        StatusBarUtil.setTransparentForImageView(PayMoreActivity.this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(PayMoreActivity.this)
                .setTitleText("缴费")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        // Each row maps to exactly one target screen, and the clicked view argument is not used.
        rlPayMorePromise.setOnClickListener((view) -> {
            toActivity(PromisePayActivity.class);
        });
        rlPayMoreService.setOnClickListener((view) -> {
            toActivity(SoftServicePayActivity.class);
        });
    }
}
