/*
 * Customer-help screen: it shows a title bar, hides the online-chat block when no user info is
 * stored, and wires two actions. Tapping the underlined online-service text opens
 * ConversationActivity with a fixed user id and display name. Tapping the phone number opens the
 * dialer, or, when no app can handle the dial intent, copies the number to the clipboard and says
 * so in a toast.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

/**
 * 客服帮助
 */
public class ShowHelperActivity extends BaseActivity {

    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tv_show_help_customer_title)
    TextView tvShowHelpCustomerTitle;
    @BindView(R.id.tv_show_help_online_customer)
    TextView tvShowHelpOnlineCustomer;
    @BindView(R.id.tv_show_help_phone_title)
    TextView tvShowHelpPhoneTitle;
    @BindView(R.id.tv_show_help_phone)
    TextView tvShowHelpPhone;
    @BindView(R.id.iv_show_help_customer)
    ImageView ivShowHelpCustomer;
    @BindView(R.id.iv_show_help_call)
    ImageView ivShowHelpCall;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.cl_kefu)
    ConstraintLayout clKefu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_helper;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // Draws the online-service text underlined so it reads as a link; setFlags replaces the
        // paint's flags instead of adding to them.
        tvShowHelpOnlineCustomer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        new TitleBuilder(this)
                .setTitleText("客服帮助")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> finish());
    }

    @Override
    protected void initDatas() {
        // The chat block's visibility follows whether user info is stored, and it is checked again
        // each time initDatas runs.
        if (SPUtils.getUserInfo() == null) {
            clKefu.setVisibility(View.GONE);
        } else {
            clKefu.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListeners() {
        tvShowHelpOnlineCustomer.setOnClickListener(view -> {
            // The conversation target is fixed here rather than read from the layout, so a change
            // of support account means editing these two values.
            Bundle bundle = new Bundle();
            bundle.putString("userId", "142");
            bundle.putString("name", "技趣多官方账号");
            toActivity(ConversationActivity.class, bundle, true);
        });
        tvShowHelpPhone.setOnClickListener(view -> {
            // The dial intent is checked for a handler before the number is attached. The number
            // comes from the displayed text, so changing that label changes what gets dialed or
            // copied.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            if (intent.resolveActivity(getPackageManager()) != null) {
                intent.setData(Uri.parse("tel:" + tvShowHelpPhone.getText()));
                startActivity(intent);
            } else {
                // Fallback for devices with no dialer: puts the same displayed text on the
                // clipboard as plain text.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", tvShowHelpPhone.getText());
                cmb.setPrimaryClip(clip);
                ToastHelper.getInstance().displayToastShort("号码已复制到剪贴板");
            }
        });
    }
}
