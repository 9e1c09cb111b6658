/*
 * Binds MyConversationFragment's list, loading layer and refresh container from the inflated
 * layout, and clears them on unbind. The RecyclerView comes from the id can_content_view. The
 * lookups are required, so a missing id or a wrong view class throws. unbind works once: it nulls
 * target first, so a second call throws IllegalStateException, and the three fields are null
 * afterwards.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;

public class MyConversationFragment_ViewBinding implements Unbinder {
  private MyConversationFragment target;

  @UiThread
  public MyConversationFragment_ViewBinding(MyConversationFragment target, View source) {
    this.target = target;

    target.rvMyConversation = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvMyConversation'", RecyclerView.class);
    target.llMyConversation = Utils.findRequiredViewAsType(source, R.id.ll_my_conversation, "field 'llMyConversation'", LoadingLayout.class);
    target.slMyConversation = Utils.findRequiredViewAsType(source, R.id.sl_my_conversation, "field 'slMyConversation'", CanRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyConversation = null;
    target.llMyConversation = null;
    target.slMyConversation = null;
  }
}
