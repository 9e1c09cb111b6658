/*
 * Renders a flat list of tryout order nodes as two row kinds: a heading row with a title and a
 * lesson count suffixed with "节", and a lesson row with a name, a price and a quantity.
 * getItemType maps each node's runtime class to view type 1 or 2. The node adapter then hands the
 * row to the provider whose getItemViewType matches, and that provider inflates its layout and
 * fills it in convert. Both constructors register the same two providers, so the data can be
 * passed in or supplied later.
 */
package com.selvinix.witowitproject.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.TryoutOrderBean;

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.util.List;

public class TryoutOrderAdapter extends BaseNodeAdapter {
    /**最外部itemViewType*/
    private static final int NAME = 1;
    /**二级name内部itemViewType*/
    private static final int CHILD = 2;

    public TryoutOrderAdapter() {
        // Full-span providers make their rows take a whole row when the list uses a grid-style
        // layout manager.
        addFullSpanNodeProvider(new TryoutOrderName());
        addFullSpanNodeProvider(new TryoutOrderLesson());
    }

    public TryoutOrderAdapter(@Nullable List<BaseNode> data) {
        super(data);
        addFullSpanNodeProvider(new TryoutOrderName());
        addFullSpanNodeProvider(new TryoutOrderLesson());
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        // Detail nodes map to the heading type and lesson nodes to the child type; a node of any
        // other class gets -1, which matches neither registered provider.
        if (node instanceof TryoutOrderBean.TryoutOrderDetailBean) {
            return NAME;
        } else if (node instanceof TryoutOrderBean.TryoutOrderDetailLessonBean) {
            return CHILD;
        }
        return -1;
    }

    /**课程详情名字*/
    class TryoutOrderName extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return NAME;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_try_out_camp_detail_head;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, @NonNull BaseNode data) {
            // The cast holds because getItemType returns NAME only for this node class.
            TryoutOrderBean.TryoutOrderDetailBean item = (TryoutOrderBean.TryoutOrderDetailBean) data;
            helper.setText(R.id.title,item.getTitle())
                    .setText(R.id.subsize,new StringBuilder()
                    .append(item.getSumNumber())
                    .append("节").toString());
        }
    }

   /**课程详情*/
    class TryoutOrderLesson extends BaseNodeProvider {

        @Override
        public int getItemViewType() {
            return CHILD;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_try_out_camp_detail_child;
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, @NonNull BaseNode data) {
            TryoutOrderBean.TryoutOrderDetailLessonBean item = (TryoutOrderBean.TryoutOrderDetailLessonBean) data;
            // getPrice is read as an amount in hundredths: movePointLeft(2) shifts it two decimal
            // places, and stripTrailingZeros with toPlainString drops zeros without scientific
            // notation, so 1250 gives "12.5" and 1000 gives "10" rather than "1E+1".
            String price = BigDecimal.valueOf(item.getPrice()).movePointLeft(2).stripTrailingZeros().toPlainString();
            // The second text reads as "¥", the price, "×" and the count, so a price of 1250 with
            // a count of 2 shows "¥12.5×2".
            helper.setText(R.id.name,item.getName())
                    .setText(R.id.rise_monty,new StringBuilder()
                    .append("¥")
                    .append(price)
                    .append("×")
                    .append(item.getNum()).toString());
        }
    }
}
