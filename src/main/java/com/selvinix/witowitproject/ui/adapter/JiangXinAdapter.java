/*
 * Binds the two-column grid cards shown inside the home feed: a cover image, the skill name, the
 * lesson count and the price.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.EliteBean;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.text.DecimalFormat;

/**
 * @Description:首页 匠心甄选 适配器
 */
public class JiangXinAdapter extends BaseQuickAdapter<EliteBean, BaseViewHolder> {

    public JiangXinAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EliteBean item) {
        // The image URL is built by prefixing a fixed base address to the bean's image path;
        // dark_default is shown while loading and on failure.
        Glide.with(helper.itemView)
                .load("https://images.example/" + item.getImg())
                .placeholder(R.mipmap.dark_default)
                .centerCrop()
                .error(R.mipmap.dark_default)
                .into((ImageView) helper.getView(R.id.iv_item_skill));
        helper
                .setText(R.id.fl_item_skill_title, item.getSkillsName())
                .setText(R.id.tv_item_skill_period, item.getTotalPeriod() + "节课");
        //价格
        TextView tv_item_skill_money = helper.getView(R.id.tv_item_skill_money);
        tv_item_skill_money.setTypeface(App.getAppContext().getDingTypeFace());
        DecimalFormat format = new DecimalFormat("#0.00");
        // minPrice is in hundredths: for example, 990 becomes 9.90, shown as "¥ 9.90" with a 10dp
        // currency sign in the custom typeface.
        float v = item.getMinPrice() / 100f;
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 10)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ").append(format.format(v));
        tv_item_skill_money.setText(spannable);

    }
}
