/*
 * Finds each view that AccountSetActivity marks with @BindView and stores it in that field,
 * matching by resource id, so the order of the assignments here does not matter. unbind sets every
 * one of those fields to null and clears target, so the bindings can be released only once. The
 * one-argument constructor searches the activity's decor view, and the other searches a
 * caller-supplied root.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class AccountSetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private AccountSetActivity target;

  public AccountSetActivity_ViewBinding(AccountSetActivity target) {
    // The decor view covers the whole window, so this is valid only after the activity's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public AccountSetActivity_ViewBinding(AccountSetActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws, and the message names the quoted field, so
    // renaming or removing a layout view breaks binding immediately.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvAccountSetName = Utils.findRequiredViewAsType(source, R.id.tv_account_set_name, "field 'tvAccountSetName'", TextView.class);
    target.rlAccountSet = Utils.findRequiredViewAsType(source, R.id.rl_account_set, "field 'rlAccountSet'", RelativeLayout.class);
    // The separator line fields are typed as View, so no class check is made for them.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.rlAccountSetChangePhone = Utils.findRequiredViewAsType(source, R.id.rl_account_set_change_phone, "field 'rlAccountSetChangePhone'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.rlAccountSetChangePwd = Utils.findRequiredViewAsType(source, R.id.rl_account_set_change_pwd, "field 'rlAccountSetChangePwd'", RelativeLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.ivLogOffRight = Utils.findRequiredViewAsType(source, R.id.iv_log_off_right, "field 'ivLogOffRight'", ImageView.class);
    target.rlAccountSetLogOff = Utils.findRequiredViewAsType(source, R.id.rl_account_set_log_off, "field 'rlAccountSetLogOff'", RelativeLayout.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.tvAccountSetLogout = Utils.findRequiredViewAsType(source, R.id.tv_account_set_logout, "field 'tvAccountSetLogout'", TextView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.tvAccountSetAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_set_account_number, "field 'tvAccountSetAccountNumber'", TextView.class);
    target.rlAccountNumber = Utils.findRequiredViewAsType(source, R.id.rl_account_number, "field 'rlAccountNumber'", RelativeLayout.class);
    target.line0 = Utils.findRequiredView(source, R.id.line_0, "field 'line0'");
  }

  @Override
  public void unbind() {
    AccountSetActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every field to null drops all view references, so the activity no longer holds on to
    // the old hierarchy.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvAccountSetName = null;
    target.rlAccountSet = null;
    target.line1 = null;
    target.rlAccountSetChangePhone = null;
    target.line2 = null;
    target.rlAccountSetChangePwd = null;
    target.line3 = null;
    target.ivLogOffRight = null;
    target.rlAccountSetLogOff = null;
    target.titleRightText = null;
    target.tvAccountSetLogout = null;
    target.label = null;
    target.tvAccountSetAccountNumber = null;
    target.rlAccountNumber = null;
    target.line0 = null;
  }
}
