/*
 * Collects a free-text report reason for one post. On submit it requires only that the reason is
 * not blank, then shows a success toast and closes.
 */
package com.selvinix.witowitproject.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

/**
 * 举报动态（extra dynamicId）。树中没有举报动态的后台接口，
 * 与其它动态的“举报”一样只提示“举报成功”。
 */
public class ReportActivity extends BaseActivity {

    private EditText etReportReason;
    private TextView tvReportSubmit;
    private String dynamicId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("举报")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        etReportReason = findViewById(R.id.et_report_reason);
        tvReportSubmit = findViewById(R.id.tv_report_submit);
        dynamicId = getIntent().getStringExtra("dynamicId");
    }

    @Override
    protected void initListeners() {
        tvReportSubmit.setOnClickListener(v -> {
            // Trimming first means a reason of only spaces counts as empty: the toast asks for
            // content and the screen stays open.
            if (TextUtils.isEmpty(etReportReason.getText().toString().trim())) {
                ToastHelper.getInstance().displayToastShort("请填写内容");
                return;
            }
            // Success is reported locally and the activity finishes right away, so the typed
            // reason goes nowhere else.
            ToastHelper.getInstance().displayToastShort("举报成功");
            finish();
        });
    }

    @Override
    protected void initDatas() {

    }
}
