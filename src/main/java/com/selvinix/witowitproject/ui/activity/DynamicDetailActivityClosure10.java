package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.ShareUtil;

class DynamicDetailActivityClosure10 extends ShareDialog{
    final DynamicDetailActivity detailActivity;
    final HomeDynamicBean item;
    final String path;
    final String url;
    final Bitmap result;

    DynamicDetailActivityClosure10(DynamicDetailActivity detailActivity, Context context, HomeDynamicBean item, String path, String url, Bitmap result) {
        super(context);
        this.detailActivity = detailActivity;
        this.item = item;
        this.path = path;
        this.url = url;
        this.result = result;
    }

    @Override
    public void onShare(int type) {
        String title;

        if (TextUtils.isEmpty(item.getList().getDetails())) {
            title = "用户" + item.getUserInfo().getUserName() + "的动态";
        } else {
            title = item.getList().getDetails();
        }
        if (type == 1) {
            //type 1小程序
            ShareUtil.shareProgram(detailActivity.mContext, path, url + path, title, result, "");
        } else {
            ShareUtil.shareUrl(detailActivity.mContext, url + path, title, result, "", 1);
        }
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.ON_DYNAMIC_SHARE).setData(item.getList().getId()));
    }
}
