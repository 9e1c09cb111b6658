/*
 * Finds the conversation screen's views by id and stores them in fields of the activity, then
 * clears those fields again on unbind. The constructor does every lookup, and unbind is meant to
 * run once after it. The only shared state is the target reference, which unbind nulls to mark the
 * binding as cleared.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;

public class ConversationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null so that a second call can be detected.
     */
    private ConversationActivity target;

    public ConversationActivity_ViewBinding(ConversationActivity target) {
        // Uses the window's decor view as the search root so any id in the activity's layout can
        // be found; the content view must already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ConversationActivity_ViewBinding(ConversationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given class; the quoted
        // field name appears in that error message.
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightIco1 = Utils.findRequiredViewAsType(source, R.id.title_rightIco_1, "field 'titleRightIco1'", ImageView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        // The field name does not match the id it is bound from, so renaming either one needs
        // care.
        target.rvConversation = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'rvConversation'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.ivImgUpload = Utils.findRequiredViewAsType(source, R.id.iv_img_upload, "field 'ivImgUpload'", ImageView.class);
        target.slConversation = Utils.findRequiredViewAsType(source, R.id.sl_conversation, "field 'slConversation'", CanRefreshLayout.class);
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.sub_title, "field 'subTitle'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is nulled so the assignments below still reach the
        // activity.
        ConversationActivity target = this.target;
        if (target == null) {
            // A repeated unbind fails loudly rather than doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to its views.
        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightIco1 = null;
        target.titleBar = null;
        target.topBar = null;
        target.rvConversation = null;
        target.etContent = null;
        target.ivImgUpload = null;
        target.slConversation = null;
        target.subTitle = null;
        target.tvSend = null;
        target.rlMain = null;
    }
}
