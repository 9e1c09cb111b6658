/*
 * Wires LoginActivity's nine view fields to their views by id and clears them again on unbind. The
 * one-argument constructor searches the activity window's decor view, and the two-argument one
 * searches any given root view.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, when its id is absent from source or the view has
   * another class. Binding therefore fails as a whole rather than leaving a field null.
   */
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tv_login_title, "field 'tvLoginTitle'", TextView.class);
    target.flLogin = Utils.findRequiredViewAsType(source, R.id.fl_login, "field 'flLogin'", FrameLayout.class);
    target.cbLoginPrivateLabel = Utils.findRequiredViewAsType(source, R.id.cb_login_private_label, "field 'cbLoginPrivateLabel'", CheckBox.class);
    target.tvLoginPrivateLabel = Utils.findRequiredViewAsType(source, R.id.tv_login_private_label, "field 'tvLoginPrivateLabel'", TextView.class);
    target.llLoginThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_login_third_login, "field 'llLoginThirdLogin'", LinearLayout.class);
    target.ivLoginWx = Utils.findRequiredViewAsType(source, R.id.iv_login_wx, "field 'ivLoginWx'", ImageView.class);
    target.clLogin = Utils.findRequiredViewAsType(source, R.id.cl_login, "field 'clLogin'", ConstraintLayout.class);
    target.ivLoginBack = Utils.findRequiredViewAsType(source, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Unbinding twice throws. Target is cleared first so this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's hold on its views.
    target.ivLoginLogo = null;
    target.tvLoginTitle = null;
    target.flLogin = null;
    target.cbLoginPrivateLabel = null;
    target.tvLoginPrivateLabel = null;
    target.llLoginThirdLogin = null;
    target.ivLoginWx = null;
    target.clLogin = null;
    target.ivLoginBack = null;
  }
}
