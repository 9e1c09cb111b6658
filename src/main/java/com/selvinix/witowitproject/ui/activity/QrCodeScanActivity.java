// Plain stand-in for the QR-code scan screen: scanning needs the device camera, which is not here,
// so this screen only opens with its title and says that no scan is available.
package com.selvinix.witowitproject.ui.activity;

import android.widget.TextView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

public class QrCodeScanActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_scan;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("扫一扫")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(v -> finish());
        TextView tvQrCodeScan = findViewById(R.id.tv_qr_code_scan);
        tvQrCodeScan.setText("当前设备没有可用的相机，无法扫码");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initDatas() {

    }
}
