/*
 * Shows an update prompt built from a CheckVersionBean, with the version in the title and the
 * change notes in the body. The confirm button passes the bean's download path to the subclass's
 * postDownload and then closes the dialog. The other button only closes it. Touches outside the
 * dialog never close it, and the caller opens it with show().
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CheckVersionBean;

public abstract class CheckVersionDialog extends Dialog {

    public CheckVersionDialog(Context context, CheckVersionBean bean) {
        super(context, R.style.VersionDetectionDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_alert_msg, null);
        ((TextView) view.findViewById(R.id.tv_alert_title)).setText("发现新版本 " + bean.getANDROID_VERSION());
        ((TextView) view.findViewById(R.id.tv_alert_content)).setText(bean.getANDROID_VERSION_CONTENT());
        TextView tvYes = view.findViewById(R.id.tv_alert_yes);
        tvYes.setText("立即更新");
        // postDownload runs before dismiss, so if it throws, the dialog stays open.
        tvYes.setOnClickListener(v -> {
            postDownload(bean.getANDROID_VERSION_PATH());
            dismiss();
        });
        TextView tvNo = view.findViewById(R.id.tv_alert_no);
        tvNo.setText("以后再说");
        tvNo.setOnClickListener(v -> dismiss());
        setContentView(view);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Receives the bean's version path as it is stored and is called once per click of the confirm
     * button.
     */
    public abstract void postDownload(String path);
}
