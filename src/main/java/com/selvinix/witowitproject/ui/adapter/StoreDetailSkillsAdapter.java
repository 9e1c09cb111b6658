/*
 * Binds a store's skill cards: skill and teacher names, the minimum price with a 10dp "¥" in the
 * Ding typeface, and a cover image. Images prefer the app URL, then the PC URL. They fall back to
 * dark_default when both are empty or loading fails.
 */
package com.selvinix.witowitproject.ui.adapter;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillListBean2;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreDetailSkillsAdapter extends BaseQuickAdapter<SkillListBean2.ListBean, BaseViewHolder> {

    public StoreDetailSkillsAdapter(int layoutResId) {
        super(layoutResId);
    }

    public StoreDetailSkillsAdapter(int layoutResId, @Nullable List<SkillListBean2.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SkillListBean2.ListBean listBean) {
        baseViewHolder.setText(R.id.tv_item_store_name, listBean.getSkillsName())
                .setText(R.id.tv_item_store_teacher, listBean.getTeacherName());


        StringBuilder stringBuilder =  new StringBuilder();
        if (!TextUtils.isEmpty(listBean.getCityDetails())){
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
        // The TextView is fetched only to set its typeface; the price text itself is applied by id
        // below.
        TextView textView = baseViewHolder.getView(R.id.tv_item_skill_money);
        Typeface roboto = App.getAppContext().getDingTypeFace();
        textView.setTypeface(roboto);

        DecimalFormat format = new DecimalFormat("#0.00");
        // minPrice is in hundredths and formatted with two decimals, so 1999 shows as "19.99".
        float fen = (float)listBean.getMinPrice() / 100;
        SpannableStringBuilder stringBuilderMoney = new SpannableStringBuilder();
        stringBuilderMoney
                .append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(),10)), SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(format.format(fen));
        baseViewHolder.setText(R.id.tv_item_skill_money, stringBuilderMoney);

        String appSkillImg;
        if (TextUtils.isEmpty(listBean.getAppSkillImg()))
            appSkillImg = listBean.getPcSkillImg();
        else
            appSkillImg = listBean.getAppSkillImg();
        // Glide is scoped by the item view, so the request is tied to the fragment or activity
        // holding that view. The placeholder shows while loading and the error image on failure.
        Glide.with(baseViewHolder.itemView)
                .load(TextUtils.isEmpty(appSkillImg)?R.mipmap.dark_default:appSkillImg)
                .error(R.mipmap.dark_default)
                .placeholder(R.mipmap.dark_default)
                .centerCrop()
                .into((ImageView) baseViewHolder.getView(R.id.iv_item_store_img));
    }
}
