package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.ui.activity.MessageCenterActivity;
import com.selvinix.witowitproject.util.SPUtils;

import java.lang.reflect.Type;

public class MyMsgFragment extends BaseFragment implements View.OnClickListener {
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
    @BindView(R.id.iv_msg_logo)
    ImageView ivMsgLogo;
    @BindView(R.id.tv_my_msg_mine_num)
    TextView tvMyMineNum;
    @BindView(R.id.rl_my_msg_mine)
    RelativeLayout rlMyMine;
    @BindView(R.id.iv_msg1_logo)
    ImageView ivMsg1Logo;
    @BindView(R.id.tv_my_msg_teach_num)
    TextView tvMyTeachNum;
    @BindView(R.id.rl_my_msg_teach)
    RelativeLayout rlMyTeach;

    @Override
    public Integer initView() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected void initData() {
        topBar.setVisibility(View.GONE);
        if (SPUtils.getUserInfo().getUserType().contains("2")) {//老师
            rlMyTeach.setVisibility(View.VISIBLE);
            getNum(1);
        } else {
            rlMyTeach.setVisibility(View.GONE);
        }
        getNum(0);
        rlMyMine.setOnClickListener(this);
        rlMyTeach.setOnClickListener(this);
    }

    private void getNum(int messageType) {
        OkGo.<String>get("https://api.example/hrjy-api/message/messageCount/" + messageType)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Integer>>() {
                        }.getType();
                        BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), type);
                        if (messageType == 0) {
                            if (baseBean.getData() != 0) {
                                tvMyMineNum.setVisibility(View.VISIBLE);
                                tvMyMineNum.setText(baseBean.getData() + "");
                            }
                        } else if (messageType == 1) {
                            if (baseBean.getData() != 0) {
                                tvMyTeachNum.setVisibility(View.VISIBLE);
                                tvMyTeachNum.setText(baseBean.getData() + "");
                            }
                        }
                    }
                });
    }

    public void refresh() {
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_my_msg_mine:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 0);
                toActivity(MessageCenterActivity.class, bundle);
                break;
            case R.id.rl_my_msg_teach:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 1);
                toActivity(MessageCenterActivity.class, bundle1);
                break;
        }
    }
}
