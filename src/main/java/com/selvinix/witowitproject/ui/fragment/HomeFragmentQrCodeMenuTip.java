/*
 * A popup tip menu opened from the home fragment. When the tip builds its content, initView wires
 * four rows so that each starts an activity through the fragment and then closes the tip. The
 * fragment reference is kept for the tip's lifetime and is used only inside the click handlers.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.activity.CodeShareActivity;
import com.selvinix.witowitproject.ui.activity.HelpServiceActivity;
import com.selvinix.witowitproject.ui.activity.MyCollectActivity;
import com.selvinix.witowitproject.ui.activity.QrCodeScanActivity;

class HomeFragmentQrCodeMenuTip extends TransformersTip {
    final HomeFragment homeFragment;
    HomeFragmentQrCodeMenuTip(HomeFragment homeFragment,View view, int animStyle) {
        super(view, animStyle);
        this.homeFragment = homeFragment;
    }

    @Override
    protected void initView(View view) {
        // Each handler navigates first and dismisses second. Scan and collect pass true as an
        // extra toActivity argument, while share and help use the one-argument form.
        view.findViewById(R.id.ll_qrcode).setOnClickListener(v -> {
            homeFragment.toActivity(QrCodeScanActivity.class, true);
            dismissTip();
        });

        view.findViewById(R.id.ll_share_app).setOnClickListener(v -> {
            homeFragment.toActivity(CodeShareActivity.class);
            dismissTip();
        });

        view.findViewById(R.id.ll_tip_to_collect).setOnClickListener(v -> {
            homeFragment.toActivity(MyCollectActivity.class, true);
            dismissTip();
        });

        view.findViewById(R.id.ll_go_to_help).setOnClickListener(v -> {
            //快速上门帮助
            homeFragment.toActivity(HelpServiceActivity.class);
            dismissTip();
        });
    }
}
