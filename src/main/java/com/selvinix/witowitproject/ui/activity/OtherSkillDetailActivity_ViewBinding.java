/*
 * ButterKnife binder for OtherSkillDetailActivity. Its constructors assign every @BindView field,
 * including the NiceImageView head image and the BannerViewPager, by looking up the matching id
 * under the given root. unbind clears those fields again.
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
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.zhpan.bannerview.BannerViewPager;

public class OtherSkillDetailActivity_ViewBinding implements Unbinder {
  private OtherSkillDetailActivity target;

  /**
   * Used when binding the activity itself. The decor view is the root, so the lookups cover the
   * whole window content set from the layout.
   */
  public OtherSkillDetailActivity_ViewBinding(OtherSkillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OtherSkillDetailActivity_ViewBinding(OtherSkillDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or the view has a different class, and the message
    // names the quoted field.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ivHeade = Utils.findRequiredViewAsType(source, R.id.iv_heade, "field 'ivHeade'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
    target.rlCallPhone = Utils.findRequiredViewAsType(source, R.id.rl_call_phone, "field 'rlCallPhone'", RelativeLayout.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    target.bpOther = Utils.findRequiredViewAsType(source, R.id.bp_other, "field 'bpOther'", BannerViewPager.class);
  }

  @Override
  public void unbind() {
    OtherSkillDetailActivity target = this.target;
    // A cleared binder cannot be unbound twice: target is nulled before the fields, so any
    // repeated call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.ivHeade = null;
    target.tvName = null;
    target.tvAddress = null;
    target.phone = null;
    target.rlCallPhone = null;
    target.clTop = null;
    target.tvIntro = null;
    target.bpOther = null;
  }
}
