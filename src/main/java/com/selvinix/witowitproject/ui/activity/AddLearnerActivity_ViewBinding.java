/*
 * Binds AddLearnerActivity's view fields: the constructor looks up each view by resource id under
 * a root and assigns it to the activity's field, and unbind clears those same fields. The
 * one-argument constructor uses the window's decor view as root, so the content view must already
 * be set. A missing id, or a view of another class, makes the lookup throw with the quoted field
 * description in its message. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.LearnBean;
import com.selvinix.witowitproject.bean.LearnerAddBean;
import com.selvinix.witowitproject.ui.adapter.AddLearnerAdapter;
import com.selvinix.witowitproject.ui.view.ActionSheetDialog;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

public class AddLearnerActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which marks the binding as cleared.
   */
  private AddLearnerActivity target;

  /**
   * Searches the whole window, so setContentView must have run before this.
   */
  public AddLearnerActivity_ViewBinding(AddLearnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id below; assignments go straight into the activity's
   * fields, so those fields cannot be private.
   */
  public AddLearnerActivity_ViewBinding(AddLearnerActivity target, View source) {
    this.target = target;

    // The quoted string names the field and is only used in the error message when the lookup
    // fails.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.tvItemLearnerContactLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_contact_label, "field 'tvItemLearnerContactLabel'", TextView.class);
    target.clLearnerContact = Utils.findRequiredViewAsType(source, R.id.cl_learner_contact, "field 'clLearnerContact'", ConstraintLayout.class);
    target.tvItemLearnerStudyLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_study_label, "field 'tvItemLearnerStudyLabel'", TextView.class);
    // Each lookup checks the view against the given class, so changing this view's type in the
    // layout fails here rather than at first use.
    target.rvItemLearnerStudyExit = Utils.findRequiredViewAsType(source, R.id.rv_item_learner_study_exit, "field 'rvItemLearnerStudyExit'", RecyclerView.class);
    target.clLearnerExit = Utils.findRequiredViewAsType(source, R.id.cl_learner_exit, "field 'clLearnerExit'", ConstraintLayout.class);
    target.clLearnerStudy = Utils.findRequiredViewAsType(source, R.id.cl_learner_study, "field 'clLearnerStudy'", ConstraintLayout.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.tvItemLearnerContactNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_contact_name_label, "field 'tvItemLearnerContactNameLabel'", TextView.class);
    target.etItemLearnerContactName = Utils.findRequiredViewAsType(source, R.id.et_item_learner_contact_name, "field 'etItemLearnerContactName'", EditText.class);
    target.tvItemLearnerContactPhoneLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_contact_phone_label, "field 'tvItemLearnerContactPhoneLabel'", TextView.class);
    target.etItemLearnerContactPhone = Utils.findRequiredViewAsType(source, R.id.et_item_learner_contact_phone, "field 'etItemLearnerContactPhone'", EditText.class);
    target.tvItemLearnerContactEmailLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_contact_email_label, "field 'tvItemLearnerContactEmailLabel'", TextView.class);
    target.etItemLearnerContactEmail = Utils.findRequiredViewAsType(source, R.id.et_item_learner_contact_email, "field 'etItemLearnerContactEmail'", EditText.class);
    target.tvItemLearnerStudyNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_study_name_label, "field 'tvItemLearnerStudyNameLabel'", TextView.class);
    target.etItemLearnerStudyName = Utils.findRequiredViewAsType(source, R.id.et_item_learner_study_name, "field 'etItemLearnerStudyName'", EditText.class);
    target.tvItemLearnerStudyIdTypeLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_study_id_type_label, "field 'tvItemLearnerStudyIdTypeLabel'", TextView.class);
    target.tvItemLearnerStudyIdType = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_study_id_type, "field 'tvItemLearnerStudyIdType'", TextView.class);
    target.ivItemLearnerStudyIdPull = Utils.findRequiredViewAsType(source, R.id.iv_item_learner_study_id_pull, "field 'ivItemLearnerStudyIdPull'", ImageView.class);
    // line_2 uses findRequiredView without a class, so any View type is accepted for it.
    target.line2 = Utils.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.tvItemLearnerStudyIdCodeLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_study_id_code_label, "field 'tvItemLearnerStudyIdCodeLabel'", TextView.class);
    target.etItemLearnerStudyIdCode = Utils.findRequiredViewAsType(source, R.id.et_item_learner_study_id_code, "field 'etItemLearnerStudyIdCode'", EditText.class);
    target.tvItemLearnerStudyContactLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_study_contact_label, "field 'tvItemLearnerStudyContactLabel'", TextView.class);
    target.etItemLearnerStudyContact = Utils.findRequiredViewAsType(source, R.id.et_item_learner_study_contact, "field 'etItemLearnerStudyContact'", EditText.class);
    target.tvItemLearnerAdd = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_add, "field 'tvItemLearnerAdd'", TextView.class);
    target.tvItemLearnerStudyExitLabel = Utils.findRequiredViewAsType(source, R.id.tv_item_learner_study_exit_label, "field 'tvItemLearnerStudyExitLabel'", TextView.class);
    // Every id above must exist in the activity's layout; a new field needs a lookup here and a
    // matching null assignment in unbind.
    target.tvLearnerSubmit = Utils.findRequiredViewAsType(source, R.id.tv_learner_submit, "field 'tvLearnerSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    // Local copy lets the field be cleared before the views are dropped.
    AddLearnerActivity target = this.target;
    // Stops a second unbind, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so any repeat call hits the check above.
    this.target = null;

    // Every bound view reference is set to null so the activity holds no views after unbind; this
    // list follows the constructor's lookups field for field.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.tvItemLearnerContactLabel = null;
    target.clLearnerContact = null;
    target.tvItemLearnerStudyLabel = null;
    target.rvItemLearnerStudyExit = null;
    target.clLearnerExit = null;
    target.clLearnerStudy = null;
    target.titleBar = null;
    target.topBar = null;
    target.tvItemLearnerContactNameLabel = null;
    target.etItemLearnerContactName = null;
    target.tvItemLearnerContactPhoneLabel = null;
    target.etItemLearnerContactPhone = null;
    target.tvItemLearnerContactEmailLabel = null;
    target.etItemLearnerContactEmail = null;
    target.tvItemLearnerStudyNameLabel = null;
    target.etItemLearnerStudyName = null;
    target.tvItemLearnerStudyIdTypeLabel = null;
    target.tvItemLearnerStudyIdType = null;
    target.ivItemLearnerStudyIdPull = null;
    target.line2 = null;
    target.tvItemLearnerStudyIdCodeLabel = null;
    target.etItemLearnerStudyIdCode = null;
    target.tvItemLearnerStudyContactLabel = null;
    target.etItemLearnerStudyContact = null;
    target.tvItemLearnerAdd = null;
    target.tvItemLearnerStudyExitLabel = null;
    target.tvLearnerSubmit = null;
  }
}
