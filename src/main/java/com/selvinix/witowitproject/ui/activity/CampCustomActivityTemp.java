/*
 * Shows one customization record, passed in the launching intent, as a read-only detail page.
 * initViews sets up the translucent status bar and the back-arrow title, and hides the image, the
 * name and the bottom bar. It then takes the CampCustomDetailBean from the extras and hands it to
 * floatData, which copies each non-null field into its TextView. The price is stored as a whole
 * number, divided by 100 and shown after a yuan sign. The @BindView fields stay null until
 * ButterKnife.bind runs in onCreate.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CampCustomDetailBean;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.text.DecimalFormat;

public class CampCustomActivityTemp extends BaseActivity {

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
    /**
     * iv and name are bound, hidden in initViews and not shown again anywhere in this class.
     */
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.bottom)
    View bottom;
    @BindView(R.id.all_money_label)
    TextView allMoneyLabel;
    @BindView(R.id.tv_camp_detail_all_price)
    TextView tvCampDetailAllPrice;
    @BindView(R.id.tv_check_order_submit)
    TextView tvCheckOrderSubmit;
    @BindView(R.id.tv_camp_custom_monty)
    TextView tvCampCustomMonty;
    @BindView(R.id.tv_camp_custom_name)
    TextView tvCampCustomName;
    @BindView(R.id.tv_camp_custom_phone)
    TextView tvCampCustomPhone;
    @BindView(R.id.tv_camp_custom_time)
    TextView tvCampCustomTime;
    @BindView(R.id.tv_camp_custom_address)
    TextView tvCampCustomAddress;
    @BindView(R.id.tv_camp_custom_content)
    TextView tvCampCustomContent;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camp_custom;
    }


    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this)
                .setTitleText("定制详情")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(view -> finish());

        // Expects extras holding a serializable CampCustomDetailBean under the key "data".
        // CampCustomHistoryActivity's item click puts the bean under that same key.
        Bundle bundle = getIntent().getExtras();
        iv.setVisibility(View.GONE);
        name.setVisibility(View.GONE);
        clBottom.setVisibility(View.GONE);

        CampCustomDetailBean campCustomDetailBean = (CampCustomDetailBean) bundle.getSerializable("data");
        floatData(campCustomDetailBean);

    }

    /**
     * Writes each field of the bean into its TextView. A null field is skipped, so that view keeps
     * the text its layout gives it. The bean itself must be non-null.
     */
    private void floatData(CampCustomDetailBean campCustomDetailBean) {
        if (campCustomDetailBean.getPrice() != null) {
            // The price is an integer count of hundredths. For example, 12345 becomes 123.45F and
            // 5000 becomes 50.0F.
            float price = campCustomDetailBean.getPrice().longValue() / 100.0F;
            DecimalFormat df = new DecimalFormat("#0.00");
            // "#0.00" always gives two decimals, and removing ".00" strips them only for whole
            // amounts. So 50.0 gives "50.00" and then "¥50", while 123.45 stays "¥123.45" and 12.5
            // stays "¥12.50".
            tvCampCustomMonty.setText("¥" + df.format(price).replace(".00", ""));
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // Only the yuan sign gets the AbsoluteSizeSpan, whose size is 16dp converted to
            // pixels. EXCLUSIVE_EXCLUSIVE keeps the space and amount appended after it out of the
            // span, so they render at the TextView's own size.
            builder.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(mContext, 16)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(" ").append(df.format(price).replace(".00", ""));
            tvCampDetailAllPrice.setText(builder);
        }

        if (campCustomDetailBean.getProduct() != null) {
            tvCampCustomName.setText(campCustomDetailBean.getProduct());
        }

        if (campCustomDetailBean.getMobile() != null) {
            tvCampCustomPhone.setText(campCustomDetailBean.getMobile());
        }

        if (campCustomDetailBean.getTrainTime() != null) {
            tvCampCustomTime.setText(campCustomDetailBean.getTrainTime());
        }

        if (campCustomDetailBean.getAddress() != null) {
            tvCampCustomAddress.setText(campCustomDetailBean.getAddress());
        }

        if (campCustomDetailBean.getCustomizationContent() != null) {
            tvCampCustomContent.setText(campCustomDetailBean.getCustomizationContent());
        }
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fills every @BindView field from the views in this activity's window.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
