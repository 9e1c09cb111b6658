/*
 * Share dialog for a skill detail screen that passes a prepared path, base url and bitmap to the
 * mini program or link sharing helpers. It reads the skill name and teacher intro from the
 * activity's nowSkillDetailBean when a target is picked, so that bean must be set by then.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;

import com.selvinix.witowitproject.ui.dialog.ShareDialog;
import com.selvinix.witowitproject.util.ShareUtil;

class SkillDetailActivityNewShareDialog extends ShareDialog {
    final SkillDetailActivityNew activity;
    final String path;
    final String url;
    final Bitmap result;

    SkillDetailActivityNewShareDialog(SkillDetailActivityNew activity, Context context, int themeResId, String path, String url, Bitmap result) {
        super(context, themeResId);
        this.activity = activity;
        this.path = path;
        this.url = url;
        this.result = result;
    }

    @Override
    public void onShare(int type) {
        // Type 1 shares a mini program, type 2 a link built as url plus path; any other type
        // shares nothing but still dismisses the dialog.
        if (type == 1) {
            //分享到微信
            ShareUtil.shareProgram(activity.mContext, path, url + path, activity.nowSkillDetailBean.getSkillsName(), result, activity.nowSkillDetailBean.getTeacherIntro());
        } else if (type == 2) {
            //分享到微信朋友圈
            ShareUtil.shareUrl(activity.mContext, url + path, activity.nowSkillDetailBean.getSkillsName(), result, activity.nowSkillDetailBean.getTeacherIntro(), 1);
        }
        dismiss();
    }
}
