/*
 * Finds each view that AboutAppActivity marks with @BindView and stores it in the matching field,
 * then sets them all back to null on unbind. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches whatever root it is given. After unbind,
 * target is null, so a second call throws.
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

public class AboutAppActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which marks the bindings as cleared.
   */
  private AboutAppActivity target;

  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // Searches the whole window hierarchy, so the layout must already be set, or every required
    // lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public AboutAppActivity_ViewBinding(AboutAppActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is not found or the view
    // is not of the given class, so a layout mismatch shows up here rather than as a later null.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rlAboutNotice = Utils.findRequiredViewAsType(source, R.id.rl_about_notice, "field 'rlAboutNotice'", RelativeLayout.class);
    // The separator lines are plain View fields, so they are looked up without a type check.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.rlAboutEducation = Utils.findRequiredViewAsType(source, R.id.rl_about_education, "field 'rlAboutEducation'", RelativeLayout.class);
    target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.rlAboutLicence = Utils.findRequiredViewAsType(source, R.id.rl_about_licence, "field 'rlAboutLicence'", RelativeLayout.class);
    target.tvAboutPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_about_privacy, "field 'tvAboutPrivacy'", TextView.class);
    target.tvAboutProtocol = Utils.findRequiredViewAsType(source, R.id.tv_about_protocol, "field 'tvAboutProtocol'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutAppActivity target = this.target;
    // The first unbind clears target, so a repeated call fails at once instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be freed even while the activity
    // object itself is still referenced.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.rlAboutNotice = null;
    target.line1 = null;
    target.rlAboutUs = null;
    target.line2 = null;
    target.rlAboutEducation = null;
    target.line3 = null;
    target.rlAboutLicence = null;
    target.tvAboutPrivacy = null;
    target.tvAboutProtocol = null;
  }
}
