/*
 * Binds PersonalActivity's view fields by id and clears them again. The one-argument constructor
 * uses the activity's decor view as the search root. The two-argument one fetches each id with the
 * required-view helpers, checking the type where a class is given, so a missing or wrongly typed
 * view fails at construction. unbind nulls every field and the stored target, and a second unbind
 * throws IllegalStateException.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Searches the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when its view is missing or has
    // the wrong type.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ivPersonalYoujiantou = Utils.findRequiredViewAsType(source, R.id.iv_personal_youjiantou, "field 'ivPersonalYoujiantou'", ImageView.class);
    target.ivPersonalHead = Utils.findRequiredViewAsType(source, R.id.iv_personal_head, "field 'ivPersonalHead'", ImageView.class);
    target.rlPersonalAvatar = Utils.findRequiredViewAsType(source, R.id.rl_personal_avatar, "field 'rlPersonalAvatar'", RelativeLayout.class);
    // line1 and line2 are plain View fields, so no type is checked.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.ivPersonalYoujiantou1 = Utils.findRequiredViewAsType(source, R.id.iv_personal_youjiantou1, "field 'ivPersonalYoujiantou1'", ImageView.class);
    target.tvPersonalNick = Utils.findRequiredViewAsType(source, R.id.tv_personal_nick, "field 'tvPersonalNick'", TextView.class);
    target.rlPersonalNick = Utils.findRequiredViewAsType(source, R.id.rl_personal_nick, "field 'rlPersonalNick'", RelativeLayout.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.tvPersonalDes = Utils.findRequiredViewAsType(source, R.id.tv_personal_des, "field 'tvPersonalDes'", TextView.class);
    target.rlPersonalDescription = Utils.findRequiredViewAsType(source, R.id.rl_personal_description, "field 'rlPersonalDescription'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.ivPersonalYoujiantou = null;
    target.ivPersonalHead = null;
    target.rlPersonalAvatar = null;
    target.line1 = null;
    target.ivPersonalYoujiantou1 = null;
    target.tvPersonalNick = null;
    target.rlPersonalNick = null;
    target.line2 = null;
    target.tvPersonalDes = null;
    target.rlPersonalDescription = null;
  }
}
