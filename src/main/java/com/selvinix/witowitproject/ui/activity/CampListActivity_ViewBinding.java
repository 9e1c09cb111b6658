/*
 * Binds CampListActivity's nine view fields to views found by id, and clears them again. The short
 * constructor searches from the window's decor view. Each lookup throws if its view is missing or
 * of another class. unbind() nulls all the fields and rejects a second call on the same instance.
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

public class CampListActivity_ViewBinding implements Unbinder {
  private CampListActivity target;

  public CampListActivity_ViewBinding(CampListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CampListActivity_ViewBinding(CampListActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rvCampList = Utils.findRequiredViewAsType(source, R.id.rv_camp_list, "field 'rvCampList'", RecyclerView.class);
    target.llCampList = Utils.findRequiredViewAsType(source, R.id.ll_camp_list, "field 'llCampList'", LoadingLayout.class);
    target.rlPhysical = Utils.findRequiredViewAsType(source, R.id.rl_physical, "field 'rlPhysical'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes any later unbind() throw "Bindings already cleared." instead of
    // nulling the fields twice.
    CampListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.rvCampList = null;
    target.llCampList = null;
    target.rlPhysical = null;
  }
}
