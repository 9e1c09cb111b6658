/*
 * Binds the nine views of the trial skill form from a root view into fields of the fragment, and
 * sets them back to null on unbind so the fragment no longer refers to them. A binding is built
 * once and can be unbound only once.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class TrySkillFragment_ViewBinding implements Unbinder {
  private TrySkillFragment target;

  public TrySkillFragment_ViewBinding(TrySkillFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or, for the typed lookups, if the view is not of the
    // given class; the quoted text names the field in that message.
    target.etTrySkillAddress = Utils.findRequiredViewAsType(source, R.id.et_try_skill_address, "field 'etTrySkillAddress'", EditText.class);
    target.etTrySkillPeriod = Utils.findRequiredViewAsType(source, R.id.et_try_skill_period, "field 'etTrySkillPeriod'", EditText.class);
    target.etPublishSkillTeachOneTime = Utils.findRequiredViewAsType(source, R.id.et_publish_skill_teach_one_time, "field 'etPublishSkillTeachOneTime'", EditText.class);
    // This field is declared as a plain View, so it is looked up without a type check.
    target.viewMaxnum = Utils.findRequiredView(source, R.id.view_maxnum, "field 'viewMaxnum'");
    target.etTrySkillMaxNum = Utils.findRequiredViewAsType(source, R.id.et_try_skill_max_num, "field 'etTrySkillMaxNum'", EditText.class);
    target.etTrySkillPrice = Utils.findRequiredViewAsType(source, R.id.et_try_skill_price, "field 'etTrySkillPrice'", EditText.class);
    target.etTeachModeArea = Utils.findRequiredViewAsType(source, R.id.et_teach_mode_area, "field 'etTeachModeArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.tvTryTitle = Utils.findRequiredViewAsType(source, R.id.tv_try_title, "field 'tvTryTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TrySkillFragment target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTrySkillAddress = null;
    target.etTrySkillPeriod = null;
    target.etPublishSkillTeachOneTime = null;
    target.viewMaxnum = null;
    target.etTrySkillMaxNum = null;
    target.etTrySkillPrice = null;
    target.etTeachModeArea = null;
    target.llArea = null;
    target.tvTryTitle = null;
  }
}
