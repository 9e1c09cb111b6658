/*
 * Connects LoginByAccountFragment's seven @BindView fields to views in the inflated layout and
 * clears them again. The constructor resolves each id with findRequiredViewAsType, which fails
 * when a view is missing or has another class. unbind nulls every field and may run only once.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class LoginByAccountFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private LoginByAccountFragment target;

  public LoginByAccountFragment_ViewBinding(LoginByAccountFragment target, View source) {
    this.target = target;

    target.etLoginAccount = Utils.findRequiredViewAsType(source, R.id.et_login_account, "field 'etLoginAccount'", EditText.class);
    target.etLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'etLoginPwd'", EditText.class);
    target.ivLoginChangePwdStatus = Utils.findRequiredViewAsType(source, R.id.iv_login_change_pwd_status, "field 'ivLoginChangePwdStatus'", ImageView.class);
    target.tvLoginSubmit = Utils.findRequiredViewAsType(source, R.id.tv_login_submit, "field 'tvLoginSubmit'", TextView.class);
    target.tvLoginByCode = Utils.findRequiredViewAsType(source, R.id.tv_login_by_code, "field 'tvLoginByCode'", TextView.class);
    target.tvLoginGetHelp = Utils.findRequiredViewAsType(source, R.id.tv_login_get_help, "field 'tvLoginGetHelp'", TextView.class);
    target.accountClear = Utils.findRequiredViewAsType(source, R.id.account_clear, "field 'accountClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginByAccountFragment target = this.target;
    // A second unbind throws here instead of quietly nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.etLoginAccount = null;
    target.etLoginPwd = null;
    target.ivLoginChangePwdStatus = null;
    target.tvLoginSubmit = null;
    target.tvLoginByCode = null;
    target.tvLoginGetHelp = null;
    target.accountClear = null;
  }
}
