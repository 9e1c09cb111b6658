/*
 * Connects the views of a BindPhoneActivity layout to its fields and detaches them again. The
 * constructor looks up each view by resource id under a root view and, for typed fields, checks
 * its class before storing it; the two divider lines are stored as plain views with no type check.
 * unbind nulls every field and drops the activity reference, so any later use of those fields sees
 * null.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // The decor view covers the whole window, so the layout must be set before binding; a missing
    // id makes the lookup throw, naming the field in its message.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target, View source) {
    this.target = target;

    // Each result is written straight into the activity's field, so those fields cannot be
    // private.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvBindPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_label, "field 'tvBindPhoneLabel'", TextView.class);
    target.etBindPhone = Utils.findRequiredViewAsType(source, R.id.et_bind_phone, "field 'etBindPhone'", EditText.class);
    // Only a View is needed here, so no class check is made.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.etBindPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_code, "field 'etBindPhoneCode'", EditText.class);
    target.tvBindPhoneSendCode = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_send_code, "field 'tvBindPhoneSendCode'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.tvLoginCodeCountdown = Utils.findRequiredViewAsType(source, R.id.tv_login_code_countdown, "field 'tvLoginCodeCountdown'", TextView.class);
    target.tvBindPhoneSubmit = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_submit, "field 'tvBindPhoneSubmit'", TextView.class);
    target.phoneClear = Utils.findRequiredViewAsType(source, R.id.phone_clear, "field 'phoneClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Calling unbind twice throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvBindPhoneLabel = null;
    target.etBindPhone = null;
    target.line1 = null;
    target.etBindPhoneCode = null;
    target.tvBindPhoneSendCode = null;
    target.line2 = null;
    target.tvLoginCodeCountdown = null;
    target.tvBindPhoneSubmit = null;
    target.phoneClear = null;
  }
}
