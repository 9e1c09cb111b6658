/*
 * Connects SettingActivity's annotated view fields to views in its layout and releases them again.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one looks up each id in the given root and assigns the result straight into the activity's
 * fields, which is why those fields are package-visible. unbind clears the same fields and the
 * stored target, so the binding can be released only once.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the whole window's decor view as the search root, so every id must exist somewhere in
    // the activity's current view tree.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rlSettingAccount = Utils.findRequiredViewAsType(source, R.id.rl_setting_account, "field 'rlSettingAccount'", RelativeLayout.class);
    // The divider lines are kept as plain View, so they are looked up without a type cast.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.rlSettingAbout = Utils.findRequiredViewAsType(source, R.id.rl_setting_about, "field 'rlSettingAbout'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.rlSettingCheckVersion = Utils.findRequiredViewAsType(source, R.id.rl_setting_check_version, "field 'rlSettingCheckVersion'", RelativeLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.rlSettingGetHelp = Utils.findRequiredViewAsType(source, R.id.rl_setting_get_help, "field 'rlSettingGetHelp'", RelativeLayout.class);
    target.tv_setting_version_status = Utils.findRequiredViewAsType(source, R.id.tv_setting_version_status, "field 'tv_setting_version_status'", TextView.class);
    target.rlSettingGexinghua = Utils.findRequiredViewAsType(source, R.id.rl_setting_gexinghua, "field 'rlSettingGexinghua'", RelativeLayout.class);
    target.rlSettingClear = Utils.findRequiredViewAsType(source, R.id.rl_setting_clear, "field 'rlSettingClear'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing the target first makes a second unbind call fail here instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.rlSettingAccount = null;
    target.line1 = null;
    target.rlSettingAbout = null;
    target.line2 = null;
    target.rlSettingCheckVersion = null;
    target.line3 = null;
    target.rlSettingGetHelp = null;
    target.tv_setting_version_status = null;
    target.rlSettingGexinghua = null;
    target.rlSettingClear = null;
  }
}
