/*
 * Looks up the eleven views PaySuccessActivity declares with BindView and writes them into its
 * fields, then clears them again on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any given root. Every lookup is required, so a
 * layout missing one of these ids, or holding a view of another type, fails the binding at
 * construction. unbind clears the stored target first, so a second call throws instead of nulling
 * the fields twice.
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

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // The decor view spans the whole window, so both the title bar views and the content views are
    // reachable from it.
    this(target, target.getWindow().getDecorView());
  }

  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error thrown when this lookup fails, which makes a
    // missing id easy to trace.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.ivEmptyLogo = Utils.findRequiredViewAsType(source, R.id.iv_empty_logo, "field 'ivEmptyLogo'", ImageView.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.tvSuccessGoOrder = Utils.findRequiredViewAsType(source, R.id.tv_success_go_order, "field 'tvSuccessGoOrder'", TextView.class);
    target.ivOrderQrcode = Utils.findRequiredViewAsType(source, R.id.iv_order_qrcode, "field 'ivOrderQrcode'", ImageView.class);
    target.rlQrcode = Utils.findRequiredViewAsType(source, R.id.rl_qrcode, "field 'rlQrcode'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference before the fields are nulled marks the binding as spent, so a
    // repeated unbind is caught above.
    this.target = null;

    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleRightText = null;
    target.titleBar = null;
    target.topBar = null;
    target.ivEmptyLogo = null;
    target.tvEmptyContent = null;
    target.tvSuccessGoOrder = null;
    target.ivOrderQrcode = null;
    target.rlQrcode = null;
  }
}
