/*
 * Finds the dynamic list and its CanRefreshLayout wrapper in the fragment's view and stores them
 * in the fragment's fields. On unbind it clears both fields again.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;

public class CircleDynamicFragment_ViewBinding implements Unbinder {
  private CircleDynamicFragment target;

  @UiThread
  public CircleDynamicFragment_ViewBinding(CircleDynamicFragment target, View source) {
    this.target = target;

    // The list is looked up by R.id.can_content_view, not by an id named after the field, so that
    // id must stay in the layout or this lookup throws.
    target.rvCircleDynamic = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvCircleDynamic'", RecyclerView.class);
    target.slHomeDynamic = Utils.findRequiredViewAsType(source, R.id.sl_home_dynamic, "field 'slHomeDynamic'", CanRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CircleDynamicFragment target = this.target;
    // Guards against unbinding twice, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCircleDynamic = null;
    target.slHomeDynamic = null;
  }
}
