/*
 * Shows the selectable VIP tiers with a title, the current price and a struck-through original
 * price, highlighting the tier at index.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.DefineVipBean;
import com.selvinix.witowitproject.util.DisplayUtils;

public class DefineVipTypeAdapter extends BaseQuickAdapter<DefineVipBean.VipInformationBean, BaseViewHolder> {
    /**
     * Position of the highlighted tier; convert compares it with each row's position, so the
     * affected rows must be rebound after it changes.
     */
    public int index = 0;

    public DefineVipTypeAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, DefineVipBean.VipInformationBean item) {
        ConstraintLayout layout = helper.getView(R.id.cl_define_back);
        layout.setSelected(index == helper.getAbsoluteAdapterPosition());
        helper.setText(R.id.title, item.getTitle());
        TextView price = helper.getView(R.id.price);
        TextView oldPrice = helper.getView(R.id.old_price);
        oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        price.setTypeface(App.getAppContext().getDingTypeFace());
        oldPrice.setTypeface(App.getAppContext().getDingTypeFace());
        // Prices are stored in hundredths and cut to whole units: 19900 becomes 199.
        Integer price2 = item.getNowPrice() / 100; // 将price转换为整数部分
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only the currency sign is set to 14 dp; the space and the amount keep the view's own
        // text size.
        builder.append(
                        "\u00a5",
                        new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14.0f)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(String.valueOf(price2));
        price.setText(builder);
        // The original price uses the same division but without the smaller sign.
        oldPrice.setText("\u00a5" + item.getOriginalPrice() / 100);
    }
}
