/*
 * Fills a saved-store row with its name, intro text and honour value, and loads the store logo
 * with a crop and a rounded transform.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MyCollectBean;
import com.selvinix.witowitproject.util.GlideRoundTransform;

public class MyCollectAdapter extends BaseQuickAdapter<MyCollectBean, BaseViewHolder> {

    public MyCollectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyCollectBean item) {
        holder.setText(R.id.tv_my_collect_name, item.getStoreName())
                .setText(R.id.tv_my_collect_intro, item.getStoreIntro())
                .setText(R.id.tv_my_collect_intro,"荣誉值:"+(item.getStoreHonor()!=null?item.getStoreHonor().intValue():0))
        ;
        ImageView iv = holder.getView(R.id.iv_my_collect_logo);
        Glide.with(getContext())
                .load(item.getStoreLogo())
                .transform(new CenterCrop(),new GlideRoundTransform(getContext(),4))
                .error(R.mipmap.ic_launcher)
                .into(iv);
    }
}
