/*
 * Binds HomeCollectActivity's eight @BindView fields, including the LoadingLayout that getNetData
 * drives, and clears them on unbind. When built from the activity alone it searches the window's
 * decor view. Each lookup throws, naming the field, when the id is missing or the view has another
 * class. unbind can run only once and sets every field to null.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class HomeCollectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first, and that is how a repeated unbind is detected.
   */
  private HomeCollectActivity target;

  @UiThread
  public HomeCollectActivity_ViewBinding(HomeCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCollectActivity_ViewBinding(HomeCollectActivity target, View source) {
    this.target = target;

    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.rvHomeCollect = Utils.findRequiredViewAsType(source, R.id.rv_home_collect, "field 'rvHomeCollect'", RecyclerView.class);
    // ll_home_collect in the layout must be a LoadingLayout; any other class makes binding fail
    // here.
    target.llHomeCollect = Utils.findRequiredViewAsType(source, R.id.ll_home_collect, "field 'llHomeCollect'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these references lets the views be released along with the activity.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.rvHomeCollect = null;
    target.llHomeCollect = null;
  }
}
