/*
 * Connects MessageCenterActivity's eight @BindView fields to views in its layout. The constructor
 * looks up each id under the given root and casts it, and unbind nulls the same fields so the
 * activity no longer holds them. The one-argument constructor uses the window's decor view as
 * root, so the content view must already be set when it runs.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

public class MessageCenterActivity_ViewBinding implements Unbinder {
    private MessageCenterActivity target;

    public MessageCenterActivity_ViewBinding(final MessageCenterActivity messageCenterActivity) {
        this(messageCenterActivity, messageCenterActivity.getWindow().getDecorView());
    }

    public MessageCenterActivity_ViewBinding(final MessageCenterActivity target, final View view) {
        this.target = target;
        target.titleLeftIco = Utils.findRequiredViewAsType(view, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(view, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(view, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(view, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.topBar = Utils.findRequiredViewAsType(view, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.rvMsgCenter = Utils.findRequiredViewAsType(view, R.id.rv_msg_center, "field 'rvMsgCenter'", RecyclerView.class);
        // A missing id, or a view of another type, makes the lookup throw with the quoted field
        // name in the message. A layout lacking any of these views therefore fails at bind time.
        target.llMsgCenter = Utils.findRequiredViewAsType(view, R.id.ll_msg_center, "field 'llMsgCenter'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        final MessageCenterActivity target = this.target;
        // A second unbind throws rather than clearing twice; target is nulled before the fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightText = null;
        target.titleBar = null;
        target.topBar = null;
        target.rvMsgCenter = null;
        target.llMsgCenter = null;
    }
}
