/*
 * Shows a popup with a row of tab titles, one per config group, above a three-column grid of that
 * group's items. The constructor finds the first item whose value equals the given index and opens
 * on its group with that item highlighted. The select map keeps the item position last picked in
 * each tab, so switching back to a tab restores its highlight. Each item click updates that map
 * and the grid highlight, then reports the item through onItemSelect with a label built from the
 * group name and the item name. The tab highlight is moved by hand because no pager drives the
 * indicator.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.GoodConfigBean;
import com.selvinix.witowitproject.ui.adapter.GoodsConfigAdapter;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public abstract class GoodsConfigPop extends PopupWindow {

    /**
     * Holds -1 when the constructor search finds no matching item. Every reader maps -1 to tab 0,
     * so tab 0 is the default both for storing picks and for building labels.
     */
    private int chooseIndex = -1;
    private final View mPopupView;
    private final RecyclerView rlClassYear;
    private final MagicIndicator ir_class_year;
    private final GoodsConfigAdapter goodsConfigAdapter;

    public GoodsConfigPop(Activity context, List<GoodConfigBean> list,int index) {
        super(context);
        this.index = index;
         mPopupView = LayoutInflater.from(context).inflate(R.layout.layout_pop_goods_config, null);
        rlClassYear = mPopupView.findViewById(R.id.rl_class_year);
        ir_class_year = mPopupView.findViewById(R.id.ir_class_year);
        rlClassYear.setLayoutManager(new GridLayoutManager(context, 3));
        goodsConfigAdapter = new GoodsConfigAdapter(R.layout.item_all_cate_item);
        // A freshly inflated list has no decorations, so this adds the spacing once: 12dp above
        // each item and 29dp on each side, converted to pixels, with decoration colour 0.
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
        // Titles come from the group names, and adjust mode spreads them across the indicator's
        // width.
        CommonNavigator commonNavigatorSchool = new CommonNavigator(context);
        commonNavigatorSchool.setAdapter(new YearClassNavigatorAdapter(list));
        commonNavigatorSchool.setAdjustMode(true);
        ir_class_year.setNavigator(commonNavigatorSchool);
        // Stores the clicked position under the current tab so it comes back when the user returns
        // to that tab. It then redraws the highlight and reports the item, its position, and the
        // current group's name followed directly by the item's name.
        goodsConfigAdapter.setOnItemClickListener((adapter, view, position) -> {
            select.put(chooseIndex==-1?0 : chooseIndex,position);
            goodsConfigAdapter.index = position;
            adapter.notifyDataSetChanged();
            onItemSelect(goodsConfigAdapter.getItem(position), position,list.get(chooseIndex == -1 ? 0 : chooseIndex).getName()+ "" + goodsConfigAdapter.getItem(position).getName());
        });
        // The labelled break leaves both loops at the first match. For example, with group A
        // holding values 1 and 2, group B holding 3 and 4, and index 4, chooseIndex becomes 1 and
        // key becomes 1, so tab B opens with its second item highlighted. With no match both stay
        // -1: tab 0 opens with nothing highlighted, and -1 is stored for tab 0.
        int key = -1;
        out:for (int i = 0; i < list.size(); i++) {
            GoodConfigBean beans = list.get(i);
            for (int y = 0; y < beans.getConfig().size(); ++y) {
                GoodConfigBean.ItemConfig item = beans.getConfig().get(y);
                if (item.getValue() == index) {
                    chooseIndex = i;
                    key = y;
                    break out;
                }
            }
        }
        select.put(chooseIndex==-1?0 : chooseIndex,key);
        goodsConfigAdapter.index = key;
        // The list must hold at least one group, because the group at chooseIndex, or 0, is read
        // here.
        goodsConfigAdapter.setNewInstance(list.get(chooseIndex==-1?0 : chooseIndex).getConfig());
        // Both calls place the title highlight on the starting tab. A title click repeats the same
        // pair.
        ir_class_year.onPageSelected(chooseIndex==-1?0 : chooseIndex);
        ir_class_year.onPageScrolled(chooseIndex==-1?0 : chooseIndex, 0, 0);
        // The popup is full width with its height taken from its content. Focus and
        // outside-touchable let a tap outside close it, and the background is transparent.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setClippingEnabled(false);
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(context.getColor(android.R.color.transparent));
        this.setBackgroundDrawable(dw);
        this.setContentView(mPopupView);
    }

    /**
     * Maps a tab position to the item position last chosen in that tab. Field initializers run
     * before the constructor body, so the map already exists when the constructor writes to it,
     * even though the field is declared further down.
     */
    private HashMap<Integer,Integer>select = new HashMap<>();
    private int index;

    /**
     * Builds one coloured title per group. Tapping a title switches the tab and reloads the grid
     * with that group's items.
     */
    class YearClassNavigatorAdapter extends CommonNavigatorAdapter {
        private final List<GoodConfigBean> items;

        public YearClassNavigatorAdapter(List<GoodConfigBean> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public IPagerTitleView getTitleView(Context context, int index) {
            SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
            colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
            colorTransitionPagerTitleView.setSelectedColor(context.getColor(R.color.accent_red_color));
            colorTransitionPagerTitleView.setPadding(2, 0, 2, 0);
            colorTransitionPagerTitleView.setText(items.get(index).getName());
            colorTransitionPagerTitleView.setTextSize(13f);
            colorTransitionPagerTitleView.setOnClickListener(v -> {
                // Updates chooseIndex so later item clicks are stored and labelled under this
                // group. A tab that has never been visited has no map entry, so its highlight
                // resets to -1.
                chooseIndex = index;
                ir_class_year.onPageSelected(index);
                ir_class_year.onPageScrolled(index, 0f, 0);
                Integer index1 = select.get(chooseIndex);
                goodsConfigAdapter.index = index1 ==null?-1:index1;
                goodsConfigAdapter.setNewInstance(items.get(index).getConfig());
            });
            return colorTransitionPagerTitleView;
        }

        @Override
        public IPagerIndicator getIndicator(Context context) {
            // Supplies no indicator view, so only the title's colour change marks the selected
            // tab.
            return null;
        }
    }

    /**
     * Receives the clicked item, its position in the current group's list, and the group name
     * joined directly to the item name.
     */
    public abstract void onItemSelect(GoodConfigBean.ItemConfig item, Integer id, String config);
}
