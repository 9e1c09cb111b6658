package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

/**
 * Binds the four views MyMsgActivity uses by id. unbind releases them and may run only once.
 */
public class MyMsgActivity_ViewBinding implements Unbinder {
  private MyMsgActivity target;

  public MyMsgActivity_ViewBinding(MyMsgActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMsgActivity_ViewBinding(MyMsgActivity target, View source) {
    this.target = target;

    target.rlMyMine = Utils.findRequiredViewAsType(source, R.id.rl_my_msg_mine, "field 'rlMyMine'", RelativeLayout.class);
    target.rlMyTeach = Utils.findRequiredViewAsType(source, R.id.rl_my_msg_teach, "field 'rlMyTeach'", RelativeLayout.class);
    target.tvMyMineNum = Utils.findRequiredViewAsType(source, R.id.tv_my_msg_mine_num, "field 'tvMyMineNum'", TextView.class);
    target.tvMyTeachNum = Utils.findRequiredViewAsType(source, R.id.tv_my_msg_teach_num, "field 'tvMyTeachNum'", TextView.class);
  }

  @Override
  public void unbind() {
    MyMsgActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMyMine = null;
    target.rlMyTeach = null;
    target.tvMyMineNum = null;
    target.tvMyTeachNum = null;
  }
}
