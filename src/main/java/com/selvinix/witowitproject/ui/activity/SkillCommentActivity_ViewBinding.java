/*
 * Binds the comment screen's loading layout, list and title share icon to fields of
 * SkillCommentActivity by id, and clears them on unbind. The decor-view constructor must run after
 * the content view is set, and unbind may run only once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;

/**
 * className: SkillCommentActivity_ViewBinding
 * packageName: com.selvinix.witowitproject.ui.activity
 */
public class SkillCommentActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which is how a second call is rejected.
     */
    private SkillCommentActivity target;

    public SkillCommentActivity_ViewBinding(SkillCommentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkillCommentActivity_ViewBinding(SkillCommentActivity target, View source) {
        this.target = target;

        // A missing id or a view of another class makes binding fail with an exception naming the
        // field.
        target.llSkillComment = Utils.findRequiredViewAsType(source, R.id.ll_skill_coment, "field 'llSkillComment'", LoadingLayout.class);
        target.rvSkillComment = Utils.findRequiredViewAsType(source, R.id.rv_skill_comment, "field 'rvSkillComment'", RecyclerView.class);
        target.titleRightIcon = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        SkillCommentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity must not use these fields after unbind.
        target.llSkillComment = null;
        target.rvSkillComment = null;
        target.titleRightIcon = null;
    }
}
