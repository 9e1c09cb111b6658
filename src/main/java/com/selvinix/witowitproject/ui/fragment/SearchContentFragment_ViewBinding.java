/*
 * Connects SearchContentFragment's RecyclerView and LoadingLayout fields to the views with ids
 * rv_search_content and ll_search_content inside the given root, and nulls them on unbind. The
 * fragment holds the Unbinder returned for this binding and calls unbind from onDestroyView. A
 * missing or wrongly typed view makes findRequiredViewAsType throw.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class SearchContentFragment_ViewBinding implements Unbinder {
  private SearchContentFragment target;

  public SearchContentFragment_ViewBinding(SearchContentFragment target, View source) {
    this.target = target;

    target.rvSearchContent = Utils.findRequiredViewAsType(source, R.id.rv_search_content, "field 'rvSearchContent'", RecyclerView.class);
    target.llSearchContent = Utils.findRequiredViewAsType(source, R.id.ll_search_content, "field 'llSearchContent'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    SearchContentFragment target = this.target;
    // A second unbind call throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSearchContent = null;
    target.llSearchContent = null;
  }
}
