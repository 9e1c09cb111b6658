/*
 * Fills the two view fields of the true-teach fragment from its layout and clears them on unbind.
 * The constructor needs the inflated root as source and throws, naming the field, when an id is
 * absent or holds the wrong view type. unbind may run only once, because it nulls the stored
 * target and a repeat call throws.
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

public class HomeTrueTeachFragment_ViewBinding implements Unbinder {
  private HomeTrueTeachFragment target;

  @UiThread
  public HomeTrueTeachFragment_ViewBinding(HomeTrueTeachFragment target, View source) {
    this.target = target;

    target.rvHomeTrueTeach = Utils.findRequiredViewAsType(source, R.id.rv_home_true_teach, "field 'rvHomeTrueTeach'", RecyclerView.class);
    target.llHomeTrueTeach = Utils.findRequiredViewAsType(source, R.id.ll_home_true_teach, "field 'llHomeTrueTeach'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTrueTeachFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeTrueTeach = null;
    target.llHomeTrueTeach = null;
  }
}
