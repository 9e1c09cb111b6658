/*
 * Looks up a LoadingLayout and a RecyclerView by id in a given view and stores them on a
 * HomeCollectFragment, then clears both fields on unbind. The constructor must run before unbind,
 * and unbind can succeed once only.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class HomeCollectFragment_ViewBinding implements Unbinder {
  private HomeCollectFragment target;

  public HomeCollectFragment_ViewBinding(HomeCollectFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has the wrong type, naming the field in the message.
    target.llHomeCollect = Utils.findRequiredViewAsType(source, R.id.ll_home_collect, "field 'llHomeCollect'", LoadingLayout.class);
    target.rvHomeCollect = Utils.findRequiredViewAsType(source, R.id.rv_home_collect, "field 'rvHomeCollect'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeCollectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call fail.
    this.target = null;

    target.llHomeCollect = null;
    target.rvHomeCollect = null;
  }
}
