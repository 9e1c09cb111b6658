/*
 * Shares one dynamic item when the user picks a target in the share dialog, using the page path,
 * base url and bitmap given at construction. The title is the item's details text, or a "user
 * <name>'s dynamic" fallback when that text is empty. After sharing, an ON_DYNAMIC_SHARE message
 * carrying the item id is posted on the RxBus.
 */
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

class FocusDynamicShareDialog extends ShareDialog {
    final FocusDynamicFragment fragment;

    final HomeDynamicBean item;
    final String path;
    final String url;
    final Bitmap result;

    FocusDynamicShareDialog(FocusDynamicFragment fragment, Context mActivity, HomeDynamicBean item, String path, String url, Bitmap result) {
        super(mActivity);
        this.fragment = fragment;
        this.item = item;
        this.path = path;
        this.url = url;
        this.result = result;
    }

    @Override
    public void onShare(int position) {
        String title;
        if (TextUtils.isEmpty(item.getList().getDetails())) {
            title = "用户" + item.getUserInfo().getUserName() + "的动态";
        } else {
            title = item.getList().getDetails();
        }
        // Position 1 shares as a mini program, passing path and url+path separately; every other
        // position shares the joined url+path as a link.
        if (position == 1) {//小程序
            ShareUtil.shareProgram(fragment.mActivity, path, url + path, title, result, "");
        } else {
            ShareUtil.shareUrl(fragment.mActivity, url + path,
                    title, result, "", 1);
        }
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.ON_DYNAMIC_SHARE).setData(item.getList().getId()));

    }
}
