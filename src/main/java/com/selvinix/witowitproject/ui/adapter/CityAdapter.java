/*
 * Binds a list of CityModel entries, given at construction, into rows that show only each city's
 * name.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CityModel;

import java.util.List;

public class CityAdapter extends BaseQuickAdapter<CityModel, BaseViewHolder> {
    /**
     * The list goes straight to the base adapter, so rows are present from the start.
     */
    public CityAdapter(int layoutResId, List<CityModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityModel item) {
        helper.setText(R.id.tv_city, item.getCityName());
    }
}
