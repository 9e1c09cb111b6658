package com.selvinix.witowitproject.ui.fragment;

import android.content.Context;

import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.activity.LoginActivity;
import com.selvinix.witowitproject.ui.dialog.DynamicMoreDialog;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;

class CircleDynamicFragmentClosure5 extends DynamicMoreDialog {
  final CircleDynamicFragment fragment;
  final HomeDynamicBean item;

  final int position;

  CircleDynamicFragmentClosure5(CircleDynamicFragment fragment, Context context, int theme, HomeDynamicBean item, int position) {
    super(context, theme);
    this.fragment = fragment;
    this.item = item;
    this.position = position;
  }

  @Override
  public void onChoose(int choice) {
    if (SPUtils.getUserInfo() == null) {
      this.fragment.toActivity(LoginActivity.class);
      return;
    }
    switch (choice) {

      case 3:
        fragment.homeDynamicAdapter.getData().remove(position);
        fragment.homeDynamicAdapter.notifyItemRemoved(position + fragment.homeDynamicAdapter.getHeaderLayoutCount());
        break;


      case 2:
        ToastHelper.getInstance().displayToastShort("举报成功");
        break;


      case 1:
        fragment.postDelete(item.getList().getId(), position);
        break;

    }
  }
}
