/*
 * Binds HelpServiceActivity's @BindView fields to their views through ButterKnife's helper, and
 * clears them again. The one-argument constructor searches the activity window's decor view, while
 * the two-argument one searches any root it is given. Each lookup throws when the id is absent or
 * the view has another type, and names the field in the message, so a layout change fails at bind
 * time rather than later. unbind sets every field back to null and may run only once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.NiceImageView;

public class HelpServiceActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here marks the binding as cleared.
   */
  private HelpServiceActivity target;

  @UiThread
  public HelpServiceActivity_ViewBinding(HelpServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpServiceActivity_ViewBinding(HelpServiceActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message, and the class argument must match
    // the view's class in the layout, for example NiceImageView for the robot avatar.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ivHelpRobotHead = Utils.findRequiredViewAsType(source, R.id.iv_help_robot_head, "field 'ivHelpRobotHead'", NiceImageView.class);
    target.tvHelpRobotLabel = Utils.findRequiredViewAsType(source, R.id.tv_help_robot_label, "field 'tvHelpRobotLabel'", TextView.class);
    target.llHelpKefu = Utils.findRequiredViewAsType(source, R.id.ll_help_kefu, "field 'llHelpKefu'", LinearLayout.class);
    target.llHelpCall = Utils.findRequiredViewAsType(source, R.id.ll_help_call, "field 'llHelpCall'", LinearLayout.class);
    target.rvHelpService = Utils.findRequiredViewAsType(source, R.id.rv_help_service, "field 'rvHelpService'", RecyclerView.class);
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpServiceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released along with the activity.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.ivHelpRobotHead = null;
    target.tvHelpRobotLabel = null;
    target.llHelpKefu = null;
    target.llHelpCall = null;
    target.rvHelpService = null;
    target.ll_1 = null;
    target.ll_2 = null;
  }
}
