/*
 * Butter Knife binding for PromisePayActivity: the constructor looks up each bound view by id
 * under the given root, which is the window's decor view by default, and assigns it to the
 * activity field. A missing view or a view of the wrong type fails the lookup. unbind nulls those
 * fields and may run only once; a second call throws IllegalStateException.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class PromisePayActivity_ViewBinding implements Unbinder {
  private PromisePayActivity target;

  public PromisePayActivity_ViewBinding(PromisePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromisePayActivity_ViewBinding(PromisePayActivity target, View source) {
    this.target = target;

    target.tvPromiseRule = Utils.findRequiredViewAsType(source, R.id.tv_promise_rule, "field 'tvPromiseRule'", TextView.class);
    target.tvPromiseLabel = Utils.findRequiredViewAsType(source, R.id.tv_promise_label, "field 'tvPromiseLabel'", TextView.class);
    target.rlCommit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rlCommit'", RelativeLayout.class);
    // The field rlPromisePay is bound from the id rv_promise_pay.
    target.rlPromisePay = Utils.findRequiredViewAsType(source, R.id.rv_promise_pay, "field 'rlPromisePay'", RecyclerView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PromisePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPromiseRule = null;
    target.tvPromiseLabel = null;
    target.rlCommit = null;
    target.rlPromisePay = null;
    target.rlTop = null;
  }
}
