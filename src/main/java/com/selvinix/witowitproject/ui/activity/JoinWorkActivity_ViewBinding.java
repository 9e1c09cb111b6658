/*
 * Finds the twenty-two views that JoinWorkActivity uses by id under a root view and assigns them
 * to its fields, each cast to the field's type. unbind reverses this by nulling every one of those
 * fields and dropping the activity reference. Calling unbind a second time throws.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class JoinWorkActivity_ViewBinding implements Unbinder {
  private JoinWorkActivity target;

  public JoinWorkActivity_ViewBinding(JoinWorkActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public JoinWorkActivity_ViewBinding(JoinWorkActivity target, View source) {
    this.target = target;

    // Lookups run in this order and stop at the first missing id or wrong class, so when several
    // ids are missing only the first one is reported.
    target.tv_join_work_url = Utils.findRequiredViewAsType(source, R.id.tv_join_work_url, "field 'tv_join_work_url'", TextView.class);
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.etJoinWorkCity = Utils.findRequiredViewAsType(source, R.id.et_join_work_city, "field 'etJoinWorkCity'", EditText.class);
    target.etJoinWorkName = Utils.findRequiredViewAsType(source, R.id.et_join_work_name, "field 'etJoinWorkName'", EditText.class);
    target.etJoinWorkMobile = Utils.findRequiredViewAsType(source, R.id.et_join_work_mobile, "field 'etJoinWorkMobile'", EditText.class);
    // The two views named Other are looked up as TextView, matching their fields, so the layout
    // may hold any TextView subclass there, an EditText included.
    target.etJoinWorkOther = Utils.findRequiredViewAsType(source, R.id.et_join_work_other, "field 'etJoinWorkOther'", TextView.class);
    target.etJoinWorkCity1 = Utils.findRequiredViewAsType(source, R.id.et_join_work_city_1, "field 'etJoinWorkCity1'", EditText.class);
    target.etJoinWorkCompanyName = Utils.findRequiredViewAsType(source, R.id.et_join_work_company_name, "field 'etJoinWorkCompanyName'", EditText.class);
    target.etJoinWorkCeo = Utils.findRequiredViewAsType(source, R.id.et_join_work_ceo, "field 'etJoinWorkCeo'", EditText.class);
    target.etJoinWorkCeoMobile = Utils.findRequiredViewAsType(source, R.id.et_join_work_ceo_mobile, "field 'etJoinWorkCeoMobile'", EditText.class);
    target.etJoinWorkJinji = Utils.findRequiredViewAsType(source, R.id.et_join_work_jinji, "field 'etJoinWorkJinji'", EditText.class);
    target.etJoinWorkOther1 = Utils.findRequiredViewAsType(source, R.id.et_join_work_other1, "field 'etJoinWorkOther1'", TextView.class);
    target.cbServiceApplyProtocol = Utils.findRequiredViewAsType(source, R.id.cb_service_apply_protocol, "field 'cbServiceApplyProtocol'", CheckBox.class);
    target.llJoinWorkProtocol = Utils.findRequiredViewAsType(source, R.id.ll_join_work_protocol, "field 'llJoinWorkProtocol'", LinearLayout.class);
    target.tvJoinWorkSubmit = Utils.findRequiredViewAsType(source, R.id.tv_join_work_submit, "field 'tvJoinWorkSubmit'", TextView.class);
    // llJoinWork must be the custom LoadingLayout in the layout; a plain layout under this id
    // fails the type check.
    target.llJoinWork = Utils.findRequiredViewAsType(source, R.id.ll_join_work, "field 'llJoinWork'", LoadingLayout.class);
    target.ll_2b = Utils.findRequiredViewAsType(source, R.id.ll_2b, "field 'll_2b'", LinearLayout.class);
    target.ll_2c = Utils.findRequiredViewAsType(source, R.id.ll_2c, "field 'll_2c'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JoinWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call throws at the check above.
    this.target = null;

    // Each field assigned in the constructor is nulled here, so a new bound field needs a line in
    // both places.
    target.tv_join_work_url = null;
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.etJoinWorkCity = null;
    target.etJoinWorkName = null;
    target.etJoinWorkMobile = null;
    target.etJoinWorkOther = null;
    target.etJoinWorkCity1 = null;
    target.etJoinWorkCompanyName = null;
    target.etJoinWorkCeo = null;
    target.etJoinWorkCeoMobile = null;
    target.etJoinWorkJinji = null;
    target.etJoinWorkOther1 = null;
    target.cbServiceApplyProtocol = null;
    target.llJoinWorkProtocol = null;
    target.tvJoinWorkSubmit = null;
    target.llJoinWork = null;
    target.ll_2b = null;
    target.ll_2c = null;
  }
}
