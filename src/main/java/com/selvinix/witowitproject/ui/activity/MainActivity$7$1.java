package com.selvinix.witowitproject.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.selvinix.witowitproject.bean.BaseBean;

class MainActivity$7$1 extends TypeToken<BaseBean<Object>> {
    final MainActivity$7 callback;

    MainActivity$7$1(final MainActivity$7 callback) {
        this.callback = callback;
    }
}
