package com.selvinix.witowitproject.ui.activity;

import android.content.DialogInterface;

class MainActivity$7$4 implements DialogInterface.OnDismissListener {
    final MainActivity$7 callback;

    MainActivity$7$4(final MainActivity$7 callback) {
        this.callback = callback;
    }

    @Override
    public void onDismiss(final DialogInterface dialogInterface) {
        this.callback.activity.getNotice();
    }
}
