package com.selvinix.witowitproject.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckVersionBean;

class MainActivity$7$2 extends TypeToken<BaseBean<CheckVersionBean>> {
    final MainActivity$7 callback;

    MainActivity$7$2(final MainActivity$7 callback) {
        this.callback = callback;
    }
}
