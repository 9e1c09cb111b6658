/*
 * Looks up four views in the fragment's inflated layout by resource id and stores them in the
 * fragment's package-visible fields, then clears them again in unbind. The constructor must run
 * first, on the UI thread, with the fragment's root view as source. unbind works only once,
 * because it nulls the stored target and a second call throws.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;

public class HomeDynamicFragment_ViewBinding implements Unbinder {
  private HomeDynamicFragment target;

  @UiThread
  public HomeDynamicFragment_ViewBinding(HomeDynamicFragment target, View source) {
    this.target = target;

    // The RecyclerView is found under the shared content-view id rather than an id of its own, so
    // the layout must give the list that id and type.
    target.rvHomeDynamic = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvHomeDynamic'", RecyclerView.class);
    target.llHomeDynamic = Utils.findRequiredViewAsType(source, R.id.ll_home_dynamic, "field 'llHomeDynamic'", LoadingLayout.class);
    target.ivHomeDynamicPublish = Utils.findRequiredViewAsType(source, R.id.iv_home_dynamic_publish, "field 'ivHomeDynamicPublish'", ImageView.class);
    target.slHomeDynamic = Utils.findRequiredViewAsType(source, R.id.sl_home_dynamic, "field 'slHomeDynamic'", CanRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeDynamic = null;
    target.llHomeDynamic = null;
    target.ivHomeDynamicPublish = null;
    target.slHomeDynamic = null;
  }
}
