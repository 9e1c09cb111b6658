/*
 * Shows a two-level list of categories and their courses, where each course row has a stepper for
 * choosing a lesson count. getItemType sends TypeListBean nodes to the head provider and
 * CourseListBean nodes to the child provider by matching type numbers. Chosen counts are kept in
 * the caller's SparseIntArray, keyed by adapter position, and every change also posts the course
 * bean on RxBus. A course sold in steps larger than 1 starts behind a placeholder label until the
 * user taps it.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CourseListBean;
import com.selvinix.witowitproject.bean.TypeListBean;
import com.selvinix.witowitproject.ui.view.AddAndSubView2;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.ToastHelper;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class CampContentAdapter extends BaseNodeAdapter {
    /**
     * Maps an absolute adapter position to its chosen count; a position that was never set reads
     * back as 0.
     */
    private SparseIntArray array;

    public CampContentAdapter(SparseIntArray array) {
        this.array = array;
        addFullSpanNodeProvider(new CampHeadProvider());
        addFullSpanNodeProvider(new CampChildProvider());
    }


    /**
     * These numbers must equal the providers' getItemViewType values, 0 for heads and 1 for
     * courses; any other node gets -1, which matches no provider registered here.
     */
    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof TypeListBean) {
            return 0;
        } else if (node instanceof CourseListBean) {
            return 1;
        }
        return -1;
    }

    class CampHeadProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_camp_content_head;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
            TypeListBean entity = (TypeListBean) data;
            helper.setText(R.id.tv_item_camp_head_title, entity.getTypeName())
                    .setText(R.id.tv_item_camp_head_intro, entity.getDescribe());
        }

        @Override
        public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {

        }
    }

    class CampChildProvider extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_camp_content_child;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, BaseNode data) {
            CourseListBean entity = (CourseListBean) data;
            helper.setText(R.id.tv_item_camp_child_name, entity.getCourseName());
            TextView tvPrice = helper.getView(R.id.tv_item_camp_child_price);
            AddAndSubView2 subView = helper.getView(R.id.sb_item_camp_sub);
            TextView subDummy = helper.getView(R.id.sub_temp);
            TextView subLable = helper.getView(R.id.tv_item_camp_sub_label);
            // The "multiples of" hint appears only when the step is above 1; a step of 1 hides it.
            if (entity.getStepNum() > 1) {
                subLable.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_item_camp_sub_label, String.format("以%s的倍数增加", entity.getStepNum()));
            } else {
                subLable.setVisibility(View.GONE);
            }
            subView.setStepNum(entity.getStepNum());
            subView.setMaxValue(entity.getMaxStepNum());
            tvPrice.setTypeface(App.getAppContext().getDingTypeFace());

            // Only whole units are shown, so a stored 9900 shows as 99, with the currency sign
            // drawn at 14dp.
            int pi = entity.getPrice() / 100;
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("¥", new AbsoluteSizeSpan(DisplayUtils.dp2px(getContext(), 14)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    .append(String.valueOf(pi));
            tvPrice.setText(ssb);
            // Keys are positions, not course ids, so a count stays with the row slot it was stored
            // under.
            int subNum = array.get(helper.getAbsoluteAdapterPosition());
            // With step 5 and no stored count, the row shows the "5 lessons minimum" placeholder
            // over a stepper preset to 5. INVISIBLE rather than GONE keeps the stepper's space in
            // the layout.
            if (entity.getStepNum() > 1 && subNum == 0) {
                subDummy.setText(String.format("%s节起订", entity.getStepNum()));
                subDummy.setVisibility(View.VISIBLE);
                subView.setVisibility(View.INVISIBLE);
                subView.setNum(entity.getStepNum());
            } else {
                subDummy.setVisibility(View.GONE);
                subView.setVisibility(View.VISIBLE);
                subView.setNum(subNum);
            }
            // Tapping the placeholder stores the minimum step as the first count and reveals the
            // stepper. The position is read at click time, so the key matches the row's current
            // place.
            subDummy.setOnClickListener(v -> {
                array.put(helper.getAbsoluteAdapterPosition(), entity.getStepNum());
                subDummy.setVisibility(View.GONE);
                subView.setVisibility(View.VISIBLE);
                subView.setNum(entity.getStepNum());
                RxBus.getIntanceBus().post(entity);

            });
            // Reaching or passing the maximum shows a toast, but the value is still stored and
            // posted.
            subView.setNumChangeListener((oldValue, newValue) -> {
                if (newValue >= entity.getMaxStepNum()) {
                    ToastHelper.getInstance().displayToastShort(String.format("每个项目最多可选%s节", entity.getMaxStepNum()));
                }
                array.put(helper.getAbsoluteAdapterPosition(), newValue);
                RxBus.getIntanceBus().post(entity);
                // When a stepped course drops back to 0, the row returns to the placeholder; the
                // stored 0 makes later binds show the placeholder too.
                if (newValue == 0 && entity.getStepNum() > 1) {
                    subDummy.setVisibility(View.VISIBLE);
                    subView.setVisibility(View.INVISIBLE);
                }
            });
        }

        @Override
        public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {

        }
    }
}
