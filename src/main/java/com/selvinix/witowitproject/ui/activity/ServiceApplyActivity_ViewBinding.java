/*
 * Wires the service-apply form's views to the activity: the constructor looks each one up by
 * resource id in a root view, casts it to the class the field expects and assigns it to the
 * matching activity field. The activity reads and writes those views through its own fields, so
 * they are only valid between construction and unbind. unbind clears the stored activity first,
 * then sets each field it filled back to null. A second unbind throws instead of clearing twice.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.FilterEditText;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class ServiceApplyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeat unbind is
   * detected.
   */
  private ServiceApplyActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; before that the required views are missing and the first lookup throws.
   */
  public ServiceApplyActivity_ViewBinding(ServiceApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same bindings work against a view other than the decor view as
   * long as every id below exists under it.
   */
  public ServiceApplyActivity_ViewBinding(ServiceApplyActivity target, View source) {
    // Stored before any lookup, so unbind can still reach the target; if a lookup throws midway,
    // the fields assigned before it stay set.
    this.target = target;

    // Title-bar views: each call throws if the id is missing under source or the found view is not
    // an instance of the given class, and the quoted text names the field in that message.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // The two radio buttons are bound on their own as well as their enclosing group, so the
    // activity can reach each button directly.
    target.rbServiceApplyGeren = Utils.findRequiredViewAsType(source, R.id.rb_service_apply_geren, "field 'rbServiceApplyGeren'", RadioButton.class);
    target.rbServiceApplyJigou = Utils.findRequiredViewAsType(source, R.id.rb_service_apply_jigou, "field 'rbServiceApplyJigou'", RadioButton.class);
    target.rgServiceApply = Utils.findRequiredViewAsType(source, R.id.rg_service_apply, "field 'rgServiceApply'", RadioGroup.class);
    target.etServiceApplyName = Utils.findRequiredViewAsType(source, R.id.et_service_apply_name, "field 'etServiceApplyName'", EditText.class);
    target.etServiceApplyIdcard = Utils.findRequiredViewAsType(source, R.id.et_service_apply_idcard, "field 'etServiceApplyIdcard'", EditText.class);
    target.llServiceApplyIdcard = Utils.findRequiredViewAsType(source, R.id.ll_service_apply_idcard, "field 'llServiceApplyIdcard'", LinearLayout.class);
    target.etServiceApplyCredit = Utils.findRequiredViewAsType(source, R.id.et_service_apply_credit, "field 'etServiceApplyCredit'", EditText.class);
    target.llServiceApplyCredit = Utils.findRequiredViewAsType(source, R.id.ll_service_apply_credit, "field 'llServiceApplyCredit'", LinearLayout.class);
    // Looked up as a TextView despite the field's prefix; the cast only checks that the view is a
    // TextView, so an EditText in the layout also passes.
    target.etServiceApplyLocation = Utils.findRequiredViewAsType(source, R.id.et_service_apply_location, "field 'etServiceApplyLocation'", TextView.class);
    target.etTeachSocialCity1 = Utils.findRequiredViewAsType(source, R.id.et_teach_social_city1, "field 'etTeachSocialCity1'", EditText.class);
    // Bound as the project's FilterEditText, so the layout must use that class at this id or the
    // cast check fails.
    target.etServiceApplyServiceDetail = Utils.findRequiredViewAsType(source, R.id.et_service_apply_service_detail, "field 'etServiceApplyServiceDetail'", FilterEditText.class);
    target.llServiceApplyServiceDetail = Utils.findRequiredViewAsType(source, R.id.ll_service_apply_service_detail, "field 'llServiceApplyServiceDetail'", LinearLayout.class);
    // Each upload section pairs a TextView with a RecyclerView; the same pattern repeats for the
    // worker and maker sections below.
    target.tvServiceApplyCertificateCoutdown = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_certificate_coutdown, "field 'tvServiceApplyCertificateCoutdown'", TextView.class);
    target.rvServiceApplyCertificate = Utils.findRequiredViewAsType(source, R.id.rv_service_apply_certificate, "field 'rvServiceApplyCertificate'", RecyclerView.class);
    target.tvServiceApplyWorkerCoutdown = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_worker_coutdown, "field 'tvServiceApplyWorkerCoutdown'", TextView.class);
    target.rvServiceApplyWorker = Utils.findRequiredViewAsType(source, R.id.rv_service_apply_worker, "field 'rvServiceApplyWorker'", RecyclerView.class);
    target.tvServiceApplyMakerCoutdown = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_maker_coutdown, "field 'tvServiceApplyMakerCoutdown'", TextView.class);
    target.rvServiceApplyMaker = Utils.findRequiredViewAsType(source, R.id.rv_service_apply_maker, "field 'rvServiceApplyMaker'", RecyclerView.class);
    // These two lists have no countdown TextView beside them here; the idcard and license
    // countdowns are bound further down.
    target.rvServiceApplyIdcardPhoto = Utils.findRequiredViewAsType(source, R.id.rv_service_apply_idcard_photo, "field 'rvServiceApplyIdcardPhoto'", RecyclerView.class);
    target.rvServiceApplyLicence = Utils.findRequiredViewAsType(source, R.id.rv_service_apply_licence, "field 'rvServiceApplyLicence'", RecyclerView.class);
    // Free-text inputs bound as plain EditText views; only the intro field below uses
    // FilterEditText.
    target.etServiceApplyGetName = Utils.findRequiredViewAsType(source, R.id.et_service_apply_get_name, "field 'etServiceApplyGetName'", EditText.class);
    target.etServiceApplyGetBank = Utils.findRequiredViewAsType(source, R.id.et_service_apply_get_bank, "field 'etServiceApplyGetBank'", EditText.class);
    target.etServiceApplyGetBankCode = Utils.findRequiredViewAsType(source, R.id.et_service_apply_get_bank_code, "field 'etServiceApplyGetBankCode'", EditText.class);
    target.etServiceApplyGetEmail = Utils.findRequiredViewAsType(source, R.id.et_service_apply_get_email, "field 'etServiceApplyGetEmail'", EditText.class);
    target.etServiceApplyServiceGetIntro = Utils.findRequiredViewAsType(source, R.id.et_service_apply_service_get_intro, "field 'etServiceApplyServiceGetIntro'", FilterEditText.class);
    target.etServiceApplyTuijianren = Utils.findRequiredViewAsType(source, R.id.et_service_apply_tuijianren, "field 'etServiceApplyTuijianren'", EditText.class);
    target.etServiceApplyTuijianAccount = Utils.findRequiredViewAsType(source, R.id.et_service_apply_tuijian_account, "field 'etServiceApplyTuijianAccount'", EditText.class);
    // The protocol checkbox and its surrounding LinearLayout are bound separately, so the activity
    // can address the row and the box on their own.
    target.cbServiceApplyProtocol = Utils.findRequiredViewAsType(source, R.id.cb_service_apply_protocol, "field 'cbServiceApplyProtocol'", CheckBox.class);
    target.llServiceApplyProtocol = Utils.findRequiredViewAsType(source, R.id.ll_service_apply_protocol, "field 'llServiceApplyProtocol'", LinearLayout.class);
    target.tvServiceApplySubmit = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_submit, "field 'tvServiceApplySubmit'", TextView.class);
    target.tvServiceApplyIntroLabel = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_intro_label, "field 'tvServiceApplyIntroLabel'", TextView.class);
    target.tvServiceApplyDetailLabel = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_detail_label, "field 'tvServiceApplyDetailLabel'", TextView.class);
    // The whole form is looked up as the project's LoadingLayout, so the view at this id must be
    // of that class or the bind fails.
    target.llServiceApply = Utils.findRequiredViewAsType(source, R.id.ll_service_apply, "field 'llServiceApply'", LoadingLayout.class);
    target.tvServiceApplyIdcarCoutdown = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_idcar_coutdown, "field 'tvServiceApplyIdcarCoutdown'", TextView.class);
    target.tvServiceApplyNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_name_label, "field 'tvServiceApplyNameLabel'", TextView.class);
    // These two fields keep snake_case names; the quoted text must match them so a failure message
    // names the right field.
    target.ll_service_apply_upload_licence = Utils.findRequiredViewAsType(source, R.id.ll_service_apply_upload_licence, "field 'll_service_apply_upload_licence'", LinearLayout.class);
    target.ll_service_apply_upload_idcard = Utils.findRequiredViewAsType(source, R.id.ll_service_apply_upload_idcard, "field 'll_service_apply_upload_idcard'", LinearLayout.class);
    target.tvServiceApplyLicenseCoutdown = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_license_coutdown, "field 'tvServiceApplyLicenseCoutdown'", TextView.class);
    target.tvServiceApplyProtocol = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_protocol, "field 'tvServiceApplyProtocol'", TextView.class);
    target.tv_service_apply_top = Utils.findRequiredViewAsType(source, R.id.tv_service_apply_top, "field 'tv_service_apply_top'", TextView.class);
    // The last lookup; only once it succeeds are all fields set, since any earlier failure stops
    // the constructor.
    target.ivWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_water_mark, "field 'ivWaterMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the instance field is nulled on
    // the next step.
    ServiceApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first means any later unbind call fails the check above rather than clearing the
    // fields again.
    this.target = null;

    // Each field set in the constructor is reset here, so the activity no longer holds references
    // to its views after unbind.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.rbServiceApplyGeren = null;
    target.rbServiceApplyJigou = null;
    target.rgServiceApply = null;
    target.etServiceApplyName = null;
    target.etServiceApplyIdcard = null;
    target.llServiceApplyIdcard = null;
    target.etServiceApplyCredit = null;
    target.llServiceApplyCredit = null;
    target.etServiceApplyLocation = null;
    target.etTeachSocialCity1 = null;
    target.etServiceApplyServiceDetail = null;
    target.llServiceApplyServiceDetail = null;
    target.tvServiceApplyCertificateCoutdown = null;
    target.rvServiceApplyCertificate = null;
    target.tvServiceApplyWorkerCoutdown = null;
    target.rvServiceApplyWorker = null;
    target.tvServiceApplyMakerCoutdown = null;
    target.rvServiceApplyMaker = null;
    target.rvServiceApplyIdcardPhoto = null;
    target.rvServiceApplyLicence = null;
    target.etServiceApplyGetName = null;
    target.etServiceApplyGetBank = null;
    target.etServiceApplyGetBankCode = null;
    target.etServiceApplyGetEmail = null;
    target.etServiceApplyServiceGetIntro = null;
    target.etServiceApplyTuijianren = null;
    target.etServiceApplyTuijianAccount = null;
    target.cbServiceApplyProtocol = null;
    target.llServiceApplyProtocol = null;
    target.tvServiceApplySubmit = null;
    target.tvServiceApplyIntroLabel = null;
    target.tvServiceApplyDetailLabel = null;
    target.llServiceApply = null;
    target.tvServiceApplyIdcarCoutdown = null;
    target.tvServiceApplyNameLabel = null;
    target.ll_service_apply_upload_licence = null;
    target.ll_service_apply_upload_idcard = null;
    target.tvServiceApplyLicenseCoutdown = null;
    target.tvServiceApplyProtocol = null;
    target.tv_service_apply_top = null;
    target.ivWaterMark = null;
  }
}
