package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.selvinix.witowitproject.bean.CheckVersionBean;
import com.selvinix.witowitproject.ui.dialog.CheckVersionDialog;

class MainActivity$7$3 extends CheckVersionDialog {
    final MainActivity$7 callback;

    MainActivity$7$3(final MainActivity$7 callback, final Context context, final CheckVersionBean checkVersionBean) {
        super(context, checkVersionBean);
        this.callback = callback;
    }

    @Override
    public void postDownload(String string) {
        new RxPermissions(this.callback.activity).requestEachCombined(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}).subscribe((Permission permission) -> {
            if (permission.granted) {
                new Handler().postDelayed(new MainActivity$7$3$1(this, string), 500L);
            } else if (permission.shouldShowRequestPermissionRationale) {
                Toast.makeText(this.callback.activity.mContext, "\u62d2\u7edd\u6743\u9650\u5c06\u5f71\u54cd\u540e\u7eed\u7684\u6b63\u5e38\u4f7f\u7528", 0).show();
            }
        });
    }
}
