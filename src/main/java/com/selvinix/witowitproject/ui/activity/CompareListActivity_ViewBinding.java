/*
 * Fills the view fields of CompareListActivity by looking up each id in a view tree, and sets them
 * back to null in unbind.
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

public class CompareListActivity_ViewBinding implements Unbinder {
  private CompareListActivity target;

  /**
   * Uses the window's decor view as the tree in which every id is looked up.
   */
  @UiThread
  public CompareListActivity_ViewBinding(CompareListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompareListActivity_ViewBinding(CompareListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the quoted
    // field name appears in that message.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rvCompareList = Utils.findRequiredViewAsType(source, R.id.rv_compare_list, "field 'rvCompareList'", RecyclerView.class);
    target.tvCompareGo = Utils.findRequiredViewAsType(source, R.id.tv_compare_go, "field 'tvCompareGo'", TextView.class);
  }

  /**
   * Can run only once: the target is cleared first, so a second call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompareListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every view reference lets the views be collected even while the activity object is
    // still held.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.rvCompareList = null;
    target.tvCompareGo = null;
  }
}
