/*
 * Shows each category as a titled section containing its own five-column grid of goods types.
 * Every bind builds a fresh inner ItemAdapter over that category's list. Taps on grid cells are
 * forwarded to one SubitemClickListener, together with the tapped GoodsTypeBean. The inner adapter
 * reads the isEdit flag when cells are bound, toggling an overlay icon on each cell.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.AllCategoryBean;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;

import java.util.List;

public class AllCateTypeTitleAdapter extends BaseQuickAdapter<AllCategoryBean, BaseViewHolder> {

    private SubitemClickListener subItemClickListener;
    /**
     * Read only at bind time, so after changing it the list must be redrawn for the overlay icons
     * to follow.
     */
    public Boolean isEdit = false;

    public AllCateTypeTitleAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, AllCategoryBean item) {
        helper.setText(R.id.tv_item_title, item.getName());
        RecyclerView recyclerView = helper.getView(R.id.rv_item);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ItemAdapter itemAdapter = new ItemAdapter(R.layout.layout_item_home_category, item.getGoodsType());
        recyclerView.setAdapter(itemAdapter);

        // The row view, and with it its RecyclerView, is reused between binds, so the spacing
        // decoration is added only the first time to keep the gaps from stacking.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 10, false));
        }

        // Looks up the tapped cell's bean from the inner adapter; nothing happens if no listener
        // is set.
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (subItemClickListener != null) {
                subItemClickListener.onSubItemClick(view, position, itemAdapter.getItem(position));
            }
        });
    }

    public void setSubItemClickListener(SubitemClickListener subItemClickListener) {
        this.subItemClickListener = subItemClickListener;
    }


    /**
     * Non-static so it can read the outer isEdit flag.
     */
    class ItemAdapter extends BaseQuickAdapter<AllCategoryBean.GoodsTypeBean, BaseViewHolder> {
        public ItemAdapter(int layoutResId, @Nullable List<AllCategoryBean.GoodsTypeBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, AllCategoryBean.GoodsTypeBean item) {
            helper.setText(R.id.tv_category_name, item.getName());
            Object imgUrl;
            String imageMobile;
            // Prefers the mobile image and falls back to the plain image; when both are empty, the
            // default resource is loaded instead of a URL.
            if (TextUtils.isEmpty(item.getImageMobile())) {
                imageMobile = item.getImage();
                imgUrl = item.getImage();
            } else {
                imageMobile = item.getImageMobile();
                imgUrl = imageMobile;
            }
            Object model = TextUtils.isEmpty(imageMobile) ? R.mipmap.dark_default : imgUrl;
            //加载图片
            Glide.with(helper.itemView)
                    .load(model)
                    .placeholder(R.mipmap.dark_default)
                    .error(R.mipmap.ic_launcher)
                    .into((ImageView) helper.getView(R.id.iv_category_icon));
            helper.setVisible(R.id.iv_gif, isEdit);
            Glide.with(helper.itemView)
                    .asBitmap()
                    .load(R.mipmap.ic_categary_add)
                    .into((ImageView) helper.getView(R.id.iv_gif));
        }
    }

    public interface SubitemClickListener {
        void onSubItemClick(View view, int position, AllCategoryBean.GoodsTypeBean itemData);
    }
}
