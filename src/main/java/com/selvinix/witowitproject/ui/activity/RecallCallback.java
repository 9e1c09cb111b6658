package com.selvinix.witowitproject.ui.activity;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.dao.DaoUtilsStore;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.socket.ChatSocketClient;

import java.lang.reflect.Type;

class RecallCallback extends MyCallBack {
    final ConversationActivityClosure4 tip;
    final ConversationBean item;
    final int position;

    RecallCallback(ConversationActivityClosure4 o, ConversationBean bean, int i) {
        super();
        tip = o;
        item = bean;
        position = i;
    }

    @Override
    public void onMySuccess(Response<String> response) {
        Type type = new ConversationActivityClosure4x1x1().getType();
        Gson gson = new Gson();
        BaseBean baseBean = (BaseBean) gson.fromJson(response.body(), type);
        if (!(baseBean.getData() instanceof Number)) {
            onError(response);
        } else if (((Number) baseBean.getData()).intValue() == 1) {
            item.setType("3");
            item.setMsg("撤回了一条消息");
            DaoUtilsStore.getInstance().getConverSationDaoUtils().update(item);
            tip.activity.conversationAdapter.notifyItemChanged(position);
            ChatSocketClient.getInstance().
                    sendMsg(new Gson().toJson(item));
        } else {
            onError(response);
        }
    }
}
