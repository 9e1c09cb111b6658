/*
 * Shows a confirmation screen after a customization order, reusing the fragment_success_pay
 * layout, setting the title and message texts, and reading an integer "id" from the launching
 * intent. The back icon closes the screen with RESULT_CANCELED. The go-order text instead passes
 * the same id on to CampCustomHistoryActivity and then closes this screen. The @BindView fields
 * are filled in onCreate through ButterKnife, after super.onCreate.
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
import com.selvinix.witowitproject.bean.OrderActivityInfo;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

public class CampCustomSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_success_go_order)
    TextView tvSuccessGoOrder;

    private String orderId;
    private OrderActivityInfo data;
    @BindView(R.id.iv_order_qrcode)
    ImageView ivOrderQrcode;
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
    @BindView(R.id.iv_empty_logo)
    ImageView ivEmptyLogo;
    @BindView(R.id.tv_empty_content)
    TextView tvEmptyContent;
    @BindView(R.id.rl_qrcode)
    RelativeLayout rlQrcode;

    /**
     * Defaults to 0. It is read from the intent in initViews and forwarded when the go-order text
     * is clicked.
     */
    private int id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_success_pay;
    }

    @Override
    protected void initViews() {
        com.selvinix.witowitproject.util.StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);//状态栏占位
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        TitleBuilder titleBuilder = new TitleBuilder(this)
                .setLeftIco(R.mipmap.ic_back).setTitleText("支付成功").setBack(1);
        // Reports RESULT_CANCELED before finishing, so a caller that started this screen for a
        // result sees a cancel rather than OK.
        titleBuilder.setLeftIcoListening(view -> {
            CampCustomSuccessActivity.this.setResult(RESULT_CANCELED);
            CampCustomSuccessActivity.this.finish();
        });
        // The launching intent must carry extras, since getExtras() is dereferenced directly. If
        // the "id" key is missing, the field keeps its current value, which is 0 on first
        // creation.
        id = getIntent().getExtras().getInt("id", id);

        tvEmptyContent.setText("定制成功请等待教练与您联系");
        tvSuccessGoOrder.setText("查看我的定制");
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {
        // Sends the id under the same "id" key it was read from. The finish() call then removes
        // this screen, so going back from the history screen does not return here.
        tvSuccessGoOrder.setOnClickListener((View v) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("id",id);
            toActivity(CampCustomHistoryActivity.class, bundle);
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
