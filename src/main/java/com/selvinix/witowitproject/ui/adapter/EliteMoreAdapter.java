/*
 * Binds each EliteBean to one list row. Glide loads the first image URL with a center crop, or the
 * bundled dark_default image when there is none. The skill name, the first label and the teacher
 * name fill three text views.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.EliteBean;

public class EliteMoreAdapter extends BaseQuickAdapter<EliteBean, BaseViewHolder> {
    public EliteMoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EliteBean item) {
        // Starts as an empty string, so an item with an empty image list falls through to the
        // default image below.
        Object url = "";
        if (item.getImgUrl().size() != 0) {
            url = item.getImgUrl().get(0);
        }
        Glide.with(getContext())
                .load(TextUtils.isEmpty((String) url) ? Integer.valueOf(R.mipmap.dark_default) : url)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_elite_img));
        // An empty label list shows an empty string instead of reading index 0.
        helper
                .setText(R.id.tv_item_elite_name, item.getSkillsName())
                .setText(R.id.tv_item_elite_label, item.getLabels().isEmpty() ? "" : item.getLabels().get(0))
                .setText(R.id.tv_item_elite_teacher, item.getTeacherName());
    }
}
