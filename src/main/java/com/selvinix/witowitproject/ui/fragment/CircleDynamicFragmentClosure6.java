package com.selvinix.witowitproject.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.ShareUtil;

class CircleDynamicFragmentClosure6 extends ShareDialog {
  final CircleDynamicFragment fragment;
  final HomeDynamicBean item;

  final String path;

  final String url;

  final Bitmap result;

  CircleDynamicFragmentClosure6(CircleDynamicFragment fragment, Context context, HomeDynamicBean item, String path, String url, Bitmap result) {
    super(context);
    this.fragment = fragment;
    this.item = item;
    this.path = path;
    this.url = url;
    this.result = result;
  }

  @Override
  public void onShare(int platform) {
    String title;
    if (TextUtils.isEmpty(this.item.getList().getDetails())) {
      title = "用户" + this.item.getUserInfo().getUserName() + "的动态";
    } else {
      title = this.item.getList().getDetails();
    }
    if (platform == 1) {
      ShareUtil.shareProgram(this.fragment.mActivity, this.path, this.url + this.path, title, this.result, "");
    } else {
      ShareUtil.shareUrl(this.fragment.mActivity, this.url + this.path, title, this.result, "", 1);
    }
    RxBus.getIntanceBus().post((new MsgBean()).setCode(Constants.ON_DYNAMIC_SHARE).setData(this.item.getList().getId()));
  }
}
