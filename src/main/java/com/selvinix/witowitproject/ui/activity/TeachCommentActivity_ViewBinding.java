/*
 * Binds the teach-comment screen's widgets into the fields of a TeachCommentActivity and later
 * releases them. The constructor looks up each view by resource id under a root view, checks its
 * class and stores it in the matching activity field. When only the activity is given, the root is
 * the window's decor view. unbind then nulls every one of those fields and the stored target. The
 * constructor must run before unbind, and unbind succeeds only once per binding.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class TeachCommentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; a null value here marks the binding as already cleared,
   * which is how a second unbind is detected.
   */
  private TeachCommentActivity target;

  public TeachCommentActivity_ViewBinding(TeachCommentActivity activity) {
    // Uses the window's decor view as the search root so lookups cover the whole window; the
    // layout must already be inflated into the window or the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }

  public TeachCommentActivity_ViewBinding(TeachCommentActivity target, View view) {
    this.target = target;
    // Each lookup finds the view by id and casts it to the given class; the quoted text names the
    // field in the exception raised when the view is missing or of another type.
    target.titleLeftIco = Utils.findRequiredViewAsType(view, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(view, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(view, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rgTeachComment = Utils.findRequiredViewAsType(view, R.id.rg_teach_comment, "field 'rgTeachComment'", RadioGroup.class);
    target.rvPic = Utils.findRequiredViewAsType(view, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    target.tvTeachCommentSubmit = Utils.findRequiredViewAsType(view, R.id.tv_teach_comment_submit, "field 'tvTeachCommentSubmit'", TextView.class);
    // The layout must declare this id as the project's FilterEditText or a subclass of it, or the
    // typed lookup fails.
    target.etTeachComment = Utils.findRequiredViewAsType(view, R.id.et_teach_comment, "field 'etTeachComment'", FilterEditText.class);
    target.iv1 = Utils.findRequiredViewAsType(view, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(view, R.id.iv2, "field 'iv2'", ImageView.class);
    target.clAdd = Utils.findRequiredViewAsType(view, R.id.cl_add, "field 'clAdd'", ConstraintLayout.class);
    target.label1 = Utils.findRequiredViewAsType(view, R.id.label1, "field 'label1'", TextView.class);
    target.label2 = Utils.findRequiredViewAsType(view, R.id.label2, "field 'label2'", TextView.class);
    target.label3 = Utils.findRequiredViewAsType(view, R.id.label3, "field 'label3'", TextView.class);
    target.rlCheck = Utils.findRequiredViewAsType(view, R.id.rl_check, "field 'rlCheck'", RelativeLayout.class);
    target.clChooseSKill = Utils.findRequiredViewAsType(view, R.id.cl_choose_skill, "field 'clChooseSKill'", ConstraintLayout.class);
    target.clChooseSkillContain = Utils.findRequiredViewAsType(view, R.id.cl_choose_skill_contain, "field 'clChooseSkillContain'", ConstraintLayout.class);
    target.tvSkillName = Utils.findRequiredViewAsType(view, R.id.tv_skill_name, "field 'tvSkillName'", TextView.class);
    // The loading overlay is bound like any other view, so it too must exist in the layout under
    // this id.
    target.llTeachComment = Utils.findRequiredViewAsType(view, R.id.ll_teach_comment, "field 'llTeachComment'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the stored reference can be cleared first while the fields are still
    // reachable through the local.
    TeachCommentActivity target = this.target;
    if (target != null) {
      // Cleared before the fields so that any later call to unbind sees null and takes the
      // throwing branch.
      this.target = null;
      target.titleLeftIco = null;
      target.titleText = null;
      target.titleRightIco = null;
      target.titleRightText = null;
      target.titleBar = null;
      target.topBar = null;
      target.rgTeachComment = null;
      target.rvPic = null;
      target.tvTeachCommentSubmit = null;
      target.etTeachComment = null;
      target.iv1 = null;
      target.iv2 = null;
      target.clAdd = null;
      target.label1 = null;
      target.label2 = null;
      target.label3 = null;
      target.rlCheck = null;
      target.clChooseSKill = null;
      target.clChooseSkillContain = null;
      target.tvSkillName = null;
      target.llTeachComment = null;
    } else {
      // Reached on a second unbind, or after the target was already released.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
