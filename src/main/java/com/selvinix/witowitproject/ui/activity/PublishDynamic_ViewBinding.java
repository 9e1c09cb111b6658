/*
 * Binds the views of the PublishDynamic screen to that activity's fields by resource id, and later
 * clears them. The constructor looks up each view in a source view and writes it straight into the
 * target's fields. unbind nulls the same fields. The instance holds its own reference to the
 * target, which unbind drops, so each binding can be unbound only once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;

public class PublishDynamic_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value here marks the binding
   * as already cleared.
   */
  private PublishDynamic target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * or the required lookups below find nothing and throw.
   */
  public PublishDynamic_ViewBinding(PublishDynamic target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: ButterKnife's Utils throws an IllegalStateException naming the
   * quoted field when the id is absent from source. The typed variant also fails when the view is
   * not of the given class.
   */
  public PublishDynamic_ViewBinding(PublishDynamic target, View source) {
    this.target = target;

    target.tvPublishDynamicCancel = Utils.findRequiredViewAsType(source, R.id.tv_publish_dynamic_cancel, "field 'tvPublishDynamicCancel'", TextView.class);
    target.tvPublishDynamicSend = Utils.findRequiredViewAsType(source, R.id.tv_publish_dynamic_send, "field 'tvPublishDynamicSend'", TextView.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    // line1 is bound untyped, as a plain View, so any widget with this id is accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.llPublishCommunity = Utils.findRequiredViewAsType(source, R.id.ll_publish_community, "field 'llPublishCommunity'", LinearLayout.class);
    target.rvPublishDynamicPic = Utils.findRequiredViewAsType(source, R.id.rv_publish_dynamic_pic, "field 'rvPublishDynamicPic'", RecyclerView.class);
    // The text field is the project's NoEmojiEditText, so the layout must declare that class for
    // this id.
    target.etPublishDynamic = Utils.findRequiredViewAsType(source, R.id.et_publish_dynamic, "field 'etPublishDynamic'", NoEmojiEditText.class);
    target.tvPublishDynamicCircle = Utils.findRequiredViewAsType(source, R.id.tv_publish_dynamic_circle, "field 'tvPublishDynamicCircle'", TextView.class);
    target.tvPublishDynamicCircleLabel = Utils.findRequiredViewAsType(source, R.id.tv_publish_dynamic_circle_label, "field 'tvPublishDynamicCircleLabel'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.clPublishContain = Utils.findRequiredViewAsType(source, R.id.cl_publish_contain, "field 'clPublishContain'", ConstraintLayout.class);
    target.llPublishDynamicSKill = Utils.findRequiredViewAsType(source, R.id.ll_publish_dynamic_skill, "field 'llPublishDynamicSKill'", LinearLayout.class);
    target.llPublishSkillChooseNon = Utils.findRequiredViewAsType(source, R.id.ll_publish_skill_choose_non, "field 'llPublishSkillChooseNon'", LinearLayout.class);
    target.llPublishSkillChooseOk = Utils.findRequiredViewAsType(source, R.id.ll_publish_skill_choose_ok, "field 'llPublishSkillChooseOk'", LinearLayout.class);
    target.tvPublishDynamicSkill = Utils.findRequiredViewAsType(source, R.id.tv_publish_dynamic_skill, "field 'tvPublishDynamicSkill'", TextView.class);
    target.tvPublishDynamicWechat = Utils.findRequiredViewAsType(source, R.id.tv_publish_dynamic_wechat, "field 'tvPublishDynamicWechat'", TextView.class);
    target.swPublishDynamicWechat = Utils.findRequiredViewAsType(source, R.id.sw_publish_dynamic_wechat, "field 'swPublishDynamicWechat'", Switch.class);
    target.llPublishDynamicWechat = Utils.findRequiredViewAsType(source, R.id.ll_publish_dynamic_wechat, "field 'llPublishDynamicWechat'", LinearLayout.class);
    target.ivDynamicSkillDele = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_skill_dele, "field 'ivDynamicSkillDele'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local before clearing the field, so the views can still be nulled
    // after this.target is set to null; a second call finds null and throws.
    PublishDynamic target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so the activity no longer holds
    // views after unbinding; a field added to the constructor needs a matching line here.
    target.tvPublishDynamicCancel = null;
    target.tvPublishDynamicSend = null;
    target.clTop = null;
    target.line1 = null;
    target.llPublishCommunity = null;
    target.rvPublishDynamicPic = null;
    target.etPublishDynamic = null;
    target.tvPublishDynamicCircle = null;
    target.tvPublishDynamicCircleLabel = null;
    target.iv1 = null;
    target.iv2 = null;
    target.clPublishContain = null;
    target.llPublishDynamicSKill = null;
    target.llPublishSkillChooseNon = null;
    target.llPublishSkillChooseOk = null;
    target.tvPublishDynamicSkill = null;
    target.tvPublishDynamicWechat = null;
    target.swPublishDynamicWechat = null;
    target.llPublishDynamicWechat = null;
    target.ivDynamicSkillDele = null;
  }
}
