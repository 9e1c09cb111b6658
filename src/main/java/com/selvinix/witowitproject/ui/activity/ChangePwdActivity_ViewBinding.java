/*
 * Connects ChangePwdActivity's view fields to the views in its layout and releases them again. The
 * constructor looks up each id under the source view and stores the result in the matching field
 * of the target. The four line views keep the plain View type; every other lookup is checked
 * against its declared widget class. unbind clears the stored target first and then nulls each
 * field, so a second call throws instead of running twice.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
     */
    private ChangePwdActivity target;

    /**
     * Uses the window's decor view as the root, so each id is searched across the whole activity
     * window.
     */
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. Utils throws if an id is missing under source or, for the typed
     * calls, if the view is not the expected class, so the layout must contain every one of these
     * ids.
     */
    public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
        this.target = target;

        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.tvChangePwdPhone = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_phone, "field 'tvChangePwdPhone'", TextView.class);
        // line1 is bound as a plain View, so only the id has to exist and no type is checked.
        target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
        target.tvChangePwdCodeLabel = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_code_label, "field 'tvChangePwdCodeLabel'", TextView.class);
        target.etChangePwdCode = Utils.findRequiredViewAsType(source, R.id.et_change_pwd_code, "field 'etChangePwdCode'", EditText.class);
        target.tvChangePwdSendCode = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_send_code, "field 'tvChangePwdSendCode'", TextView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
        target.tvChangePwdLabel = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_label, "field 'tvChangePwdLabel'", TextView.class);
        target.etChangePwd = Utils.findRequiredViewAsType(source, R.id.et_change_pwd, "field 'etChangePwd'", EditText.class);
        target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
        target.ivLoginChangePwdStatus = Utils.findRequiredViewAsType(source, R.id.iv_login_change_pwd_status, "field 'ivLoginChangePwdStatus'", ImageView.class);
        target.tvChangePwdLabelRe = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_label_re, "field 'tvChangePwdLabelRe'", TextView.class);
        target.etChangePwdRe = Utils.findRequiredViewAsType(source, R.id.et_change_pwd_re, "field 'etChangePwdRe'", EditText.class);
        target.line4 = Utils.findRequiredView(source, R.id.line_4, "field 'line4'");
        target.ivLoginChangePwdStatusRe = Utils.findRequiredViewAsType(source, R.id.iv_login_change_pwd_status_re, "field 'ivLoginChangePwdStatusRe'", ImageView.class);
        target.tvChangePwdSubmit = Utils.findRequiredViewAsType(source, R.id.tv_change_pwd_submit, "field 'tvChangePwdSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePwdActivity target = this.target;
        // Guards against a second unbind; the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call stops at the guard above.
        this.target = null;

        // Drops the activity's references to its views; code that uses these fields after unbind
        // gets a NullPointerException.
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleBar = null;
        target.topBar = null;
        target.tvChangePwdPhone = null;
        target.line1 = null;
        target.tvChangePwdCodeLabel = null;
        target.etChangePwdCode = null;
        target.tvChangePwdSendCode = null;
        target.line2 = null;
        target.tvChangePwdLabel = null;
        target.etChangePwd = null;
        target.line3 = null;
        target.ivLoginChangePwdStatus = null;
        target.tvChangePwdLabelRe = null;
        target.etChangePwdRe = null;
        target.line4 = null;
        target.ivLoginChangePwdStatusRe = null;
        target.tvChangePwdSubmit = null;
    }
}
