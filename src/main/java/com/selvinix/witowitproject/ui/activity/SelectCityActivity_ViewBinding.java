/*
 * Finds the select-city screen's views by resource id in a root view and stores them in the
 * activity's fields, and clears those fields again on unbind. Either constructor fills every field
 * before it returns, and unbind may run only once per instance.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.FastIndexView;

public class SelectCityActivity_ViewBinding implements Unbinder {
  private SelectCityActivity target;

  /**
   * Passes the window's decor view as the root, so the activity's content must already be set or
   * the required lookups below fail.
   */
  public SelectCityActivity_ViewBinding(SelectCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCityActivity_ViewBinding(SelectCityActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not the given class; the
    // quoted text names the field in that error.
    target.ivSelectCityBack = Utils.findRequiredViewAsType(source, R.id.iv_select_city_back, "field 'ivSelectCityBack'", ImageView.class);
    target.etSelectCity = Utils.findRequiredViewAsType(source, R.id.et_select_city, "field 'etSelectCity'", EditText.class);
    target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
    target.tvSearchCityLocation = Utils.findRequiredViewAsType(source, R.id.tv_search_city_location, "field 'tvSearchCityLocation'", TextView.class);
    target.rvSelectCity = Utils.findRequiredViewAsType(source, R.id.rv_select_city, "field 'rvSelectCity'", RecyclerView.class);
    target.fvSelectCity = Utils.findRequiredViewAsType(source, R.id.fv_select_city, "field 'fvSelectCity'", FastIndexView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectCityActivity target = this.target;
    // The target is nulled before the fields are, so a second unbind always lands on this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelectCityBack = null;
    target.etSelectCity = null;
    target.ivSearchClear = null;
    target.llSearchHeader = null;
    target.tvSearchCityLocation = null;
    target.rvSelectCity = null;
    target.fvSelectCity = null;
    target.tvIndex = null;
  }
}
