/*
 * Wires each widget field of TeachExchangeActivity to its view in the inflated layout and later
 * detaches them. Construction looks up thirteen ids under a root view and assigns the results
 * directly into the activity's fields, and unbind sets those same fields back to null. The
 * instance keeps only the activity reference, which unbind clears, so a binding can be unbound
 * once and only once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class TeachExchangeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private TeachExchangeActivity target;

  /**
   * Uses the window's decor view as the search root, so an id anywhere in the activity's window
   * can be found.
   */
  public TeachExchangeActivity_ViewBinding(TeachExchangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TeachExchangeActivity_ViewBinding(TeachExchangeActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view is not of the given
    // class; the quoted field name is what that exception message names.
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.etTeachExchangeUser = Utils.findRequiredViewAsType(source, R.id.et_teach_exchange_user, "field 'etTeachExchangeUser'", EditText.class);
    target.etTeachExchangeAccount = Utils.findRequiredViewAsType(source, R.id.et_teach_exchange_account, "field 'etTeachExchangeAccount'", EditText.class);
    target.etTeachExchangeUser1 = Utils.findRequiredViewAsType(source, R.id.et_teach_exchange_user1, "field 'etTeachExchangeUser1'", EditText.class);
    target.etTeachExchangeUser2 = Utils.findRequiredViewAsType(source, R.id.et_teach_exchange_user2, "field 'etTeachExchangeUser2'", EditText.class);
    target.etTeachExchangeUser3 = Utils.findRequiredViewAsType(source, R.id.et_teach_exchange_user3, "field 'etTeachExchangeUser3'", EditText.class);
    target.etTeachExchangeEmail = Utils.findRequiredViewAsType(source, R.id.et_teach_exchange_email, "field 'etTeachExchangeEmail'", EditText.class);
    target.tvTeachExchangeSubmit = Utils.findRequiredViewAsType(source, R.id.tv_teach_exchange_submit, "field 'tvTeachExchangeSubmit'", TextView.class);
    // The last lookup; the order of these assignments does not matter because each one is
    // independent of the others.
    target.llTeachExchange = Utils.findRequiredViewAsType(source, R.id.ll_teach_exchange, "field 'llTeachExchange'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    TeachExchangeActivity target = this.target;
    // Reading into a local first lets the field be cleared before the views are released; a
    // repeated call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the activity no longer holds its old views after unbind.
    target.titleLeftIco = null;
    target.titleText = null;
    target.titleRightIco = null;
    target.titleBar = null;
    target.topBar = null;
    target.etTeachExchangeUser = null;
    target.etTeachExchangeAccount = null;
    target.etTeachExchangeUser1 = null;
    target.etTeachExchangeUser2 = null;
    target.etTeachExchangeUser3 = null;
    target.etTeachExchangeEmail = null;
    target.tvTeachExchangeSubmit = null;
    target.llTeachExchange = null;
  }
}
