/*
 * Shows a flattened tree of categories as headers, each followed by its goods types, using node
 * providers. getItemType maps AllCategoryBean to type 0, which the header provider draws at full
 * width. It maps GoodsTypeBean to type 1, which the item provider draws. Each provider's
 * getItemViewType must return the same number for the node and provider to pair.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.AllCategoryBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class AllCategoryAdapter extends BaseNodeAdapter {

    public AllCategoryAdapter() {
        addFullSpanNodeProvider(new AllCateHeadProvider());
        addNodeProvider(new AllCateItemProvider());
    }

    @Override
    protected int getItemType(@NotNull List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof AllCategoryBean) {
            return 0;
        } else if (node instanceof AllCategoryBean.GoodsTypeBean) {
            return 1;
        }
        // Any other node gets -1, and neither provider is registered for that type.
        return -1;
    }

    class AllCateHeadProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_all_cate_title;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            // The cast relies on getItemType giving type 0 only to AllCategoryBean nodes.
            AllCategoryBean first = (AllCategoryBean) item;
            helper.setText(R.id.tv_item_title, first.getName());
        }
    }

    class AllCateItemProvider extends BaseNodeProvider {
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_all_cate_item;
        }

        @Override
        public void convert(BaseViewHolder helper, BaseNode item) {
            // Likewise, type 1 is given only to GoodsTypeBean nodes.
            AllCategoryBean.GoodsTypeBean second = (AllCategoryBean.GoodsTypeBean) item;
            helper.setText(R.id.tv_item_all_cate_name, second.getName());
        }
    }
}
