/*
 * Binds category tiles with a name and an icon, and supports edit-mode reordering. A drag handler
 * calls move to swap tiles, and fixed tiles can never be moved.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CategoryDetailBean;

import java.util.Collections;

public class HotCateTypeTitleAdapter extends BaseQuickAdapter<CategoryDetailBean, BaseViewHolder> {

    /**
     * Read only inside convert, so after changing this flag the rows must be rebound before the
     * edit marker shows or hides.
     */
    public boolean isEdit = false;

    public HotCateTypeTitleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryDetailBean item) {
        helper.setText(R.id.tv_category_name, item.getName());

        // The mobile image takes precedence, with a fallback to the generic image; if both are
        // empty, the dark_default resource is loaded.
        String image = "";
        if (TextUtils.isEmpty(item.getImageMobile())) {
            image = item.getImage();
        } else {
            image = item.getImageMobile();
        }
        Glide.with(helper.itemView).load(TextUtils.isEmpty(image) ? R.mipmap.dark_default : image).placeholder(R.mipmap.dark_default).error(R.mipmap.ic_launcher).into((ImageView) helper.getView(R.id.iv_category_icon));
        // The edit marker appears only in edit mode and only on tiles whose isFixed is 0.
        helper.setVisible(R.id.iv_gif, isEdit && item.getIsFixed() == 0);
    }

    public void move(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {

        final int sourcePosition = source.getAdapterPosition();
        final int targetPosition = target.getAdapterPosition();

        // Both positions must be movable: a fixed tile (isFixed 1) blocks the swap whether it is
        // the one dragged or the one dropped on.
        if (getItem(sourcePosition).getIsFixed() == 1 || getItem(targetPosition).getIsFixed() == 1) {
            // 固定项不能动
            return;
        }

        if (sourcePosition < getData().size() && targetPosition < getData().size()) {
            // Exchanges the two entries in the backing list; for adjacent positions this matches
            // moving one item past the other, which notifyItemMoved reports to the RecyclerView.
            Collections.swap(getData(), sourcePosition, targetPosition);
            notifyItemMoved(sourcePosition, targetPosition);
        }
    }
}
