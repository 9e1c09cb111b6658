/*
 * Assigns the twelve view fields of TeachSocialActivity from its layout and clears them on
 * request. The constructor looks each id up under a root view and stores the result in the
 * activity, and unbind reverses exactly those assignments, after which this object holds nothing.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class TeachSocialActivity_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and cleared by unbind; null here means the views were already
   * released.
   */
  private TeachSocialActivity target;

  /**
   * Convenience form that roots the lookups at the window's decor view.
   */
  public TeachSocialActivity_ViewBinding(TeachSocialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeachSocialActivity_ViewBinding(TeachSocialActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.etTeachSocialUser = Utils.findRequiredViewAsType(source, R.id.et_teach_social_user, "field 'etTeachSocialUser'", EditText.class);
    target.etTeachSocialAccount = Utils.findRequiredViewAsType(source, R.id.et_teach_social_account, "field 'etTeachSocialAccount'", EditText.class);
    target.etTeachSocialCity1 = Utils.findRequiredViewAsType(source, R.id.et_teach_social_city1, "field 'etTeachSocialCity1'", EditText.class);
    target.etTeachSocialCity2 = Utils.findRequiredViewAsType(source, R.id.et_teach_social_city2, "field 'etTeachSocialCity2'", EditText.class);
    // The email and submit fields are looked up by ids whose names match the exchange screen's, so
    // the social layout must define those ids too or this lookup throws.
    target.etTeachExchangeEmail = Utils.findRequiredViewAsType(source, R.id.et_teach_exchange_email, "field 'etTeachExchangeEmail'", EditText.class);
    target.tvTeachExchangeSubmit = Utils.findRequiredViewAsType(source, R.id.tv_teach_exchange_submit, "field 'tvTeachExchangeSubmit'", TextView.class);
    target.llTeachSocial = Utils.findRequiredViewAsType(source, R.id.ll_teach_social, "field 'llTeachSocial'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    TeachSocialActivity target = this.target;
    // Guard against a double unbind: the second call sees the already nulled target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this every bound field on the activity is null, so code touching them after unbind
    // would hit a NullPointerException.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.etTeachSocialUser = null;
    target.etTeachSocialAccount = null;
    target.etTeachSocialCity1 = null;
    target.etTeachSocialCity2 = null;
    target.etTeachExchangeEmail = null;
    target.tvTeachExchangeSubmit = null;
    target.llTeachSocial = null;
  }
}
