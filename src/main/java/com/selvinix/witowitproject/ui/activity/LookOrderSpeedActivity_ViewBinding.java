/*
 * Connects the activity's view fields to views in its layout and releases them again. The
 * constructor assigns every field by id from a root view, and unbind sets each one to null. The
 * target reference works as a one-shot guard, so calling unbind twice throws.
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

public class LookOrderSpeedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind checks it to tell whether the
   * bindings are still live.
   */
  private LookOrderSpeedActivity target;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window rather
   * than a single subtree.
   */
  public LookOrderSpeedActivity_ViewBinding(LookOrderSpeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookOrderSpeedActivity_ViewBinding(LookOrderSpeedActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type; the quoted field name only labels that error message.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvStudySpeedLabel = Utils.findRequiredViewAsType(source, R.id.tv_study_speed_label, "field 'tvStudySpeedLabel'", TextView.class);
    target.tvStudySpeed = Utils.findRequiredViewAsType(source, R.id.tv_study_speed, "field 'tvStudySpeed'", TextView.class);
    target.tvStudySpeedOrderLabel = Utils.findRequiredViewAsType(source, R.id.tv_study_speed_order_label, "field 'tvStudySpeedOrderLabel'", TextView.class);
    target.tvStudySpeedOrder = Utils.findRequiredViewAsType(source, R.id.tv_study_speed_order, "field 'tvStudySpeedOrder'", TextView.class);
    target.tvStudySpeedNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_study_speed_name_label, "field 'tvStudySpeedNameLabel'", TextView.class);
    target.tvStudySpeedName = Utils.findRequiredViewAsType(source, R.id.tv_study_speed_name, "field 'tvStudySpeedName'", TextView.class);
    target.tvStudySpeedMobileLabel = Utils.findRequiredViewAsType(source, R.id.tv_study_speed_mobile_label, "field 'tvStudySpeedMobileLabel'", TextView.class);
    target.tvStudySpeedMobile = Utils.findRequiredViewAsType(source, R.id.tv_study_speed_mobile, "field 'tvStudySpeedMobile'", TextView.class);
    target.tvStudySpeedSure = Utils.findRequiredViewAsType(source, R.id.tv_study_speed_sure, "field 'tvStudySpeedSure'", TextView.class);
    target.tvStudySpeedQuestion = Utils.findRequiredViewAsType(source, R.id.tv_study_speed_question, "field 'tvStudySpeedQuestion'", TextView.class);
  }

  @Override
  public void unbind() {
    LookOrderSpeedActivity target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so target no longer points at the activity once
    // unbind has run.
    this.target = null;

    // Setting every field to null stops the activity from holding on to its views after unbind.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvStudySpeedLabel = null;
    target.tvStudySpeed = null;
    target.tvStudySpeedOrderLabel = null;
    target.tvStudySpeedOrder = null;
    target.tvStudySpeedNameLabel = null;
    target.tvStudySpeedName = null;
    target.tvStudySpeedMobileLabel = null;
    target.tvStudySpeedMobile = null;
    target.tvStudySpeedSure = null;
    target.tvStudySpeedQuestion = null;
  }
}
