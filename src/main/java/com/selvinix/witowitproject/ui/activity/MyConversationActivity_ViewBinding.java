/*
 * Connects MyConversationActivity's BindView fields to the views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view. The two-argument one looks
 * up each id under the given root and casts it to the field's type. unbind clears the target
 * reference before nulling the fields, so a second call throws IllegalStateException.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class MyConversationActivity_ViewBinding implements Unbinder {
  private MyConversationActivity target;

  public MyConversationActivity_ViewBinding(MyConversationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyConversationActivity_ViewBinding(MyConversationActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    // Must be a FrameLayout with this id; it is also the container id the activity's fragment
    // transaction uses.
    target.flMyConversation = Utils.findRequiredViewAsType(source, R.id.fl_my_conversation, "field 'flMyConversation'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MyConversationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.flMyConversation = null;
  }
}
