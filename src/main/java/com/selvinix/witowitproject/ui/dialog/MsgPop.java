/*
 * Displays a message and a title in a dialog pinned to the top of the screen and stretched to the
 * full screen width. Back presses and outside touches cannot close it, so whoever shows it has to
 * call dismiss.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvinix.witowitproject.R;

public class MsgPop extends Dialog {
    public MsgPop(Context context, String msg, String title) {
        super(context, R.style.showDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_msg_pop, null);
        TextView text = view.findViewById(R.id.tv_msg_text);
        TextView tv = view.findViewById(R.id.tv_msg_title);
        text.setText(msg);
        tv.setText(title);
        setContentView(view);
        // Both flags are off, so the popup stays until it is dismissed in code.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //      弹窗置顶并铺满屏幕宽度
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.TOP;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // The width in pixels overrides the theme's default dialog width.
        lp.width = dm.widthPixels;
        window.setAttributes(lp);
    }
}
