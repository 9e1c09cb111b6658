/*
 * Binds the seven view fields of SkillListActivity from a root view and clears them again in
 * unbind. Each lookup throws if its id is missing or the view has the wrong type, and the error
 * names the field.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.NoEmojiEditText;

public class SkillListActivity_ViewBinding implements Unbinder {
    private SkillListActivity target;

    @UiThread
    public SkillListActivity_ViewBinding(SkillListActivity target) {
        // Binding with only the activity uses its window's decor view as the root for every
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SkillListActivity_ViewBinding(SkillListActivity target, View source) {
        this.target = target;

        target.rvSkillList = Utils.findRequiredViewAsType(source, R.id.rv_skill_list, "field 'rvSkillList'", RecyclerView.class);
        target.llSkillList = Utils.findRequiredViewAsType(source, R.id.ll_skill_list, "field 'llSkillList'", LoadingLayout.class);
        target.ivSearchBack = Utils.findRequiredViewAsType(source, R.id.iv_search_back, "field 'ivSearchBack'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", NoEmojiEditText.class);
        target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
        target.llSearchHeader = Utils.findRequiredViewAsType(source, R.id.ll_search_header, "field 'llSearchHeader'", LinearLayout.class);
        target.rvSKillSortType = Utils.findRequiredViewAsType(source, R.id.rv_skill_sort_type, "field 'rvSKillSortType'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SkillListActivity target = this.target;
        // Bindings can be cleared only once. target is nulled here, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvSkillList = null;
        target.llSkillList = null;
        target.ivSearchBack = null;
        target.etSearch = null;
        target.ivSearchClear = null;
        target.llSearchHeader = null;
        target.rvSKillSortType = null;
    }
}
