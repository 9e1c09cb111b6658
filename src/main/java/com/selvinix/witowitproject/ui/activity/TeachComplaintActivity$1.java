package com.selvinix.witowitproject.ui.activity;

import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;

class TeachComplaintActivity$1 extends MyCallBack {
  final TeachComplaintActivity activity;

  TeachComplaintActivity$1(TeachComplaintActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMySuccess(Response<String> response) {
    Type type = (new TeachComplaintActivity$1$1(this)).getType();
    BaseBean bean = (new Gson()).fromJson(response.body(), type);
    if (bean.getCode().equals("200") && (Boolean) bean.getData()) {
      ToastHelper.getInstance().displayToastShort("提交成功", true);
      this.activity.finish();
    } else {
      this.onError(response);
    }

  }
}
