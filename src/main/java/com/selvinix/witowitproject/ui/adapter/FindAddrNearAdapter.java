/*
 * Shows each Tencent location search result in a list row by writing only its title into one text
 * view; the caller passes the row layout to the constructor.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.selvinix.witowitproject.R;

public class FindAddrNearAdapter extends BaseQuickAdapter<SearchResultObject.SearchResultData, BaseViewHolder> {

    public FindAddrNearAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultObject.SearchResultData item) {
        helper.setText(R.id.tv_item_find_addr_title, item.title);
    }
}
