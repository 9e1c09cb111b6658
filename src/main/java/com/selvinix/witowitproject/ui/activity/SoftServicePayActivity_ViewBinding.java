/*
 * Binds the five annotated view fields of SoftServicePayActivity by looking up their ids under a
 * root view, and fails with the quoted field name if a view is absent or of the wrong type.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class SoftServicePayActivity_ViewBinding implements Unbinder {
  private SoftServicePayActivity target;

  /**
   * Uses the window's decor view as root, so it must run after the content view is set.
   */
  public SoftServicePayActivity_ViewBinding(SoftServicePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SoftServicePayActivity_ViewBinding(SoftServicePayActivity target, View source) {
    this.target = target;

    target.tvSoftServiceRule = Utils.findRequiredViewAsType(source, R.id.tv_soft_service_rule, "field 'tvSoftServiceRule'", TextView.class);
    target.tvSoftServiceLabel = Utils.findRequiredViewAsType(source, R.id.tv_soft_service_label, "field 'tvSoftServiceLabel'", TextView.class);
    target.rlCommit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rlCommit'", RelativeLayout.class);
    target.rlSoftService = Utils.findRequiredViewAsType(source, R.id.rv_soft_service, "field 'rlSoftService'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  /**
   * Drops the target reference first and then clears each bound field; a second call throws
   * because target is already null.
   */
  @Override
  public void unbind() {
    SoftServicePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSoftServiceRule = null;
    target.tvSoftServiceLabel = null;
    target.rlCommit = null;
    target.rlSoftService = null;
    target.rlTop = null;
  }
}
