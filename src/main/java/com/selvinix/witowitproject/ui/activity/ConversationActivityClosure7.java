package com.selvinix.witowitproject.ui.activity;

import android.content.Context;

import com.selvinix.witowitproject.ui.dialog.DynamicMoreDialog;
import com.selvinix.witowitproject.util.ToastHelper;

class ConversationActivityClosure7 extends DynamicMoreDialog {
    final ConversationActivity activity;

    ConversationActivityClosure7(ConversationActivity conversationActivity, Context context, int theme) {
        super(context, theme);
        activity = conversationActivity;
    }

    @Override
    public void onChoose(int which) {
        ToastHelper.getInstance().displayToastShort("举报成功");
    }
}
