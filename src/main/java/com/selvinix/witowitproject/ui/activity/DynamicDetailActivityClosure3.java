package com.selvinix.witowitproject.ui.activity;

import android.content.Context;

import com.selvinix.witowitproject.ui.dialog.InputDialogUtils;

class DynamicDetailActivityClosure3 extends InputDialogUtils {
    final DynamicDetailActivity detailActivity;

    DynamicDetailActivityClosure3(DynamicDetailActivity detailActivity, Context context, int notStyleDialog, String remindStr, int id, int originalId, int rootId, String userId) {
        super(context, notStyleDialog, remindStr, id, originalId, rootId, userId);
        this.detailActivity = detailActivity;
    }

    @Override
    public void onPost(String content, int pid, int primeval_id, String father_user_name, int father_user_id) {
        detailActivity.postReplay(content, pid, primeval_id, father_user_name, father_user_id);
    }
}
