/*
 * Connects MyCollectActivity's BindView fields to the views in its layout and releases them again.
 * The one-argument constructor searches the activity window's decor view. The two-argument one
 * accepts any root view, looks up each id and casts it to the field's type. unbind clears its own
 * reference to the target before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is missing or holds
    // another view type, so a layout that drops one of these ids fails at bind time.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rvMyCollect = Utils.findRequiredViewAsType(source, R.id.rv_my_collect, "field 'rvMyCollect'", RecyclerView.class);
    target.llMyCollect = Utils.findRequiredViewAsType(source, R.id.ll_my_collect, "field 'llMyCollect'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.rvMyCollect = null;
    target.llMyCollect = null;
  }
}
