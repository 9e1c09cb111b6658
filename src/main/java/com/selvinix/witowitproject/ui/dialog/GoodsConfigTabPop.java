/*
 * Shows a popup with a single flat three-column grid of config items, with the item at the given
 * position highlighted at the start. A click moves the highlight, reports the item through
 * onItemSelect, and then closes the popup. Unlike the grouped variant, there are no tabs and
 * nothing is remembered between clicks.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.GoodConfigBean;
import com.selvinix.witowitproject.ui.adapter.GoodsTabConfigAdapter;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.util.HashMap;
import java.util.List;

public abstract class GoodsConfigTabPop extends PopupWindow {

    private final View mPopupView;
    private final RecyclerView rlClassYear;
    private final GoodsTabConfigAdapter goodsConfigAdapter;

    public GoodsConfigTabPop(Context context, List<GoodConfigBean.ItemConfig> list, Integer index) {
        super(context);
         mPopupView = LayoutInflater.from(context).inflate(R.layout.layout_pop_goods_tab_config, null);
        rlClassYear = mPopupView.findViewById(R.id.rl_class_year);
        rlClassYear.setLayoutManager(new GridLayoutManager(context, 3));
        goodsConfigAdapter = new GoodsTabConfigAdapter(R.layout.item_all_cate_item);
        // Here index is a position in the list, not an item value, and it is set before the items
        // are loaded so the first draw already shows it.
        goodsConfigAdapter.index = index;
        // Adds the same spacing as the grouped popup: 12dp above each item and 29dp on each side.
        if (rlClassYear.getItemDecorationCount() == 0) {
            rlClassYear.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.top = DisplayUtils.dp2px(context, 12f);
                    decoration.left= DisplayUtils.dp2px(context, 29f);
                    decoration.right = DisplayUtils.dp2px(context, 29f);
                    decoration.decorationColor = 0;
                    return decoration;
                }
            });
        }
        rlClassYear.setAdapter(goodsConfigAdapter);
        goodsConfigAdapter.setNewInstance(list);
        // The callback runs before dismiss, so it sees the popup still showing with the new
        // highlight applied.
        goodsConfigAdapter.setOnItemClickListener((adapter, view, position) -> {
            goodsConfigAdapter.index = position;
            adapter.notifyDataSetChanged();
            onItemSelect(goodsConfigAdapter.getItem(position), position, goodsConfigAdapter.getItem(position).getName());
            dismiss();
        });
        // The popup is full width with its height taken from its content. Outside taps close it,
        // and the background is transparent.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
        this.setContentView(mPopupView);
    }

    private HashMap<Integer,Integer>select = new HashMap<>();

    /**
     * Here id is the item's position in the list, and config is the item's name alone.
     */
    public abstract void onItemSelect(GoodConfigBean.ItemConfig item, Integer id, String config);
}
