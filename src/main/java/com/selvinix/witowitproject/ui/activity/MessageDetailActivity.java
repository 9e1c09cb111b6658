/*
 * Shows one notification in detail. initViews sets up the title bar and reads the message from the
 * launching intent. initDatas writes its text and an elapsed-time string into the bound views.
 * initDatas relies on the data field set in initViews, so initViews must run first.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MessageCenterBean;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.util.Date;

public class MessageDetailActivity extends BaseActivity {
    private MessageCenterBean.UserMessageListBean data;
    @BindView(R.id.iv_item_msg_logo)
    ImageView ivItemMsgLogo;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_item_msg_content)
    TextView tvItemMsgContent;
    @BindView(R.id.tv_item_msg_time)
    TextView tvItemMsgTime;
    @BindView(R.id.tv_item_msg_title)
    TextView tvItemMsgTitle;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText("我的消息").setLeftIco(R.mipmap.ic_back).setBack(1).setLeftIcoListening(view -> MessageDetailActivity.this.finish());
        // The activity must be started with extras holding a Serializable UserMessageListBean
        // under "data". Without extras, getExtras() returns null and this line throws.
        this.data = (MessageCenterBean.UserMessageListBean) this.getIntent().getExtras().getSerializable("data");
    }

    @Override
    protected void initDatas() {
        this.tvItemMsgContent.setText(this.data.getMessage());
        // createTime is parsed by DateUtils.getDate and compared with the current time by
        // DateUtils.getDatePoor; the resulting string is shown as it is.
        final String datePoor = DateUtils.getDatePoor(new Date(), DateUtils.getDate(this.data.getCreateTime()));
        this.tvItemMsgTime.setText(datePoor);
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initListeners() {
    }
}
