package com.selvinix.witowitproject.ui.activity;

import android.content.Context;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.dialog.DynamicMoreDialog;
import com.selvinix.witowitproject.ui.dialog.InputDialogUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;

class DynamicDetailActivityClosure5 extends DynamicMoreDialog {
    final DynamicDetailActivity detailActivity;
    final HomeDynamicBean item;
    final int position;

    DynamicDetailActivityClosure5(DynamicDetailActivity detailActivity, Context context, int notStyleDialog, HomeDynamicBean item, int position) {
        super(context, notStyleDialog);
        this.detailActivity = detailActivity;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onChoose(int type) {
        if (SPUtils.getUserInfo() == null) {
            detailActivity.toActivity(LoginActivity.class);
            return;
        }
        switch (type) {
            case 1:
                //删除
                detailActivity.postDelete(item.getList().getId(), position);
                break;
            case 2:
                //举报
                ToastHelper.getInstance().displayToastShort("举报成功");
                break;
            case 4:
                //回复
                String remindStr = "回复 " + item.getUserInfo().getUserName();
                detailActivity.inputDialogUtils = new InputDialogUtils(detailActivity.mContext,
                        R.style.BottomDialog, remindStr, item.getList().getId(), item.getList().getOriginalId() == 0 ? item.getList().getId() : item.getList().getOriginalId(), item.getList().getRootId(), item.getUserInfo().getUserId()) {
                    @Override
                    public void onPost(String content, int dt, int do_id, String u_materIal_realName, int target_userId) {
                        detailActivity.postReplay(content, dt, do_id, u_materIal_realName, target_userId);
                    }
                };
                detailActivity.inputDialogUtils.show();
                break;
        }
    }
}
