/*
 * The constructor only stores the post, page path, base URL and thumbnail, and builds a full-width
 * bottom sheet. The real work happens in share(), which the two platform buttons call with 1 or 2.
 * share() closes the sheet, builds a title from the post, hands the data to ShareUtil and then
 * posts a bus message with the post id.
 */
package com.selvinix.witowitproject.ui.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.ShareUtil;

/**
 * 分享一条动态：微信好友分享小程序页 path，朋友圈分享链接 url + path，分享后通知 ON_DYNAMIC_SHARE。
 */
public class ShareAssemblingPopup extends PopupWindow {
    private final Activity activity;
    private final HomeDynamicBean item;
    private final String path;
    private final String url;
    private final Bitmap bitmap;

    public ShareAssemblingPopup(Activity activity, HomeDynamicBean item, String path, String url, Bitmap bitmap) {
        super(activity);
        this.activity = activity;
        this.item = item;
        this.path = path;
        this.url = url;
        this.bitmap = bitmap;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_platform, null);
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(v -> share(1));
        view.findViewById(R.id.tv_share_moments).setOnClickListener(v -> share(2));
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setAnimationStyle(R.style.BottomDialog_Animation);
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    private void share(int type) {
        // Dismissed first, so the sheet closes even if the share call fails.
        dismiss();
        // TextUtils.isEmpty treats null and "" the same, so a post without details gets a title
        // built from the poster's user name instead.
        String title = TextUtils.isEmpty(item.getList().getDetails())
                ? "用户" + item.getUserInfo().getUserName() + "的动态" : item.getList().getDetails();
        // Any type other than 1 takes the link route, which matches the moments button's value of
        // 2.
        if (type == 1) {
            ShareUtil.shareProgram(activity, path, url + path, title, bitmap, "");
        } else {
            ShareUtil.shareUrl(activity, url + path, title, bitmap, "", 1);
        }
        // Posted as soon as the ShareUtil call returns; nothing here checks whether the share
        // succeeded.
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.ON_DYNAMIC_SHARE).setData(item.getList().getId()));
    }
}
