package com.selvinix.witowitproject.ui.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CheckVersionBean;
import com.selvinix.witowitproject.ui.dialog.CheckVersionDialog;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.lang.reflect.Type;

class MainActivity$7 extends StringCallback {
    final MainActivity activity;

    MainActivity$7(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final Response<String> response) {
        final Type codeType = new MainActivity$7$1(this).getType();
        if (((BaseBean) new Gson().fromJson(response.body(), codeType)).getCode().equals("200")) {
            final Type dataType = new MainActivity$7$2(this).getType();
            final BaseBean baseBean = (BaseBean) new Gson().fromJson(response.body(), dataType);
            if (TextUtils.isEmpty(((CheckVersionBean) baseBean.getData()).getANDROID_VERSION())) {
                return;
            }
            if (((CheckVersionBean) baseBean.getData()).getANDROID_VERSION() == null) {
                return;
            }
            String serverVersion = ((CheckVersionBean) baseBean.getData()).getANDROID_VERSION().toLowerCase();
            if (serverVersion.contains("v")) {
                serverVersion = serverVersion.replace("v", "");
            }
            String localVersion = DisplayUtils.getPackageName(App.getAppContext());
            String[] serverParts = serverVersion.split("\\.");
            String[] localParts = localVersion.split("\\.");
            // Pad the shorter version with ".0" parts so both have the same number of parts
            if (serverParts.length > localParts.length) {
                final int n = serverParts.length - localParts.length;
                for (int j = 0; j < n; ++j) {
                    localVersion += ".0";
                }
                localParts = localVersion.split("\\.");
            } else {
                final int n = localParts.length - serverParts.length;
                for (int j = 0; j < n; ++j) {
                    serverVersion += ".0";
                }
                serverParts = serverVersion.split("\\.");
            }
            boolean newer = false;
            for (int i = 0; i < serverParts.length; ++i) {
                if (Integer.parseInt(serverParts[i]) > Integer.parseInt(localParts[i])) {
                    newer = true;
                    break;
                }
                if (Integer.parseInt(serverParts[i]) != Integer.parseInt(localParts[i])) {
                    break;
                }
            }
            if (newer) {
                final CheckVersionDialog dialog = new MainActivity$7$3(this, this.activity.mContext, (CheckVersionBean) baseBean.getData());
                dialog.show();
                dialog.setOnDismissListener(new MainActivity$7$4(this));
                return;
            }
            this.activity.getNotice();
        }
    }
}
