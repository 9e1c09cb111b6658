/*
 * Connects each @BindView field of SkillTeachModeFragment2 to its view in the inflated layout, and
 * clears those fields on unbind. The outer pager field vp is not set here, since it has no binding
 * annotation.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.MyViewPager;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;

public class SkillTeachModeFragment2_ViewBinding implements Unbinder {
  private SkillTeachModeFragment2 target;

  /**
   * Looks up each id under source. Utils.findRequiredViewAsType fails with an exception naming the
   * field when the view is missing or of another type, so the layout must contain all nine ids.
   */
  public SkillTeachModeFragment2_ViewBinding(SkillTeachModeFragment2 target, View source) {
    this.target = target;

    target.etPublishSkillTeachLocation = Utils.findRequiredViewAsType(source, R.id.et_publish_skill_teach_location, "field 'etPublishSkillTeachLocation'", NoEmojiEditText.class);
    target.classOne = Utils.findRequiredViewAsType(source, R.id.class_one, "field 'classOne'", RadioButton.class);
    target.classTwo = Utils.findRequiredViewAsType(source, R.id.class_two, "field 'classTwo'", RadioButton.class);
    target.classThree = Utils.findRequiredViewAsType(source, R.id.class_three, "field 'classThree'", RadioButton.class);
    target.rgSkillTeachmode = Utils.findRequiredViewAsType(source, R.id.rg_skill_teachmode, "field 'rgSkillTeachmode'", RadioGroup.class);
    target.vpTeachType = Utils.findRequiredViewAsType(source, R.id.vp_teach_type, "field 'vpTeachType'", MyViewPager.class);
    target.etTeachModeArea = Utils.findRequiredViewAsType(source, R.id.et_teach_mode_area, "field 'etTeachModeArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SkillTeachModeFragment2 target = this.target;
    // Works only once: target is cleared first, so a second call throws instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the fragment's references to views from the old
    // layout.
    target.etPublishSkillTeachLocation = null;
    target.classOne = null;
    target.classTwo = null;
    target.classThree = null;
    target.rgSkillTeachmode = null;
    target.vpTeachType = null;
    target.etTeachModeArea = null;
    target.llArea = null;
    target.tvAddressTitle = null;
  }
}
