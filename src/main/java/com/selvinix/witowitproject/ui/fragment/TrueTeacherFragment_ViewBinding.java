/*
 * Binds a list, its swipe-to-refresh container and a loading layout from a root view into fields
 * of the fragment, and sets them back to null on unbind.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class TrueTeacherFragment_ViewBinding implements Unbinder {
  private TrueTeacherFragment target;

  public TrueTeacherFragment_ViewBinding(TrueTeacherFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.rvTrueTeacher = Utils.findRequiredViewAsType(source, R.id.rv_true_teacher, "field 'rvTrueTeacher'", RecyclerView.class);
    target.slTrueTeacher = Utils.findRequiredViewAsType(source, R.id.sl_true_teacher, "field 'slTrueTeacher'", SwipeRefreshLayout.class);
    target.llTrueTeacher = Utils.findRequiredViewAsType(source, R.id.ll_true_teacher, "field 'llTrueTeacher'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    TrueTeacherFragment target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTrueTeacher = null;
    target.slTrueTeacher = null;
    target.llTrueTeacher = null;
  }
}
