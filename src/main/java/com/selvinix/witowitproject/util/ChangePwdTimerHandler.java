/*
 * Counts down a resend button on the main thread: sending message 2 starts it, and each tick
 * disables the TextView, shows the remaining seconds and schedules the next tick one second later
 * until zero re-enables it.
 */
package com.selvinix.witowitproject.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

/**
 * 修改密码/更换手机的验证码倒计时，message 2 每秒一次
 */
public class ChangePwdTimerHandler extends Handler {

    private final TextView textView;
    private int seconds;

    public ChangePwdTimerHandler(TextView textView, int seconds) {
        super(Looper.getMainLooper());
        this.textView = textView;
        this.seconds = seconds;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 2) {
            return;
        }
        if (seconds > 0) {
            textView.setEnabled(false);
            textView.setText(seconds + "s后重新发送");
            // With seconds = 3 the label shows 3s, 2s, 1s, then resets; seconds then stays at 0,
            // so sending 2 again ends at once.
            seconds--;
            sendEmptyMessageDelayed(2, 1000);
        } else {
            textView.setEnabled(true);
            textView.setText("重新发送");
        }
    }
}
