/*
 * Shows a confirmation screen after a trial lesson request is submitted, displaying the order
 * number passed in the "code" extra. Its contact entry opens the all orders screen on index 1 and
 * closes this screen.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

public class SuccessTryActivity extends BaseActivity {
    @BindView(R.id.tv_success_try_order)
    TextView tvSuccessTryOrder;
    @BindView(R.id.tv_success_try_contact_store)
    TextView tvSUccessTryContact;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_success_try;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this,true);
        new TitleBuilder(SuccessTryActivity.this)
                .setLeftIco(R.mipmap.ic_back)
                .setTitleText("提交成功去试学")
                .setBack(1)
                .setLeftIcoListening(view -> finish());
        // Requires the starting intent to carry extras with a "code" string; a missing key yields
        // null, which is shown as the text "null" after the prefix.
        String code =getIntent().getExtras().getString("code");
        tvSuccessTryOrder.setText("订单号："+code);
    }

    @Override
    protected void initListeners() {
        // Passes index 1 to AllOrderActivity, then finishes so pressing back from the order list
        // does not return to this confirmation.
        tvSUccessTryContact.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 1);
            toActivity(AllOrderActivity.class, bundle);
            finish();
        });


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }
    @Override
    protected void initDatas() {

    }
}
