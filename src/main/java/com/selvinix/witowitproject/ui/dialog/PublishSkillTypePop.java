/*
 * Shows a popup grid of categories, three per row, each cell with a name and an image loaded by
 * Glide. The entry at the given index has its name in the accent colour. The window fills the
 * width and wraps its content height. A tap hands the item and its position to onItemSelect and
 * leaves dismissing to the subclass.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeCategoryBean;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.util.List;

public abstract class PublishSkillTypePop extends PopupWindow {
    private final RecyclerView recycleview;
    private final View mPopupView;
    private  int index;

    public PublishSkillTypePop(final Activity context, List<HomeCategoryBean> list, int index) {
        super(context);
        this.index=index;
        mPopupView = LayoutInflater.from(context).inflate(R.layout.layout_poi_search, null);
        recycleview = mPopupView.findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new GridLayoutManager(context, 3));
        // Offsets are computed per position. Positions 0 to 2 form the first row (position/3 == 0)
        // and get a 31dp top gap, later rows get 10dp, and every cell gets a 31dp bottom gap. For
        // example, position 4 gives 4/3 = 1, so its top gap is 10dp.
        recycleview.addItemDecoration(new UniversalItemDecoration(0,0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration colorDecoration = new ColorDecoration();
                // A colour value of 0 is fully transparent, so the decoration only adds space.
                colorDecoration.decorationColor = 0;
                if(position/3==0){
                    colorDecoration.top = DisplayUtils.dp2px(context,31);
                }else{
                    colorDecoration.top = DisplayUtils.dp2px(context,10);
                }
                colorDecoration.bottom=DisplayUtils.dp2px(context,31);
                return colorDecoration;
            }
        });
        MyAdapter myAdapter = new MyAdapter(R.layout.item_pop_tv, list);
        recycleview.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            onItemSelect(list.get(position),position);
        });
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(context.getColor(android.R.color.transparent)));//内容背景
        this.setContentView(mPopupView);
    }

    /**
     * Called on each tap with the tapped item and its position in the list.
     */
    public abstract void onItemSelect(HomeCategoryBean poiItem, Integer index);

    class MyAdapter extends BaseQuickAdapter<HomeCategoryBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<HomeCategoryBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, HomeCategoryBean item) {
            // Only the text colour marks the selected entry; unlike the detail grid, no background
            // is switched here.
            helper.setText(R.id.tv_pop, item.getName())
                    .setTextColor(R.id.tv_pop,helper.getAdapterPosition()!=index?Color.parseColor("#FF333333"):getContext().getColor(R.color.accent_red_color));
            // The image is loaded from the item's app image address each time a cell is bound.
            Glide.with(getContext()).load(item.getAppImage()).into((ImageView) helper.getView(R.id.iv_pop));
        }
    }

}
