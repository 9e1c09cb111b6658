/*
 * Binds each CheckOrderBean2 into an order-confirmation row showing its skill name, the teacher, a
 * time range and a rounded, center-cropped image loaded through Glide.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CheckOrderBean2;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.GlideRoundTransform;

public class SureOrderAdapter extends BaseQuickAdapter<CheckOrderBean2, BaseViewHolder> {

    public SureOrderAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder holder, CheckOrderBean2 item) {
        CheckOrderBean2.SkillBean skill = item.getSkill();
        // The time range reads only the first entry of skillsContents, so that list must hold at
        // least one item; the start time goes through DateUtils.dealDateFormat while the end time
        // is shown as received.
        holder.setText(R.id.tv_commit_order_title, item.getSkill().getSkillsName())
                .setText(R.id.tv_commit_check_teach,"授业者：" + item.getSkill().getTeacherName())
                .setText(R.id.tv_commit_order_time,
                        DateUtils.dealDateFormat(skill.getSkillsContents().get(0).getStartTime()) + " ~ " + skill.getSkillsContents().get(0).getEndTime()
                );


        String skillImg = null;
        // Prefers the app image and falls back to the PC image only when the app one is null.
        skillImg = skill.getAppSkillImg() == null ? skill.getPcSkillImg() : skill.getAppSkillImg();
        Glide.with(getContext())
                .load(skillImg)
                .transform(new CenterCrop(),new GlideRoundTransform(getContext(),4))
                .into(((ImageView) holder.getView(R.id.iv_commit_order_img)));
    }
}
