/*
 * Binds the views of StoreFitUpActivity by finding each layout id under a root view and assigning
 * it to the activity field, and clears them again on unbind. Every lookup is required, so a
 * missing id or a view of the wrong class stops construction with an error naming the field.
 * Unbind can be called only once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

public class StoreFitUpActivity_ViewBinding implements Unbinder {
  private StoreFitUpActivity target;

  public StoreFitUpActivity_ViewBinding(StoreFitUpActivity target) {
    // Searches from the window's decor view so ids across the whole activity layout are reachable.
    this(target, target.getWindow().getDecorView());
  }

  public StoreFitUpActivity_ViewBinding(StoreFitUpActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rlStoreFitPublish = Utils.findRequiredViewAsType(source, R.id.rl_store_fit_publish, "field 'rlStoreFitPublish'", RelativeLayout.class);
    target.rlStoreFitHourse = Utils.findRequiredViewAsType(source, R.id.rl_store_fit_hourse, "field 'rlStoreFitHourse'", RelativeLayout.class);
    // Bound as a plain View with no type check, since the field is declared as View; any view
    // class under this id is accepted.
    target.line3 = Utils.findRequiredView(source, R.id.line_3, "field 'line3'");
  }

  @Override
  public void unbind() {
    StoreFitUpActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view assigned in the constructor; add or remove lines here together with the
    // assignments above.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.rlStoreFitPublish = null;
    target.rlStoreFitHourse = null;
    target.line3 = null;
  }
}
