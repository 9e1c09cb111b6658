/*
 * Shows each search-history string as one text row.
 */
package com.selvinix.witowitproject.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;

import java.util.List;

public class SearchListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SearchListAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The string is shown unchanged; tapping is left to the host's item-click handling.
        helper.setText(R.id.tv_item_search_list,item);
    }
}
