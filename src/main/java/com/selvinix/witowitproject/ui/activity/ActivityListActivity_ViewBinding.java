/*
 * Finds the four required views in the activity's decor view, or in a given root, and assigns them
 * to the activity's fields by layout id; unbind sets those fields to null again.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class ActivityListActivity_ViewBinding implements Unbinder {
  private ActivityListActivity target;

  public ActivityListActivity_ViewBinding(ActivityListActivity target) {
    // With no root given, the activity window's decor view is used to look up the views.
    this(target, target.getWindow().getDecorView());
  }

  public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
    this.target = target;

    target.rvSkillList = Utils.findRequiredViewAsType(source, R.id.rv_skill_list, "field 'rvSkillList'", RecyclerView.class);
    target.llSkillList = Utils.findRequiredViewAsType(source, R.id.ll_skill_list, "field 'llSkillList'", LoadingLayout.class);
    target.tvGoVIp = Utils.findRequiredViewAsType(source, R.id.tv_go_vip, "field 'tvGoVIp'", TextView.class);
    target.ivActivityShow = Utils.findRequiredViewAsType(source, R.id.iv_activity_show, "field 'ivActivityShow'", ImageView.class);
  }

  @Override
  public void unbind() {
    ActivityListActivity target = this.target;
    // Throws on a second call, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSkillList = null;
    target.llSkillList = null;
    target.tvGoVIp = null;
    target.ivActivityShow = null;
  }
}
