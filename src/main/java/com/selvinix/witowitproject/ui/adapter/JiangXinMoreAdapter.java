/*
 * Binds the full-page list of elite skill cards: the first image, name, lesson count and price. It
 * uses the same price layout as the home grid cards.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import java.util.List;

/**
 * @Description: 匠心甄选 更多
 */
public class JiangXinMoreAdapter extends BaseQuickAdapter<EliteBean, BaseViewHolder> {

    public JiangXinMoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, EliteBean item) {
        String userHead = "";
        List<String> imgUrl = null;
        // getImgUrl() must not be null, because size() is called on it directly; an empty list
        // leaves userHead empty, so the default image is loaded.
        if (item.getImgUrl().size() != 0) {
            imgUrl = item.getImgUrl();
            userHead = imgUrl.get(0);
        }
        // The image request is bound to the adapter's context rather than to the row view.
        Glide.with(getContext())
                .load(TextUtils.isEmpty(userHead) ? R.mipmap.dark_default : userHead)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_jiangxin_img));
        helper
                .setText(R.id.tv_item_jiangxin_name, item.getSkillsName())
                .setText(R.id.tv_item_jiangxin_period, item.getTotalPeriod() + "节课");
        //价格
        TextView tv_item_jiangxin_money = helper.getView(R.id.tv_item_jiangxin_money);
        DecimalFormat format = new DecimalFormat("#0.00");
        // minPrice is in hundredths: for example, 2500 becomes 25.00, shown as "¥ 25.00" with a
        // 10dp currency sign.
        float v = item.getMinPrice() / 100f;
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 10)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE).append(" ").append(format.format(v));
        tv_item_jiangxin_money.setTypeface(App.getAppContext().getDingTypeFace());
        tv_item_jiangxin_money.setText(spannable);
    }
}
