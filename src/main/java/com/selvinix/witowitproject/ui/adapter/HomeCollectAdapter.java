/*
 * Binds a collected-store row: name, an honor label, the store's skill types joined with "、", and
 * a center-cropped logo loaded by Glide.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MyCollectBean;

import java.util.ArrayList;
import java.util.StringJoiner;

public class HomeCollectAdapter extends BaseQuickAdapter<MyCollectBean, BaseViewHolder> {
    public HomeCollectAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder holder, MyCollectBean item) {
        holder.setText(R.id.tv_store_detail_title,item.getStoreName())
                .setText(R.id.tv_skill_detail_honor_1,"荣誉值："+ item.getStoreHonor());

                // A null or empty skill list leaves the joiner empty, so the label is set to an
                // empty string and keeps no text from a recycled row.
                ArrayList<String> list = item.getSkillTypes();
                StringJoiner stringJoiner = new StringJoiner("、");
                if (list != null && list.size()!=0) {
                    list.forEach(value -> {
                        stringJoiner.add(value);
                    });
                }

                holder.setText(R.id.tv_store_detail_label,  stringJoiner.toString());

        ImageView imageView = holder.getView(R.id.iv_store_detail_img);
        // The default image appears while loading and also on failure, so a recycled row never
        // keeps another store's logo.
        Glide.with(getContext())
                .asBitmap()
                .load(item.getStoreLogoAppUrl())
                .centerCrop()
                .error(R.mipmap.dark_default)
                .placeholder(R.mipmap.dark_default)
                .into(imageView);
    }
}
