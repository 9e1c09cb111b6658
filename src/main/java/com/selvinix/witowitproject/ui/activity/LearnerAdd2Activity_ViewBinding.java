/*
 * Binds thirteen views of LearnerAdd2Activity by id under a root view into its fields and nulls
 * them all again in unbind. Each lookup throws if its id is missing, and a second unbind call also
 * throws.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;

public class LearnerAdd2Activity_ViewBinding implements Unbinder {
  private LearnerAdd2Activity target;

  public LearnerAdd2Activity_ViewBinding(LearnerAdd2Activity target) {
    // Searches from the window's decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  public LearnerAdd2Activity_ViewBinding(LearnerAdd2Activity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvItemLearnerStudyNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_study_name_label, "field 'tvItemLearnerStudyNameLabel'", TextView.class);
    // Both input fields must be NoEmojiEditText in the layout; a plain EditText under these ids
    // fails the typed lookup.
    target.etItemLearnerStudyName = Utils.findRequiredViewAsType(source, R.id.et_item_learner_study_name, "field 'etItemLearnerStudyName'", NoEmojiEditText.class);
    // line1 is a plain View field, so this lookup only checks that the id exists, not its class.
    target.line1 = Utils.findRequiredView(source, R.id.line_1, "field 'line1'");
    target.tvItemLearnerStudyContactLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_study_contact_label, "field 'tvItemLearnerStudyContactLabel'", TextView.class);
    target.etItemLearnerStudyContact = Utils.findRequiredViewAsType(source, R.id.et_item_learner_study_contact, "field 'etItemLearnerStudyContact'", NoEmojiEditText.class);
    target.cl1 = Utils.findRequiredViewAsType(source, R.id.cl_1, "field 'cl1'", ConstraintLayout.class);
    target.tvItemLearnerStudyNext = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_study_next, "field 'tvItemLearnerStudyNext'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing this.target, so the fields can still be nulled
    // afterwards.
    LearnerAdd2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvItemLearnerStudyNameLabel = null;
    target.etItemLearnerStudyName = null;
    target.line1 = null;
    target.tvItemLearnerStudyContactLabel = null;
    target.etItemLearnerStudyContact = null;
    target.cl1 = null;
    target.tvItemLearnerStudyNext = null;
  }
}
