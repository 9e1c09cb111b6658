/*
 * Runs a verification-code countdown on a TextView on the main thread. Each message with what == 2
 * shows the remaining seconds, disables the view and schedules the next tick one second later. The
 * caller must send the first message 2 to start it. At zero, the view is re-enabled with retry
 * text, and a CODE_COUNT_DOWN event is posted on RxBus.
 */
package com.selvinix.witowitproject.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.bean.MsgBean;

/**
 * 登录/绑定手机的验证码倒计时，message 2 每秒一次；结束时按钮恢复可点并显示，并通过RxBus发出 CODE_COUNT_DOWN
 */
public class TimerHandler extends Handler {

    private final TextView textView;
    private int seconds;

    public TimerHandler(TextView textView, int seconds) {
        // The main looper makes every tick run on the UI thread, where the TextView may be
        // changed.
        super(Looper.getMainLooper());
        this.textView = textView;
        this.seconds = seconds;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 2) {
            return;
        }
        // Example: starting with 60 shows 60s down to 1s. The 61st message, about 60 seconds after
        // the first, finds 0 and ends the countdown without scheduling another tick.
        if (seconds > 0) {
            textView.setEnabled(false);
            textView.setText(seconds + "s");
            seconds--;
            sendEmptyMessageDelayed(2, 1000);
        } else {
            textView.setEnabled(true);
            textView.setText("重新获取");
            textView.setVisibility(View.VISIBLE);
            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.CODE_COUNT_DOWN));
        }
    }
}
