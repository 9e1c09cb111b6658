/*
 * Connects ten view fields of SkillTeachModeFragment to the views in its layout by id: four
 * EditText fields, the inner pager, four radio buttons and their radio group. unbind clears them
 * again and may be called only once.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.MyViewPager;

public class SkillTeachModeFragment_ViewBinding implements Unbinder {
  private SkillTeachModeFragment target;

  /**
   * Each lookup runs under source and requires the view to exist with the stated type. The field
   * name string appears in the exception when one fails, so every listed id, including class_four
   * and the three time fields, must be in that layout.
   */
  public SkillTeachModeFragment_ViewBinding(SkillTeachModeFragment target, View source) {
    this.target = target;

    target.etPublishSkillTeachLocation = Utils.findRequiredViewAsType(source, R.id.et_publish_skill_teach_location, "field 'etPublishSkillTeachLocation'", EditText.class);
    target.etPublishSkillTeachTotalTime = Utils.findRequiredViewAsType(source, R.id.et_publish_skill_teach_total_time, "field 'etPublishSkillTeachTotalTime'", EditText.class);
    target.etPublishSkillTeachTryTime = Utils.findRequiredViewAsType(source, R.id.et_publish_skill_teach_try_time, "field 'etPublishSkillTeachTryTime'", EditText.class);
    target.etPublishSkillTeachOneTime = Utils.findRequiredViewAsType(source, R.id.et_publish_skill_teach_one_time, "field 'etPublishSkillTeachOneTime'", EditText.class);
    target.vpTeachType = Utils.findRequiredViewAsType(source, R.id.vp_teach_type, "field 'vpTeachType'", MyViewPager.class);
    target.classOne = Utils.findRequiredViewAsType(source, R.id.class_one, "field 'classOne'", RadioButton.class);
    target.classTwo = Utils.findRequiredViewAsType(source, R.id.class_two, "field 'classTwo'", RadioButton.class);
    target.classThree = Utils.findRequiredViewAsType(source, R.id.class_three, "field 'classThree'", RadioButton.class);
    target.classFour = Utils.findRequiredViewAsType(source, R.id.class_four, "field 'classFour'", RadioButton.class);
    target.rgSkillTeachmode = Utils.findRequiredViewAsType(source, R.id.rg_skill_teachmode, "field 'rgSkillTeachmode'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    SkillTeachModeFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field bound above, so the fragment keeps no views from its destroyed layout.
    target.etPublishSkillTeachLocation = null;
    target.etPublishSkillTeachTotalTime = null;
    target.etPublishSkillTeachTryTime = null;
    target.etPublishSkillTeachOneTime = null;
    target.vpTeachType = null;
    target.classOne = null;
    target.classTwo = null;
    target.classThree = null;
    target.classFour = null;
    target.rgSkillTeachmode = null;
  }
}
