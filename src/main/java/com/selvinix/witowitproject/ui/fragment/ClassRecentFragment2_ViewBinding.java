/*
 * Binds the vpClassRecent field of a ClassRecentFragment2 to the view with id vp_class_recent in a
 * source view, and clears it again on unbind.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.MyViewPager;

public class ClassRecentFragment2_ViewBinding implements Unbinder {
  private ClassRecentFragment2 target;

  public ClassRecentFragment2_ViewBinding(ClassRecentFragment2 target, View source) {
    this.target = target;

    // Throws if source has no view with this id or the view is not a MyViewPager.
    target.vpClassRecent = Utils.findRequiredViewAsType(source, R.id.vp_class_recent, "field 'vpClassRecent'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    ClassRecentFragment2 target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpClassRecent = null;
  }
}
