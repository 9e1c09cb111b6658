/*
 * Connects MessageDetailActivity's ten @BindView fields to views under a root view and releases
 * them on unbind. The two-argument constructor does the lookups, and the one-argument form passes
 * the activity's decor view as root. unbind clears the target reference and then every field, so a
 * binding can be released only once.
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

public class MessageDetailActivity_ViewBinding implements Unbinder {
    private MessageDetailActivity target;

    public MessageDetailActivity_ViewBinding(final MessageDetailActivity messageDetailActivity) {
        // The decor view spans the whole window, so ids anywhere in the activity's layout are
        // found.
        this(messageDetailActivity, messageDetailActivity.getWindow().getDecorView());
    }

    public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, final View view) {
        this.target = target;
        target.titleLeftIco = Utils.findRequiredViewAsType(view, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(view, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(view, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        // Every lookup is required: a missing id or a wrong widget class throws an exception
        // naming the field, so the layout must contain all ten views.
        target.ivItemMsgLogo = Utils.findRequiredViewAsType(view, R.id.iv_item_msg_logo, "field 'ivItemMsgLogo'", ImageView.class);
        target.tvItemMsgTitle = Utils.findRequiredViewAsType(view, R.id.tv_item_msg_title, "field 'tvItemMsgTitle'", TextView.class);
        target.tvItemMsgTime = Utils.findRequiredViewAsType(view, R.id.tv_item_msg_time, "field 'tvItemMsgTime'", TextView.class);
        target.tvItemMsgContent = Utils.findRequiredViewAsType(view, R.id.tv_item_msg_content, "field 'tvItemMsgContent'", TextView.class);
    }

    @Override
    public void unbind() {
        final MessageDetailActivity target = this.target;
        if (target == null) {
            // Calling unbind again after the fields were cleared throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes the null check above catch any later call.
        this.target = null;
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightText = null;
        target.titleBar = null;
        target.topBar = null;
        target.ivItemMsgLogo = null;
        target.tvItemMsgTitle = null;
        target.tvItemMsgTime = null;
        target.tvItemMsgContent = null;
    }
}
