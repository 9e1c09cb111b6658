/*
 * Connects TeacherIntroActivity's view fields to the views in its layout and disconnects them
 * again. The one-argument constructor searches the activity window's decor view, and the
 * two-argument one searches any given root and assigns all twelve fields. unbind nulls the same
 * twelve fields and may run only once per binding.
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
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class TeacherIntroActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private TeacherIntroActivity target;

  public TeacherIntroActivity_ViewBinding(TeacherIntroActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public TeacherIntroActivity_ViewBinding(TeacherIntroActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another class; the quoted field
    // name goes into that error message.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvTeacherTypeNameTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type_name_title, "field 'tvTeacherTypeNameTitle'", TextView.class);
    target.tvTeacherTypeName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type_name, "field 'tvTeacherTypeName'", TextView.class);
    target.tvTeacherTypeAccount = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type_account, "field 'tvTeacherTypeAccount'", TextView.class);
    target.tvTeacherTypeIntroTitle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type_intro_title, "field 'tvTeacherTypeIntroTitle'", TextView.class);
    target.tvTeacherTypeIntro = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type_intro, "field 'tvTeacherTypeIntro'", TextView.class);
    target.llTeacherIntro = Utils.findRequiredViewAsType(source, R.id.ll_teacher_intro, "field 'llTeacherIntro'", LoadingLayout.class);
    target.tvTeacherTypeLicense = Utils.findRequiredViewAsType(source, R.id.tv_teacher_type_license, "field 'tvTeacherTypeLicense'", TextView.class);
  }

  @Override
  public void unbind() {
    TeacherIntroActivity target = this.target;
    // A second call finds target null and fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so the view tree is no
    // longer held through these fields.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvTeacherTypeNameTitle = null;
    target.tvTeacherTypeName = null;
    target.tvTeacherTypeAccount = null;
    target.tvTeacherTypeIntroTitle = null;
    target.tvTeacherTypeIntro = null;
    target.llTeacherIntro = null;
    target.tvTeacherTypeLicense = null;
  }
}
