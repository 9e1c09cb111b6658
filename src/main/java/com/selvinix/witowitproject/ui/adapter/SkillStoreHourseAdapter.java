/*
 * Binds paged skill store rows with a date line and a name. The delete row shows only when the
 * isActive value given at construction is 0. LoadMoreModule enables BaseQuickAdapter paging.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillStoreHourseBean;
import com.selvinix.witowitproject.util.DateUtils;

public class SkillStoreHourseAdapter extends BaseQuickAdapter<SkillStoreHourseBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    private final int isActive;

    public SkillStoreHourseAdapter(int isActive) {
        // The layout is fixed to item_skill_store_house, so callers pass only the mode value.
        super(R.layout.item_skill_store_house);
        this.isActive = isActive;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SkillStoreHourseBean.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_item_skill_store_date, "日期：" + DateUtils.getDateString(listBean.getCreateTime()))
                .setText(R.id.tv_item_skill_store_name, listBean.getName());
        View viewById = baseViewHolder.getView(R.id.ll_item_skill_store_delte);
        // Visibility is set on every bind, so recycled rows follow the adapter's mode rather than
        // their last item.
        viewById.setVisibility(isActive == 0 ? View.VISIBLE : View.GONE);
    }
}
