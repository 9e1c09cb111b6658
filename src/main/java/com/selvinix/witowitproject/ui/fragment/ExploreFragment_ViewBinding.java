/*
 * Looks up each required child view of the explore screen from the source view and stores it in
 * the matching ExploreFragment field, and unbind clears those fields again. The constructor must
 * run before the fragment uses the fields, and unbind can succeed only once per binding.
 */
package com.selvinix.witowitproject.ui.fragment;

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

public class ExploreFragment_ViewBinding implements Unbinder {
  private ExploreFragment target;

  public ExploreFragment_ViewBinding(ExploreFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the source or the view is not of the
    // given class, and the quoted field name appears in that failure message.
    target.ivExplorLocation = Utils.findRequiredViewAsType(source, R.id.iv_explor_location, "field 'ivExplorLocation'", ImageView.class);
    target.tvExplorLocation = Utils.findRequiredViewAsType(source, R.id.tv_explor_location, "field 'tvExplorLocation'", TextView.class);
    target.llExplorLocation = Utils.findRequiredViewAsType(source, R.id.ll_explor_location, "field 'llExplorLocation'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", TextView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", RelativeLayout.class);
    target.rvExplor = Utils.findRequiredViewAsType(source, R.id.rv_explor, "field 'rvExplor'", RecyclerView.class);
    target.llExplor = Utils.findRequiredViewAsType(source, R.id.ll_explor, "field 'llExplor'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    ExploreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw at the null check instead of
    // repeating silently.
    this.target = null;

    target.ivExplorLocation = null;
    target.tvExplorLocation = null;
    target.llExplorLocation = null;
    target.etSearch = null;
    target.llSearch = null;
    target.rvExplor = null;
    target.llExplor = null;
  }
}
