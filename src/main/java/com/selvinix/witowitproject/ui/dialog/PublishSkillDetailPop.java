/*
 * Shows a full-screen popup grid of category detail items, three per row with 10dp spacing, and
 * draws the entry at the given index as selected. Tapping an entry passes the item and its
 * position to the subclass's onItemSelect. The popup neither dismisses itself nor moves the
 * highlight, so the subclass decides what happens next.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CategoryDetailBean;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.util.DisplayUtils;

import java.util.List;

public abstract class PublishSkillDetailPop extends PopupWindow {
    private final RecyclerView recycleview;
    private final View mPopupView;
    /**
     * Position of the highlighted entry, fixed at construction; a value outside the list range
     * highlights nothing.
     */
    private  int index;

    public PublishSkillDetailPop(final Activity context, List<CategoryDetailBean> list,int index) {
        super(context);
        this.index=index;
        mPopupView = LayoutInflater.from(context).inflate(R.layout.layout_poi_search_1, null);
        recycleview = mPopupView.findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new GridLayoutManager(context, 3));
        recycleview.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(context,10)));
        MyAdapter myAdapter = new MyAdapter(R.layout.item_pop_tv2, list);
        recycleview.setAdapter(myAdapter);
        // position indexes the same list given to the adapter, so list.get(position) is the tapped
        // item.
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemSelect(list.get(position),position);
        });
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable and outside-touchable with a background set, so taps outside and the back key
        // close the popup.
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getColor(android.R.color.transparent)));//内容背景
        this.setContentView(mPopupView);
    }

    public abstract void onItemSelect(CategoryDetailBean poiItem, Integer index);

    class MyAdapter extends BaseQuickAdapter<CategoryDetailBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<CategoryDetailBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryDetailBean item) {
            // Each bound cell compares its adapter position with index: a match gets the accent
            // colour and the checked background, and any other cell gets grey text and the plain
            // background. With index 2, only the third cell is highlighted.
            helper.setText(R.id.tv_pop, item.getName())
                    .setTextColor(R.id.tv_pop,helper.getAdapterPosition()!=index?Color.parseColor("#666666"):getContext().getColor(R.color.accent_red_color))
                    .setBackgroundResource(R.id.cl_pop_back,helper.getAdapterPosition()!=index?R.drawable.shape_shop_delete_2:R.drawable.shape_radio_checked_2);

        }
    }

}
