/*
 * Lists the benefit menu entries of a VIP tier, each with a name, optional number text and an icon
 * loaded by Glide.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.DefineVipBean;

public class DefineVipConfigAdapter extends BaseQuickAdapter<DefineVipBean.VipInformationBean.MenusBean, BaseViewHolder> {

    public DefineVipConfigAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefineVipBean.VipInformationBean.MenusBean item) {
        helper.setText(R.id.name, item.getName())
                .setText(R.id.sub_name, TextUtils.isEmpty(item.getNumber()) ? "" : item.getNumber());
        // The dark default drawable shows while the icon loads.
        Glide.with(helper.itemView).load(item.getIcon()).placeholder(R.mipmap.dark_default).into((ImageView) helper.getView(R.id.img));
    }
}
