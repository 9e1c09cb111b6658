package com.selvinix.witowitproject.ui.activity;

import android.content.Context;

import com.selvinix.witowitproject.ui.dialog.InputDialogUtils;

class DynamicDetailActivityClosure4 extends InputDialogUtils {
    final DynamicDetailActivity detailActivity;

    DynamicDetailActivityClosure4(DynamicDetailActivity detailActivity, Context context, int notStyleDialog, String remindStr, int id, int primevalId, int rootId, String userId) {
        super(context, notStyleDialog, remindStr, id, primevalId, rootId, userId);
        this.detailActivity = detailActivity;
    }

    @Override
    public void onPost(String content, int pid, int primeval_id, String father_user_name, int father_user_id) {
        detailActivity.postReplay(content, pid, primeval_id, father_user_name, father_user_id);
    }
}
