/*
 * Binds six views of a HomeCircleFragment's layout to its fields on construction and nulls them
 * all in unbind. Each lookup goes through Utils.findRequiredViewAsType under the passed source
 * view, which throws, naming the field, if the id is missing or the view has another type. So the
 * layout must hold every id listed here with a matching view class.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LazyViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeCircleFragment_ViewBinding implements Unbinder {
  private HomeCircleFragment target;

  public HomeCircleFragment_ViewBinding(HomeCircleFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.tvDynamicMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_msg_num, "field 'tvDynamicMsgNum'", TextView.class);
    target.clMyConversation = Utils.findRequiredViewAsType(source, R.id.cl_my_conversation, "field 'clMyConversation'", ConstraintLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.vpHomeCircle = Utils.findRequiredViewAsType(source, R.id.vp_home_circle, "field 'vpHomeCircle'", LazyViewPager.class);
  }

  @Override
  public void unbind() {
    HomeCircleFragment target = this.target;
    // unbind is one-shot: target is set to null before the fields are cleared, so a second call
    // finds null and throws instead of touching a stale fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.titleRightIco = null;
    target.tvDynamicMsgNum = null;
    target.clMyConversation = null;
    target.top = null;
    target.vpHomeCircle = null;
  }
}
