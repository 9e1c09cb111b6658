package com.selvinix.witowitproject.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.lzy.okgo.OkGo;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.util.ToastHelper;

class ConversationActivityClosure4 extends TransformersTip {
    final ConversationActivity activity;
    final LinearLayout llcopy;
    final ConversationBean item;
    final LinearLayout llreback;
    final Long diff;
    final int position;

    ConversationActivityClosure4(ConversationActivity conversationActivity, View anchorView, View tipView, LinearLayout layout, ConversationBean bean, LinearLayout layout1, Long l, int i) {
        super(anchorView, tipView);
        activity = conversationActivity;
        llcopy = layout;
        item = bean;
        llreback = layout1;
        diff = l;
        position = i;
    }

    @Override
    protected void initView(View view) {
        llcopy.setOnClickListener(view1 -> {
            ClipboardManager cmb = (ClipboardManager) activity.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", item.getMsg());
            cmb.setPrimaryClip(clip);
            dismissTip();
        });
        llreback.setOnClickListener(view12 -> {
            if (System.currentTimeMillis() - Long.parseLong(item.getSendTime()) > diff) {
                ToastHelper.getInstance().displayToastShort("只能撤回五分钟内的消息");
                return;
            }
            OkGo.<String>get("https://app.example/hrjy-api/account/revocationMessage")
                    .params("receiveUserId", item.getReceiverUserId())
                    .params("codeId", item.getId())
                    .params("sendTime", item.getSendTime())
                    .execute(new RecallCallback(this, item, position));
            dismissTip();
        });
    }
}
