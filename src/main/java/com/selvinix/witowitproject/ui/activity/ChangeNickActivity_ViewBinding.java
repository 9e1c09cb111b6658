/*
 * Connects a ChangeNickActivity to its layout. The two-argument constructor looks up nine views by
 * id under a source view and assigns each to the matching field, and unbind sets all nine back to
 * null. The one-argument form uses the activity window's decor view as that source.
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

public class ChangeNickActivity_ViewBinding implements Unbinder {
  private ChangeNickActivity target;

  public ChangeNickActivity_ViewBinding(ChangeNickActivity target) {
    // Passing the decor view means the lookups cover the whole window, including the title bar.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeNickActivity_ViewBinding(ChangeNickActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a layout missing any of these ids cannot be bound.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.etChangeNick = Utils.findRequiredViewAsType(source, R.id.et_change_nick, "field 'etChangeNick'", EditText.class);
    target.rlChangeNick = Utils.findRequiredViewAsType(source, R.id.rl_change_nick, "field 'rlChangeNick'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChangeNickActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw instead of running
    // twice.
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.left = null;
    target.etChangeNick = null;
    target.rlChangeNick = null;
  }
}
