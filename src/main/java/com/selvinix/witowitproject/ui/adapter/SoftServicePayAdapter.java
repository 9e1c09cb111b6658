/*
 * Shows one payment record per row: its date after the "缴费日期：" label, and its amount with a 16dp
 * "¥" in the Ding typeface.
 */
package com.selvinix.witowitproject.ui.adapter;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.PayMoreBean;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.text.DecimalFormat;

public class SoftServicePayAdapter extends BaseQuickAdapter<PayMoreBean, BaseViewHolder> {

    public SoftServicePayAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PayMoreBean payMoreBean) {
        baseViewHolder.setText(R.id.tv_service_time, "缴费日期：" + payMoreBean.getDate());

        DecimalFormat format = new DecimalFormat("#0.00");
        TextView textView = baseViewHolder.getView(R.id.money);
        // The typeface comes from the shared App context on each bind and is applied before the
        // text.
        Typeface ding = App.getAppContext().getDingTypeFace();
        textView.setTypeface(ding);
        // Amounts are in hundredths, and a zero fraction is dropped: 5000 becomes "50.00" and then
        // "50", while 5050 stays "50.50".
        float fen = (float)payMoreBean.getPrice() / 100;
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder
                .append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(),16)), SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(" ")
                .append(format.format(fen).replace(".00", ""));
        textView.setText(stringBuilder);
    }
}
