/*
 * Binds the three view fields of SkillStoreFragment by finding required views of the expected
 * types inside the given root view, then clears them again in unbind. The constructor fills the
 * fields; unbind sets them to null.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class SkillStoreFragment_ViewBinding implements Unbinder {
  private SkillStoreFragment target;

  @UiThread
  public SkillStoreFragment_ViewBinding(SkillStoreFragment target, View source) {
    this.target = target;

    target.rlType2 = Utils.findRequiredViewAsType(source, R.id.rl_type_2, "field 'rlType2'", RelativeLayout.class);
    target.rvSkillStore = Utils.findRequiredViewAsType(source, R.id.rv_skill_store, "field 'rvSkillStore'", RecyclerView.class);
    target.llSkillStore = Utils.findRequiredViewAsType(source, R.id.ll_skill_store, "field 'llSkillStore'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillStoreFragment target = this.target;
    // A second unbind throws IllegalStateException, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlType2 = null;
    target.rvSkillStore = null;
    target.llSkillStore = null;
  }
}
