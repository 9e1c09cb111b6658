package com.selvinix.witowitproject.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.selvinix.witowitproject.bean.BaseBean;

// Type token for a response whose payload is not read
class ConversationActivityClosure4x1x1 extends TypeToken<BaseBean<Object>> {

    ConversationActivityClosure4x1x1() {
        super();
    }
}
