/*
 * Connects LoginSetPwdFragment's view fields to views in an inflated layout and later clears them.
 * The constructor looks up each id in source and assigns the result to the matching field of
 * target, and unbind reverses this. The binding keeps target only between those two calls, so
 * unbind can succeed once per binding.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class LoginSetPwdFragment_ViewBinding implements Unbinder {
  private LoginSetPwdFragment target;

  /**
   * Must run on the UI thread. Each lookup is required: a missing id, or a view of the wrong
   * class, makes the ButterKnife helper throw, and the quoted field name goes into that error
   * message.
   */
  @UiThread
  public LoginSetPwdFragment_ViewBinding(LoginSetPwdFragment target, View source) {
    this.target = target;

    target.ivLoginSetpwdAccount = Utils.findRequiredViewAsType(source, R.id.iv_login_setpwd_account, "field 'ivLoginSetpwdAccount'", ImageView.class);
    target.etLoginSetpwdAccount = Utils.findRequiredViewAsType(source, R.id.et_login_setpwd_account, "field 'etLoginSetpwdAccount'", EditText.class);
    target.ivLoginSetpwdPwd = Utils.findRequiredViewAsType(source, R.id.iv_login_setpwd_pwd, "field 'ivLoginSetpwdPwd'", ImageView.class);
    target.etLoginSetpwdPwd = Utils.findRequiredViewAsType(source, R.id.et_login_setpwd_pwd, "field 'etLoginSetpwdPwd'", EditText.class);
    target.ivLoginChangePwdStatus = Utils.findRequiredViewAsType(source, R.id.iv_login_change_pwd_status, "field 'ivLoginChangePwdStatus'", ImageView.class);
    target.ivLoginSetpwdPwdRe = Utils.findRequiredViewAsType(source, R.id.iv_login_setpwd_pwd_re, "field 'ivLoginSetpwdPwdRe'", ImageView.class);
    target.etLoginSetpwdPwdRe = Utils.findRequiredViewAsType(source, R.id.et_login_setpwd_pwd_re, "field 'etLoginSetpwdPwdRe'", EditText.class);
    // line3 is looked up without a type check, so a view of any View class with that id is
    // accepted.
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ivLoginChangePwdStatusRe = Utils.findRequiredViewAsType(source, R.id.iv_login_change_pwd_status_re, "field 'ivLoginChangePwdStatusRe'", ImageView.class);
    target.tvLoginSubmit = Utils.findRequiredViewAsType(source, R.id.tv_login_submit, "field 'tvLoginSubmit'", TextView.class);
    target.tvLoginByCode = Utils.findRequiredViewAsType(source, R.id.tv_login_by_code, "field 'tvLoginByCode'", TextView.class);
    target.tvLoginGetHelp = Utils.findRequiredViewAsType(source, R.id.tv_login_get_help, "field 'tvLoginGetHelp'", TextView.class);
  }

  /**
   * A second call throws because target is already null. Clearing target before the fields makes a
   * repeat call fail at once. After unbind the fragment's view fields are null, so code that
   * touches them later will hit a NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginSetPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginSetpwdAccount = null;
    target.etLoginSetpwdAccount = null;
    target.ivLoginSetpwdPwd = null;
    target.etLoginSetpwdPwd = null;
    target.ivLoginChangePwdStatus = null;
    target.ivLoginSetpwdPwdRe = null;
    target.etLoginSetpwdPwdRe = null;
    target.line3 = null;
    target.ivLoginChangePwdStatusRe = null;
    target.tvLoginSubmit = null;
    target.tvLoginByCode = null;
    target.tvLoginGetHelp = null;
  }
}
