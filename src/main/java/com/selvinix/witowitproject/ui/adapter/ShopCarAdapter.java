/*
 * Binds shopping-cart entries into list rows, each with a title, teacher line, time range, price,
 * image, a selection checkbox and an AddAndSubView quantity control. Which rows are checked is
 * stored in a SparseBooleanArray owned by the adapter's creator, and this code only reads it,
 * keyed by adapter position. When the user changes a quantity, the new value is written back into
 * the bean and message code 1 goes to the supplied Handler. Item ids equal positions, and stable
 * ids are switched on.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.ShopCarBean;
import com.selvinix.witowitproject.ui.view.AddAndSubView;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.GlideRoundTransform;

import java.text.DecimalFormat;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarBean, BaseViewHolder> {
    /**
     * Shared with the creator; a position missing from the array reads as false, so that row's
     * checkbox binds unchecked.
     */
    private final SparseBooleanArray mSelectedPositions;
    private final Handler handler;

    public ShopCarAdapter(int layoutResId, SparseBooleanArray positions, Handler handler) {
        super(layoutResId);
        this.mSelectedPositions = positions;
        this.handler = handler;
        setHasStableIds(true);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopCarBean bean) {
        AddAndSubView addView = holder.getView(R.id.sb_check_order);

        StringBuilder skuStartEndTime = new StringBuilder();
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        Long longPrice = bean.getPrice();
        // The price is held in hundredths: 12345 becomes 123.45 and prints as 123.45 through the
        // #0.00 format, while 5 prints as 0.05.
        float floatPrice = longPrice / 100F;

        // A suspended value of 1 hides rl_item_shop and shows iv_skill_status. Both branches set
        // all four text colors, so a recycled row never keeps the previous item's styling.
        if (bean.getSuspended() == 1) {
            holder.setVisible(R.id.rl_item_shop, false);
            holder.setVisible(R.id.iv_skill_status, true)
                    .setTextColor(R.id.tv_item_shop_title, Color.parseColor("#C8C8C8"))
                    .setTextColor(R.id.tv_item_shop_teacher, Color.parseColor("#C8C8C8"))
                    .setTextColor(R.id.tv_item_shop_date, Color.parseColor("#C8C8C8"))
                    .setTextColor(R.id.tv_item_shop_money, Color.parseColor("#FFAEB6"));
        } else {
            holder.setVisible(R.id.rl_item_shop, true);
            holder.setVisible(R.id.iv_skill_status, false)
                    .setTextColor(R.id.tv_item_shop_title, Color.parseColor("#252525"))
                    .setTextColor(R.id.tv_item_shop_teacher, Color.parseColor("#999999"))
                    .setTextColor(R.id.tv_item_shop_date, Color.parseColor("#999999"))
                    .setTextColor(R.id.tv_item_shop_money, Color.parseColor("#EA1F3E"));
        }
        holder.getView(R.id.rl_right).setVisibility(View.GONE);
        // Teach mode 6 gets the tag_solo badge, the teacher name alone and the unit-price label.
        // Any other mode gets tag_skill, the lesson count and the class size. ll_solo is hidden
        // either way.
        if (bean.getTeachMode() != 6) {
            holder.setVisible(R.id.iv_item_shop_tag, true);
            holder.setImageResource(R.id.iv_item_shop_tag, R.mipmap.tag_skill);

            holder.getView(R.id.ll_solo).setVisibility(View.GONE);
            holder.getView(R.id.ll_normal).setVisibility(View.VISIBLE);
            String typeStr = "";
            // A class type outside 1 to 4 leaves typeStr empty, so the line ends after the lesson
            // count and two spaces.
            switch (bean.getClassType()) {
                case 1:
                    typeStr = "一人班";
                    break;
                case 2:
                    typeStr = "二人班";
                    break;
                case 3:
                    typeStr = "三人班";
                    break;
                case 4:
                    typeStr = "四人及以上";
                    break;
            }
            skuStartEndTime.append(bean.getTeacherName()).append("  ")
                    .append(bean.getTotalPeriod() + "节课")
                    .append("  ")
                    .append(typeStr);
        } else {
            holder.setVisible(R.id.iv_item_shop_tag, true);
            holder.setImageResource(R.id.iv_item_shop_tag, R.mipmap.tag_solo);
            skuStartEndTime
                    .append(bean.getTeacherName())
                    .append("  ");
            holder.getView(R.id.ll_solo).setVisibility(View.GONE);
            holder.getView(R.id.ll_normal).setVisibility(View.GONE);
        }
        // Without a stored lesson count, the control starts at 1.
        if (null != bean.getLessonNum()) {
            addView.setNum(bean.getLessonNum());
        } else {
            addView.setNum(1);
        }
        // Each bound goes through dealDateFormat and then dealDateFormat2, and the two results are
        // joined with a tilde.
        String skuStr = DateUtils.dealDateFormat2(DateUtils.dealDateFormat(bean.getSkuAllStart())) + "~" + DateUtils.dealDateFormat2(DateUtils.dealDateFormat(bean.getSkuAllEnd()));
        holder.setText(R.id.tv_item_shop_date, "时间: " + skuStr);
        holder.setText(R.id.tv_item_shop_title, bean.getSkuName())
                .setText(R.id.tv_item_shop_teacher, skuStartEndTime)
                .setText(R.id.tv_item_shop_money, (bean.getTeachMode() == 6 ? "单价" : "总价") + decimalFormat.format(floatPrice) + "元");

        String skuUrl;
        // The phone image URL is used when it is non-empty; otherwise the general image URL is
        // used.
        if (!TextUtils.isEmpty(bean.getSkuImagePhoneUrl())) {
            skuUrl = bean.getSkuImagePhoneUrl();
        } else {
            skuUrl = bean.getSkuImageUrl();
        }
        Glide.with(getContext())
                .load(skuUrl)
                .transform(new CenterCrop(), new GlideRoundTransform(getContext(), 4))
                .into((ImageView) holder.getView(R.id.iv_item_shop));
        CheckBox checkBox = holder.getView(R.id.cb_item_shop);
        // Read by position, so the checkbox reflects the shared array and not state left in a
        // recycled view.
        boolean checked = mSelectedPositions.get(holder.getAbsoluteAdapterPosition());
        checkBox.setChecked(checked);

        // Replaced on every bind, so the lambda captures the bean now shown in this row and writes
        // the new count straight into the list data.
        addView.setNumChangeListener((oldValue, newValue) -> {
            bean.setLessonNum(newValue);
            handler.sendEmptyMessage(1);
        });
    }

    @Override
    public long getItemId(int i) {
        // The position itself is the id, which matches setHasStableIds(true) in the constructor.
        return i;
    }
}
