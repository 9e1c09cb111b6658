package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the title bar, back icon, indicator and pager of MyMsgCenterActivity. After unbind these
 * fields are null.
 */
public class MyMsgCenterActivity_ViewBinding implements Unbinder {
  private MyMsgCenterActivity target;

  public MyMsgCenterActivity_ViewBinding(MyMsgCenterActivity target) {
    // Views are looked up under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyMsgCenterActivity_ViewBinding(MyMsgCenterActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.vpMyMsgCenter = Utils.findRequiredViewAsType(source, R.id.vp_my_msg_center, "field 'vpMyMsgCenter'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MyMsgCenterActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.magicIndicator = null;
    target.titleBar = null;
    target.vpMyMsgCenter = null;
  }
}
