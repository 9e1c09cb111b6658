package com.selvinix.witowitproject.ui.activity;

import com.google.gson.reflect.TypeToken;
import com.selvinix.witowitproject.bean.BaseBean;

class TeachComplaintActivity$1$1 extends TypeToken<BaseBean<Boolean>> {
  final TeachComplaintActivity$1 callback;

  TeachComplaintActivity$1$1(TeachComplaintActivity$1 callback) {
    this.callback = callback;
  }
}
