package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.view.View;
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
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;

/**
 * 消息中心
 */

public class MyMsgActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown only for users whose type contains "2"; otherwise it stays GONE and its count is never
     * requested.
     */
    @BindView(R.id.rl_my_msg_teach)
    RelativeLayout rlMyTeach;

    @BindView(R.id.rl_my_msg_mine)
    RelativeLayout rlMyMine;
    @BindView(R.id.tv_my_msg_mine_num)
    TextView tvMyMineNum;
    @BindView(R.id.tv_my_msg_teach_num)
    TextView tvMyTeachNum;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText("消息中心")
                .setLeftIco(R.mipmap.ic_back).setBack(1).setLeftIcoListening(view -> finish());
    }

    @Override
    protected void initDatas() {
        // This is a substring test on the type string, so "2" and "12" both show the teacher row.
        if (SPUtils.getUserInfo().getUserType().contains("2")) {
            rlMyTeach.setVisibility(View.VISIBLE);
            //获取老师消息数量
            getNum(1);
        } else {
            rlMyTeach.setVisibility(View.GONE);
        }
        //获取我的消息数量
        getNum(0);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-runs visibility and both count requests each time the activity comes back from
        // stopped, so the badges show current values.
        initDatas();
    }

    /**
     * 获取消息数量
     */
    private void getNum(int type) {
        // type 0 asks for the user's own message count and 1 for the teacher count; the number is
        // appended as the last path segment.
        OkGo.get("https://app.example/hrjy-api/message/messageCount/" + type).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type type1 = new TypeToken<BaseBean<Integer>>() {
                }.getType();
                BaseBean<Integer> responseBean = new Gson().fromJson(response.body(), type1);
                // A count of 0 hides the badge. Any other value is shown as its plain decimal text
                // with no cap, e.g. 150 shows "150".
                if (type == 0) {
                    if (responseBean.getData() != 0) {
                        tvMyMineNum.setVisibility(View.VISIBLE);
                        tvMyMineNum.setText(responseBean.getData() + "");
                    } else {
                        tvMyMineNum.setVisibility(View.GONE);
                    }
                } else if (type == 1) {
                    if (responseBean.getData() != 0) {
                        tvMyTeachNum.setVisibility(View.VISIBLE);
                        tvMyTeachNum.setText(responseBean.getData() + "");
                    } else {
                        tvMyTeachNum.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        rlMyMine.setOnClickListener(this);
        rlMyTeach.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both rows open MessageCenterActivity. Only the "type" extra differs, and it uses the
            // same 0/1 values passed to getNum.
            case R.id.rl_my_msg_mine:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 0);
                toActivity(MessageCenterActivity.class, bundle1);
                break;
            case R.id.rl_my_msg_teach:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                toActivity(MessageCenterActivity.class, bundle);
                break;
        }
    }
}
