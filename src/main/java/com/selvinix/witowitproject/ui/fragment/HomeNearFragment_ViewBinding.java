/*
 * Sets the near-list fragment's two view fields from its layout on construction and nulls them in
 * unbind. Each lookup throws, naming the field, if its id is missing or holds the wrong view type.
 * unbind works once; a second call throws because the stored target is already null.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class HomeNearFragment_ViewBinding implements Unbinder {
  private HomeNearFragment target;

  @UiThread
  public HomeNearFragment_ViewBinding(HomeNearFragment target, View source) {
    this.target = target;

    target.rvHomeNear = Utils.findRequiredViewAsType(source, R.id.rv_home_near, "field 'rvHomeNear'", RecyclerView.class);
    target.llHomeNear = Utils.findRequiredViewAsType(source, R.id.ll_home_near, "field 'llHomeNear'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNearFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeNear = null;
    target.llHomeNear = null;
  }
}
