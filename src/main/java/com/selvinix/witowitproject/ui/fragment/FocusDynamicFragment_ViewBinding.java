/*
 * Binds three views of a FocusDynamicFragment's layout into its fields on construction and clears
 * them again in unbind. Utils.findRequiredViewAsType looks up each id under the given source view
 * and casts it to the field's type. It throws, naming the field, if the id is missing or the view
 * has another type, so the layout must contain all three ids.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.MyRefreshHeader;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;

public class FocusDynamicFragment_ViewBinding implements Unbinder {
  private FocusDynamicFragment target;

  public FocusDynamicFragment_ViewBinding(FocusDynamicFragment target, View source) {
    this.target = target;

    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", MyRefreshHeader.class);
    target.rvFocusDynamic = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvFocusDynamic'", RecyclerView.class);
    target.slHomeDynamic = Utils.findRequiredViewAsType(source, R.id.sl_home_dynamic, "field 'slHomeDynamic'", CanRefreshLayout.class);
  }

  @Override
  public void unbind() {
    FocusDynamicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so unbind works once and a second call throws.
    this.target = null;

    target.canRefreshHeader = null;
    target.rvFocusDynamic = null;
    target.slHomeDynamic = null;
  }
}
