/*
 * Binds a skill card from an EliteBean: a cover image, title, teacher name, the first label and
 * the minimum price in a custom typeface. The price is built as a spannable string with a smaller
 * currency sign.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.EliteBean;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.text.DecimalFormat;

public class QunYingAdapter extends BaseQuickAdapter<EliteBean, BaseViewHolder> {
    public QunYingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EliteBean item) {
        // The bean holds only an image path, which is joined to a fixed remote base; the same
        // default image covers both the loading and the failed state.
        Glide.with(getContext())
                .load("https://selvinix.oss-cn-beijing.aliyuncs.com/"+item.getImg())
                .placeholder(R.mipmap.dark_default)
                .centerCrop()
                .error(R.mipmap.dark_default)
                .into(((ImageView) helper.getView(R.id.iv_item_skill)));
        helper.setText(R.id.fl_item_skill_title,item.getSkillsName())
                .setText(R.id.tv_item_skill_name,item.getTeacherName());
        // Shows only the first label, or nothing when the list is empty; getLabels must not return
        // null.
        helper.setText(R.id.tv_item_skill_label,item.getLabels().isEmpty() ? "" : item.getLabels().get(0));
        TextView view = ((TextView) helper.getView(R.id.tv_item_skill_money));
        view.setTypeface(App.getAppContext().getDingTypeFace());
        DecimalFormat decimalFormat=new DecimalFormat("#0.00");
        // The minimum price is in hundredths: 990 becomes "9.90".
        float price = item.getMinPrice()/(float)100;
        SpannableStringBuilder spannableStringBuilderBuilder = new SpannableStringBuilder();
        // Only the currency sign gets the 10dp size span; the space and the number keep the view's
        // own text size.
        spannableStringBuilderBuilder
                .append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 10)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(decimalFormat.format(price))
        ;
        view.setText(spannableStringBuilderBuilder);
    }
}
