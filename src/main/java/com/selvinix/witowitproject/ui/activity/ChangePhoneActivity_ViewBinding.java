/*
 * Connects a ChangePhoneActivity to its layout. The two-argument constructor looks up twelve views
 * by id under a source view and stores each in the matching field, and unbind sets the same twelve
 * back to null. The one-argument form passes the activity window's decor view as the source.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is of
    // another class, so binding stops at the first bad entry.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvChangePhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_label, "field 'tvChangePhoneLabel'", TextView.class);
    target.etChangePhone = Utils.findRequiredViewAsType(source, R.id.et_change_phone, "field 'etChangePhone'", EditText.class);
    // line1 is a plain View, so it is found without a type check and only its presence is
    // required.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.tvChangePhoneCodeLabel = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_code_label, "field 'tvChangePhoneCodeLabel'", TextView.class);
    target.etChangePhoneCode = Utils.findRequiredViewAsType(source, R.id.et_change_phone_code, "field 'etChangePhoneCode'", EditText.class);
    target.tvChangePhoneSendCode = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_send_code, "field 'tvChangePhoneSendCode'", TextView.class);
    target.tvChangePhoneSave = Utils.findRequiredViewAsType(source, R.id.tv_change_phone_save, "field 'tvChangePhoneSave'", TextView.class);
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws instead of clearing the fields again.
    this.target = null;

    // After these lines the activity holds no references to these views.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvChangePhoneLabel = null;
    target.etChangePhone = null;
    target.line1 = null;
    target.tvChangePhoneCodeLabel = null;
    target.etChangePhoneCode = null;
    target.tvChangePhoneSendCode = null;
    target.tvChangePhoneSave = null;
  }
}
