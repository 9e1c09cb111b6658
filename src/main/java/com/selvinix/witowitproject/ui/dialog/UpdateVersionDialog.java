/*
 * An update prompt with a fixed title and a caller-supplied note, wrapped around an internal
 * Dialog. Each button closes the window first and then calls the subclass's sure() or cancel().
 * Outside touches do not close it, and show() is the only way to open it.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvinix.witowitproject.R;

/**
 * 不继承 Dialog：子类实现的 protected cancel() 与 Dialog 的 public cancel() 冲突，所以内部持有一个 Dialog。
 */
public abstract class UpdateVersionDialog {
    /**
     * The dialog keeps Dialog's default cancelable setting, so the back key can still close it,
     * and in that case neither sure() nor cancel() is called.
     */
    private final Dialog dialog;

    public UpdateVersionDialog(Context context, String updateNote) {
        dialog = new Dialog(context, R.style.VersionDetectionDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_msg, null);
        ((TextView) view.findViewById(R.id.tv_alert_title)).setText("升级提示");
        ((TextView) view.findViewById(R.id.tv_alert_content)).setText(updateNote);
        TextView tvYes = view.findViewById(R.id.tv_alert_yes);
        tvYes.setText("立即更新");
        tvYes.setOnClickListener(v -> {
            // Dismissed before the callback so the window is already gone when sure() reacts,
            // whatever it does.
            dialog.dismiss();
            sure();
        });
        TextView tvNo = view.findViewById(R.id.tv_alert_no);
        tvNo.setText("以后再说");
        tvNo.setOnClickListener(v -> {
            dialog.dismiss();
            cancel();
        });
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    protected abstract void sure();

    protected abstract void cancel();
}
