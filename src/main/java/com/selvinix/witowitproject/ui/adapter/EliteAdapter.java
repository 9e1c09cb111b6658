/*
 * Binds an item into a card: its first image, or the dark_default resource when none,
 * center-cropped and then rounded through GlideRoundTransform with 4, plus skill name, teacher
 * name and first label. Empty image or label lists fall back to an empty string.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.EliteBean;
import com.selvinix.witowitproject.util.GlideRoundTransform;

public class EliteAdapter extends BaseQuickAdapter<EliteBean, BaseViewHolder> {
    public EliteAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EliteBean item) {
        // An empty first URL is also treated as missing by the TextUtils.isEmpty check below.
        String url = item.getImgUrl().size() != 0 ? item.getImgUrl().get(0) : "";
        String label = item.getLabels().size() != 0 ? item.getLabels().get(0) : "";
        Glide.with(getContext())
                .asBitmap()
                .load(TextUtils.isEmpty(url) ? R.mipmap.dark_default : url)
                .transform(new CenterCrop(), new GlideRoundTransform(getContext(), 4))
                .into((ImageView) helper.getView(R.id.iv_elite_item));
        helper.setText(R.id.tv_elite_name_item, item.getSkillsName())
                .setText(R.id.tv_elite_teach_name, item.getTeacherName())
                .setText(R.id.tv_elite_label_item, label);
    }
}
