/*
 * Looks up each of the activity's bound view fields in a given view tree by resource id and
 * assigns it, then clears those fields again when unbound. The one-argument constructor searches
 * the window's decor view, so it must run after the activity's content view is set. The instance
 * holds the activity until unbind, and unbind may be called only once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;

/**
 * className: ShowHelperActivity_ViewBinding
 * packageName: com.selvinix.witowitproject.ui.activity
 */
public class ShowHelperActivity_ViewBinding implements Unbinder {

    /**
     * Activity whose fields are filled; unbind sets it to null, which also marks the bindings as
     * already cleared.
     */
    private ShowHelperActivity target;

    public ShowHelperActivity_ViewBinding(ShowHelperActivity target) {
        // Uses the whole window as the search root, so any id in the activity's layout, including
        // the title bar, can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ShowHelperActivity_ViewBinding(ShowHelperActivity target, View source) {
        this.target = target;


        // Each required lookup fails with an exception naming the field if the id is absent from
        // the tree or the view is not of the given class, so a layout change that drops or retypes
        // one of these views breaks binding at once.
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.ivShowHelpCall = Utils.findRequiredViewAsType(source, R.id.iv_show_help_call, "field 'ivShowHelpCall'", ImageView.class);
        target.tvShowHelpPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_help_phone_title, "field 'tvShowHelpPhoneTitle'", TextView.class);
        target.tvShowHelpPhone = Utils.findRequiredViewAsType(source, R.id.tv_show_help_phone, "field 'tvShowHelpPhone'", TextView.class);
        // line and line2 are bound as plain View, so no class check is made for them.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.ivShowHelpCustomer = Utils.findRequiredViewAsType(source, R.id.iv_show_help_customer, "field 'ivShowHelpCustomer'", ImageView.class);
        target.tvShowHelpCustomerTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_help_customer_title, "field 'tvShowHelpCustomerTitle'", TextView.class);
        target.tvShowHelpOnlineCustomer = Utils.findRequiredViewAsType(source, R.id.tv_show_help_online_customer, "field 'tvShowHelpOnlineCustomer'", TextView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.clKefu = Utils.findRequiredViewAsType(source, R.id.cl_kefu, "field 'clKefu'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ShowHelperActivity target = this.target;
        // A second unbind is rejected instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling every field lets the views be released with the layout; the activity must not
        // touch these fields after unbind.
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleBar = null;
        target.topBar = null;
        target.ivShowHelpCall = null;
        target.tvShowHelpPhoneTitle = null;
        target.tvShowHelpPhone = null;
        target.line = null;
        target.ivShowHelpCustomer = null;
        target.tvShowHelpCustomerTitle = null;
        target.tvShowHelpOnlineCustomer = null;
        target.line2 = null;
        target.titleRightText = null;
        target.clKefu = null;
    }
}
