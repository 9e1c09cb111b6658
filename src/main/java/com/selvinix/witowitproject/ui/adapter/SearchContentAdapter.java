/*
 * Binds one search result per skill: title, teacher, a fixed order-count text, the minimum price,
 * a deduplicated location string and a rounded cover image. LoadMoreModule lets the result list
 * page in more items.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.util.GlideRoundTransform;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchContentAdapter extends BaseQuickAdapter<SkillListBean2.ListBean, BaseViewHolder> implements LoadMoreModule {
    public SearchContentAdapter(int layoutResId, @Nullable List<SkillListBean2.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillListBean2.ListBean item) {
        helper.setText(R.id.tv_search_content_title, item.getSkillsName())
                .setText(R.id.tv_serach_content_teacher, item.getTeacherName())
                .setText(R.id.rv_search_content_order, "订单量0")
        ;
        ((TextView) helper.getView(R.id.tv_item_skill_money)).setTypeface(App.getAppContext().getDingTypeFace());
        // Minimum price is in hundredths: 4500 becomes "45.00".
        helper.setText(R.id.tv_item_skill_money, new DecimalFormat("#0.00").format(item.getMinPrice()/(float)100));
        if (!TextUtils.isEmpty(item.getCityDetails())) {
            StringBuilder stringBuilder = new StringBuilder();
            // City details are comma-separated; repeats are dropped and first-seen order is kept.
            // The parts are then joined with no separator, so "A,B,A" becomes "AB".
            String[] split = item.getCityDetails().split(",");
            List<String> newList=new ArrayList<>();
            for (String s : Arrays.asList(split)) {
                if (!newList.contains(s)) {
                    newList.add(s);
                }
            }
            for(String s:newList){
                stringBuilder.append(s);
            }
            helper.setText(R.id.tv_search_content_location, stringBuilder.toString());
        }else{
            helper.setText(R.id.tv_search_content_location,"");
        }
        // Uses the app image, then the PC image, then the empty string, which makes the load below
        // fall back to the default resource.
        Object url = !TextUtils.isEmpty(item.getAppSkillImg()) ? item.getAppSkillImg() : (!TextUtils.isEmpty(item.getPcSkillImg()) ? item.getPcSkillImg() : "");
        Glide.with(getContext())
                .load(TextUtils.isEmpty(((String) url))?R.mipmap.dark_default:url)
                .transform(new CenterCrop(), new GlideRoundTransform(getContext(), 4))
                .into(((ImageView) helper.getView(R.id.iv_serach_content_img)));
    }
}
