package com.selvinix.witowitproject.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;

/**
 * Binds the three views MyMsgCenterActivityNew uses. The RecyclerView is found under the id
 * can_content_view.
 */
public class MyMsgCenterActivityNew_ViewBinding implements Unbinder {
  private MyMsgCenterActivityNew target;

  public MyMsgCenterActivityNew_ViewBinding(MyMsgCenterActivityNew target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMsgCenterActivityNew_ViewBinding(MyMsgCenterActivityNew target, View source) {
    this.target = target;

    target.rvMsgCenter = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvMsgCenter'", RecyclerView.class);
    target.llMsgCenter = Utils.findRequiredViewAsType(source, R.id.ll_msg_center, "field 'llMsgCenter'", LoadingLayout.class);
    target.slMyConversation = Utils.findRequiredViewAsType(source, R.id.sl_my_conversation, "field 'slMyConversation'", CanRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyMsgCenterActivityNew target = this.target;
    // unbind may run only once; a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMsgCenter = null;
    target.llMsgCenter = null;
    target.slMyConversation = null;
  }
}
