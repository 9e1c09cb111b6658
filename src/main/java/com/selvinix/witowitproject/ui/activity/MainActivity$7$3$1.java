package com.selvinix.witowitproject.ui.activity;

import com.selvinix.witowitproject.util.DownLoadutil;

class MainActivity$7$3$1 implements Runnable {
    final MainActivity$7$3 dialog;
    final String path;

    MainActivity$7$3$1(final MainActivity$7$3 dialog, final String path) {
        this.dialog = dialog;
        this.path = path;
    }

    @Override
    public void run() {
        new Thread(() -> DownLoadutil.startApkDownLoad(this.dialog.callback.activity.mContext, this.path)).start();
    }
}
