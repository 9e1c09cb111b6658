package com.selvinix.witowitproject.ui.activity;

import android.content.Context;

import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.util.ShareUtil;

class SkillDetailActivityClosure extends ShareDialog {

    final SkillDetailActivity activity;
    final String path;
    final String url;
    final String thumb;

    SkillDetailActivityClosure(SkillDetailActivity activity, Context context, String path, String url, String thumb) {
        super(context);
        this.activity = activity;

        this.path = path;
        this.url = url;
        this.thumb = thumb;
    }

    @Override
    public void onShare(int type) {
        if (type == 1) {
            //分享到微信
            ShareUtil.shareProgram(activity.mContext, path, url + path, activity.nowSkillDetailBean.getName(), thumb, activity.nowSkillDetailBean.getTeacherIntro());
        } else {
            //分享到微信朋友圈
            ShareUtil.shareUrl(activity.mContext, url + path, activity.nowSkillDetailBean.getName(), thumb, activity.nowSkillDetailBean.getTeacherIntro(), 1);
        }
    }
}
