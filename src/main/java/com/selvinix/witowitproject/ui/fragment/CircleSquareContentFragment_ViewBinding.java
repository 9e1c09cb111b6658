/*
 * Binds the fragment's one RecyclerView field to rv_circle_square_content when constructed, and
 * clears it on unbind.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class CircleSquareContentFragment_ViewBinding implements Unbinder {
  private CircleSquareContentFragment target;

  @UiThread
  public CircleSquareContentFragment_ViewBinding(CircleSquareContentFragment target,
      View source) {
    this.target = target;

    target.rvCircleSquareContent = Utils.findRequiredViewAsType(source, R.id.rv_circle_square_content, "field 'rvCircleSquareContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CircleSquareContentFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvCircleSquareContent = null;
  }
}
