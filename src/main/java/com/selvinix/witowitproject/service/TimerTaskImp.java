/*
 * A TimerTask that polls the VideoCutActivity's video progress on each run, holding the activity
 * only weakly.
 */
package com.selvinix.witowitproject.service;

import com.selvinix.witowitproject.ui.activity.VideoCutActivity;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

/**
 * 截取视频
 */
public class TimerTaskImp extends TimerTask {
    private WeakReference<VideoCutActivity> weakReference;

    public TimerTaskImp(VideoCutActivity videoCutActivity) {
        weakReference = new WeakReference<>(videoCutActivity);
    }

    @Override
    public void run() {
        // Once the activity has been collected, each run does nothing.
        if (weakReference != null && weakReference.get() != null) {
            weakReference.get().getVideoProgress();
        }
    }
}
