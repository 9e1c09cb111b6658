/*
 * Binds one nearby-course search result per row and supports load-more paging through
 * LoadMoreModule. It picks an image list, app first and then PC, and loads its first entry with a
 * center crop and 4-unit rounded corners. It also turns the distance into metres or kilometres and
 * shows the first content's lesson count beside the title and teacher.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.util.GlideRoundTransform;

import java.text.DecimalFormat;
import java.util.List;

public class FindNearAdapter extends BaseQuickAdapter<NearSearchBean.ListBean, BaseViewHolder> implements LoadMoreModule {
    public FindNearAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearSearchBean.ListBean item) {

        List<String> img;
        // App images are preferred, and the PC list is used only when the app list is null or
        // empty.
        if(item.getAppSkillImgUrl() == null || item.getAppSkillImgUrl().size() == 0){
            img = item.getPcSkillImgUrl();
        }else{
            img = item.getAppSkillImgUrl();
        }

        // Stays empty when both lists are null or empty, which selects the dark_default
        // placeholder below.
        Object url = "";
        if (img != null && img.size() != 0) {
            url = img.get(0);
        }
        Glide.with(getContext())
                .load(TextUtils.isEmpty((String) url) ? Integer.valueOf(R.mipmap.dark_default) : url)
                .transform(new CenterCrop(), new GlideRoundTransform(getContext(), 4))
                .into((ImageView) helper.getView(R.id.iv_find_near_top));

        String s = String.valueOf(item.getDistance());

        // Cuts the decimal string at its last dot to get whole metres, so a distance of 1523.7
        // becomes "1523.7" and then 1523.
        int distance = Integer.valueOf(s.substring(0, s.lastIndexOf(".")));
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        String format;
        // Values above 1000 metres are shown in kilometres with two decimals: 1523 becomes
        // "1.52千米", while exactly 1000 stays "1000米".
        if (distance > 1000) {
            format = decimalFormat.format(distance / 1000.0f) + "千米";
        } else {
            format = distance + "米";
        }
        String lessons = "";
        // Shows the first skill content's total period plus "课时", and stays empty when the item
        // has no contents.
        if (!item.getSkillsContents().isEmpty()) {
            lessons = item.getSkillsContents().get(0).getTotalPeriod() + "课时";
        }
        String teacherName = item.getTeacherName();

        helper
                .setText(R.id.tv_find_near_title, item.getSkillsName())
                .setText(R.id.tv_find_near_teacher, teacherName)
                .setText(R.id.tv_find_near_instance, format)
                .setText(R.id.tv_find_near_lessons, lessons);

    }
}
