/*
 * Fills the nine @BindView fields of SkillStoreHourseActivity from a root view and nulls them on
 * unbind. findRequiredViewAsType fails on a missing id or a view of the wrong class, naming the
 * field in its message, so every field is non-null once construction finishes. The activity's
 * ButterKnife.bind call in onCreate creates this binding.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class SkillStoreHourseActivity_ViewBinding implements Unbinder {
  private SkillStoreHourseActivity target;

  public SkillStoreHourseActivity_ViewBinding(SkillStoreHourseActivity target) {
    // With no explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SkillStoreHourseActivity_ViewBinding(SkillStoreHourseActivity target, View source) {
    this.target = target;

    // Lookups run in field order, and the first missing view stops the binding.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rvSkillStore = Utils.findRequiredViewAsType(source, R.id.rv_skill_store, "field 'rvSkillStore'", RecyclerView.class);
    target.llSkillStore = Utils.findRequiredViewAsType(source, R.id.ll_skill_store, "field 'llSkillStore'", LoadingLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    SkillStoreHourseActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbind.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.rvSkillStore = null;
    target.llSkillStore = null;
    target.tvLabel = null;
  }
}
