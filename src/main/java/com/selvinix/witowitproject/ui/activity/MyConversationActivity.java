/*
 * Hosts a single chat-list fragment inside fl_my_conversation, under a title bar reading "私信" with
 * a back icon that finishes the screen. initViews sets up the status bar and title. initDatas
 * places a new MyConversationFragment into the container, and initListeners adds no listeners of
 * its own.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.fragment.MyConversationFragment;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

/**
 * @description: 我的聊天 (此界面相当于一个容器, 创建聊天列表fragment)
 */
public class MyConversationActivity extends BaseActivity {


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
    @BindView(R.id.fl_my_conversation)
    FrameLayout flMyConversation;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        // setBack(1) is passed to TitleBuilder as-is; only the left icon's listener, which calls
        // finish(), decides what the back icon does.
        new TitleBuilder(this)
                .setTitleText("私信")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //点击事件
                        finish();
                    }
                });
    }

    /**
     * replace removes any fragment already in fl_my_conversation before adding the new one, so
     * running this again still leaves a single list. commit only schedules the change, so the
     * fragment is attached after this method returns, with the open transition set above.
     */
    @Override
    protected void initDatas() {
        // 向Activity中添加Fragment时需要FragmentManager、FragmentTransaction。
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // 开启动画
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // 向容器内加入Fragment，一般使用replace来实现，需要传入容器的id和Fragment的实例。
         transaction.replace(R.id.fl_my_conversation, new MyConversationFragment()).commit();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the BindView fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_conversation;
    }
}
