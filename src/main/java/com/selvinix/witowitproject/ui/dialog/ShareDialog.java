/*
 * A dialog for picking a share target, subclassed to supply onShare. The constructor inflates the
 * platform layout and routes the two platform buttons through share(), which reports the choice
 * and then closes. It also sizes the window according to the type.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selvinix.witowitproject.R;

/**
 * 选择分享平台：onShare(1) 微信好友，onShare(2) 朋友圈。type 2 在屏幕底部铺满宽度弹出，其它居中弹出。
 */
public abstract class ShareDialog extends Dialog {

    public ShareDialog(Context context) {
        this(context, 1);
    }

    public ShareDialog(Context context, int type) {
        // The theme can only be chosen in the super() call. Type 2 gets the bottom style, and
        // every other value gets the centered one.
        super(context, type == 2 ? R.style.BottomDialog : R.style.VersionDetectionDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_platform, null);
        view.findViewById(R.id.tv_share_wechat).setOnClickListener(v -> share(1));
        view.findViewById(R.id.tv_share_moments).setOnClickListener(v -> share(2));
        view.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
        setContentView(view);
        setCanceledOnTouchOutside(true);
        // Attributes are edited on the window's own LayoutParams and only take effect at
        // setAttributes below.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (type == 2) {
            lp.gravity = Gravity.BOTTOM;
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        } else {
            // On a 1080-pixel-wide screen this gives 1080 * 4 / 5 = 864. Multiplying before
            // dividing keeps integer division from dropping the fraction early.
            lp.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        }
        window.setAttributes(lp);
    }

    private void share(int type) {
        // The subclass hears the choice first and the dialog then closes itself, so onShare does
        // not need to dismiss.
        onShare(type);
        dismiss();
    }

    public abstract void onShare(int type);
}
