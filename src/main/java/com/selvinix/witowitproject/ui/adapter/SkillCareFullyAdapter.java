/*
 * Binds nearby-skill search results into cards showing a cover image, the teacher name, the skill
 * name and a minimum price. The cover is the first app image URL. When the app list is null or
 * empty, it is the first PC image URL instead. It falls back to the dark_default resource when
 * neither list yields a non-empty string.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.NearSearchBean;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 附近技能列表
 */
public class SkillCareFullyAdapter extends BaseQuickAdapter<NearSearchBean.ListBean, BaseViewHolder> {
    public SkillCareFullyAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NearSearchBean.ListBean bean) {
        String skillImgUrl = "";
        List<String> list;
        if (bean.getAppSkillImgUrl() == null || bean.getAppSkillImgUrl().size() == 0) {
            list = bean.getPcSkillImgUrl();
        } else {
            list = bean.getAppSkillImgUrl();
        }
        if (list != null && list.size() != 0) {
            skillImgUrl = list.get(0);
        }

        // The same default serves as placeholder and error image, so a URL that fails to load
        // still leaves the card filled.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(skillImgUrl) ? R.mipmap.dark_default : skillImgUrl)
                .placeholder(R.mipmap.dark_default)
                .error(R.mipmap.dark_default)
                .centerCrop()
                .into((ImageView) holder.getView(R.id.iv_item_carefully_img));

        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // minPrice is in hundredths: 990 renders as "¥ 9.90". Its exclusive span shrinks only the
        // currency sign to 10dp.
        float floatPrice = bean.getMinPrice() / 100F;
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();
        priceBuilder
                .append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 10)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(decimalFormat.format(floatPrice));
        //金额使用自定义字体
        TextView textView = holder.getView(R.id.tv_item_carefully_money);
        // The typeface comes from the application object, so every price on the list uses the same
        // custom font.
        textView.setTypeface(App.getAppContext().getDingTypeFace());

        holder.setText(R.id.tv_item_carefully_subtitle, bean.getTeacherName())
                .setText(R.id.tv_item_carefully_money, priceBuilder)
                .setText(R.id.tv_item_carefully_name, bean.getSkillsName());
    }
}
