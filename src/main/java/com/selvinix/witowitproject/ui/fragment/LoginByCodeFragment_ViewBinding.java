/*
 * Connects LoginByCodeFragment's twelve @BindView fields to views in the inflated layout and
 * clears them on unbind. The two divider fields use findRequiredView, which returns a plain View.
 * The others use findRequiredViewAsType, which also checks the class and fails when a view is
 * missing or has the wrong type. unbind nulls all twelve fields and throws IllegalStateException
 * if called a second time.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class LoginByCodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private LoginByCodeFragment target;

  public LoginByCodeFragment_ViewBinding(LoginByCodeFragment target, View source) {
    this.target = target;

    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    // No type argument here because the field is declared as a plain View.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.tvLoginRegisterLabel = Utils.findRequiredViewAsType(source, R.id.tv_login_register_label, "field 'tvLoginRegisterLabel'", TextView.class);
    target.etLoginCodeHint = Utils.findRequiredViewAsType(source, R.id.et_login_code_hint, "field 'etLoginCodeHint'", EditText.class);
    target.tvLoginSendCode = Utils.findRequiredViewAsType(source, R.id.tv_login_send_code, "field 'tvLoginSendCode'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.tvLoginCodeCountdown = Utils.findRequiredViewAsType(source, R.id.tv_login_code_countdown, "field 'tvLoginCodeCountdown'", TextView.class);
    target.tvLoginSubmit = Utils.findRequiredViewAsType(source, R.id.tv_login_submit, "field 'tvLoginSubmit'", TextView.class);
    target.tvLoginByAccount = Utils.findRequiredViewAsType(source, R.id.tv_login_by_account, "field 'tvLoginByAccount'", TextView.class);
    target.tvLoginGetHelp = Utils.findRequiredViewAsType(source, R.id.tv_login_get_help, "field 'tvLoginGetHelp'", TextView.class);
    target.phoneClear = Utils.findRequiredViewAsType(source, R.id.phone_clear, "field 'phoneClear'", ImageView.class);
    target.codeClear = Utils.findRequiredViewAsType(source, R.id.code_clear, "field 'codeClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginByCodeFragment target = this.target;
    // A second unbind throws here rather than nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.etLoginPhone = null;
    target.line1 = null;
    target.tvLoginRegisterLabel = null;
    target.etLoginCodeHint = null;
    target.tvLoginSendCode = null;
    target.line2 = null;
    target.tvLoginCodeCountdown = null;
    target.tvLoginSubmit = null;
    target.tvLoginByAccount = null;
    target.tvLoginGetHelp = null;
    target.phoneClear = null;
    target.codeClear = null;
  }
}
