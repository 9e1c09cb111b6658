/*
 * Binds the eight views of the complaint screen into TeachComplaintActivity's fields and releases
 * them again. The constructor resolves each view by id under a root view, with the decor view as
 * the default root. unbind nulls those fields once and throws on any later call.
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
import com.selvinix.witowitproject.ui.view.FilterEditText;

public class TeachComplaintActivity_ViewBinding implements Unbinder {
    private TeachComplaintActivity target;

    public TeachComplaintActivity_ViewBinding(TeachComplaintActivity target) {
        // Searches the whole window, so the activity's layout must already be set before this
        // binding is created.
        this(target, target.getWindow().getDecorView());
    }

    public TeachComplaintActivity_ViewBinding(TeachComplaintActivity target, View source) {
        this.target = target;

        // A missing view or one of a different class raises an exception that names the field
        // given in quotes.
        target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
        target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
        target.etTeachComplaint = Utils.findRequiredViewAsType(source, R.id.et_teach_complaint, "field 'etTeachComplaint'", FilterEditText.class);
        target.tvTeachComplaint = Utils.findRequiredViewAsType(source, R.id.tv_teach_complaint, "field 'tvTeachComplaint'", TextView.class);
    }

    @Override
    public void unbind() {
        TeachComplaintActivity target = this.target;
        // A second unbind, or one after release, fails here because the target was cleared on the
        // first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The stored target is cleared before the fields, so the binding counts as released even
        // while the fields are still being nulled.
        this.target = null;

        target.titleLeftIco = null;
        target.titleText = null;
        target.titleRightIco = null;
        target.titleRightText = null;
        target.titleBar = null;
        target.topBar = null;
        target.etTeachComplaint = null;
        target.tvTeachComplaint = null;
    }
}
