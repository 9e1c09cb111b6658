/*
 * Connects twelve view fields of MyMsgFragment to views inside the given root: the title bar's
 * left icon, title text, right icon, right text, the bar itself and the top bar, then two rows,
 * each with a logo, a count text and its RelativeLayout container. ButterKnife's
 * findRequiredViewAsType throws if an id is absent or the view is of a different class. unbind
 * nulls the same twelve fields so the fragment stops holding views.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class MyMsgFragment_ViewBinding implements Unbinder {
  private MyMsgFragment target;

  /**
   * Field names and ids do not always match: tvMyMineNum comes from tv_my_msg_mine_num and
   * rlMyTeach from rl_my_msg_teach. Renaming an id means changing it here as well.
   */
  public MyMsgFragment_ViewBinding(MyMsgFragment target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ivMsgLogo = Utils.findRequiredViewAsType(source, R.id.iv_msg_logo, "field 'ivMsgLogo'", ImageView.class);
    target.tvMyMineNum = Utils.findRequiredViewAsType(source, R.id.tv_my_msg_mine_num, "field 'tvMyMineNum'", TextView.class);
    target.rlMyMine = Utils.findRequiredViewAsType(source, R.id.rl_my_msg_mine, "field 'rlMyMine'", RelativeLayout.class);
    target.ivMsg1Logo = Utils.findRequiredViewAsType(source, R.id.iv_msg1_logo, "field 'ivMsg1Logo'", ImageView.class);
    target.tvMyTeachNum = Utils.findRequiredViewAsType(source, R.id.tv_my_msg_teach_num, "field 'tvMyTeachNum'", TextView.class);
    target.rlMyTeach = Utils.findRequiredViewAsType(source, R.id.rl_my_msg_teach, "field 'rlMyTeach'", RelativeLayout.class);
  }

  /**
   * Nulls each field set by the constructor; adding a binding above needs a matching line here.
   */
  @Override
  public void unbind() {
    MyMsgFragment target = this.target;
    // The target is cleared before the fields, so any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.ivMsgLogo = null;
    target.tvMyMineNum = null;
    target.rlMyMine = null;
    target.ivMsg1Logo = null;
    target.tvMyTeachNum = null;
    target.rlMyTeach = null;
  }
}
