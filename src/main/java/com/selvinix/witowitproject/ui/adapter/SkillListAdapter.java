/*
 * Binds skill list rows with a title, a teacher-or-organisation line, a deduplicated residence
 * string, a price and a cover image. Implementing LoadMoreModule lets BaseQuickAdapter's load-more
 * support attach to it. Each field has its own fallback when data is missing: the organisation
 * name for the teacher, "0" for the price, computer images for mobile ones, and dark_default for
 * the image.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SkillListAdapter extends BaseQuickAdapter<SkillListBean.ListBean, BaseViewHolder> implements LoadMoreModule {

    public SkillListAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SkillListAdapter(int layoutResId, @Nullable List<SkillListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SkillListBean.ListBean listBean) {
        baseViewHolder.setText(R.id.fl_item_skill_title, listBean.getName());

        // An empty or null teacher name switches the line to the organisation name with the
        // "机构名称：" label.
        baseViewHolder.setText(R.id.tv_item_skill_teacher, TextUtils.isEmpty(listBean.getTeacherName())?"机构名称："+listBean.getMechanismName():"老师："+listBean.getTeacherName());


        StringBuilder stringBuilder =  new StringBuilder("常住地：");
        if (!TextUtils.isEmpty(listBean.getCityDetails())){
            // Splits on commas and keeps each city once, in first-seen order, joined with no
            // separator: "A,B,A" gives "常住地：AB". An empty cityDetails leaves only the label.
            String[] split = listBean.getCityDetails().split(",");
            ArrayList<String> city = new ArrayList<>();
            for (String s : Arrays.asList(split)) {
                if (!city.contains(s)){
                    city.add(s);
                }
            }
            for (String cityName : city) {
                stringBuilder.append(cityName);
            }
        }

        baseViewHolder.setText(R.id.tv_item_skill_location, stringBuilder);
        // Price comes from the first skill content entry only, shown as its raw nowPriceOne value
        // with no scaling. A null or empty list shows "0".
        SkillListBean.ListBean.SkillContentListBean bean = listBean.getSkillContentList()==null?null:
                                listBean.getSkillContentList().size() == 0?null:
                                listBean.getSkillContentList().get(0);
        baseViewHolder.setText(R.id.tv_item_skill_money, bean != null?String.valueOf(bean.getNowPriceOne()):"0");

        List<String> listBeanImageMobile = listBean.getImageMobile();
        String imageUrl = "";
        // Mobile images are preferred. When that list is null or empty the computer images are
        // used. If both are empty, imageUrl stays "" and the default mipmap loads instead.
        if (listBeanImageMobile != null && listBeanImageMobile.size() != 0){
            listBeanImageMobile = listBean.getImageMobile();
        }else{
            listBeanImageMobile = listBean.getImageComputer();
        }
        if (listBeanImageMobile != null && listBeanImageMobile.size() != 0){
            imageUrl = listBeanImageMobile.get(0);
        }

        Glide.with(getContext()).load(TextUtils.isEmpty(imageUrl)?R.mipmap.dark_default:imageUrl)
                .centerCrop()
                .into((ImageView) baseViewHolder.getView(R.id.iv_item_skill));
    }
}
