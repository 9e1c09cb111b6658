/*
 * Assigns each view field of AddLearnerActivity2 from the matching id under a root view, and
 * clears those fields again in unbind. The one-argument constructor uses the activity window's
 * decor view as the root. Each lookup must find a view of the stated class, or ButterKnife throws
 * and names the field in its message.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class AddLearnerActivity2_ViewBinding implements Unbinder {
  private AddLearnerActivity2 target;

  @UiThread
  public AddLearnerActivity2_ViewBinding(AddLearnerActivity2 target) {
    // Passes the decor view so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLearnerActivity2_ViewBinding(AddLearnerActivity2 target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.tvAddLearnerAdd = Utils.findRequiredViewAsType(source, R.id.tv_add_learner_add, "field 'tvAddLearnerAdd'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rvAddLearner = Utils.findRequiredViewAsType(source, R.id.rv_add_learner, "field 'rvAddLearner'", RecyclerView.class);
    target.tvLearnerSubmit = Utils.findRequiredViewAsType(source, R.id.tv_learner_submit, "field 'tvLearnerSubmit'", TextView.class);
    target.llAddLearner = Utils.findRequiredViewAsType(source, R.id.ll_add_learner, "field 'llAddLearner'", LoadingLayout.class);
    target.jigouNotice = Utils.findRequiredViewAsType(source, R.id.tv_jigou_notice, "field 'jigouNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLearnerActivity2 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is dropped before the fields are cleared, so any later unbind call hits
    // the check above.
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.tvAddLearnerAdd = null;
    target.titleBar = null;
    target.topBar = null;
    target.rvAddLearner = null;
    target.tvLearnerSubmit = null;
    target.llAddLearner = null;
    target.jigouNotice = null;
  }
}
