/*
 * Binds each titled section of a list to a row holding its own four-column grid of entries, which
 * the nested ItemAdapter fills. convert builds a fresh inner adapter on every bind and forwards
 * grid taps to one shared SubItemClickListener. That listener may be set at any time, because the
 * click lambda reads the field only when the tap happens. Entry icons are resolved by name into
 * mipmap resources through getResourceId.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.MineContentBean;
import com.selvinix.witowitproject.bean.MineTileBean;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.util.List;

public class MineListAdapter extends BaseQuickAdapter<MineTileBean, BaseViewHolder> {

    /**
     * Null until setSubItemClickListener is called; taps are ignored while it is null.
     */
    SubItemClickListener subItemClickListener;

    public MineListAdapter(int layoutResId, @Nullable List<MineTileBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineTileBean item) {
        helper.setText(R.id.tv_mine_1_title, item.getName());
        RecyclerView rvMine = helper.getView(R.id.rv_mine_items);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rvMine.setLayoutManager(gridLayoutManager);
        // Row holders are recycled and convert runs on every bind, so the decoration is added only
        // the first time; adding it on each bind would stack offsets and grow the top gap by
        // another 10dp per rebind.
        int itemDecorationCount = rvMine.getItemDecorationCount();
        if (itemDecorationCount == 0) {
            rvMine.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int itemPosition) {
                    ColorDecoration decoration = new ColorDecoration();
                    //top边距
                    decoration.top = DisplayUtils.dp2px(getContext(), 10);
                    decoration.decorationColor = Color.TRANSPARENT;
                    return decoration;
                }
            });
        }

        // Setting a new adapter on each bind replaces whatever the recycled grid showed before.
        ItemAdapter itemAdapter = new ItemAdapter(R.layout.layout_item_mine_2, item.getItems());
        rvMine.setAdapter(itemAdapter);
        itemAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (subItemClickListener != null) {
                // position is the index inside this section's grid, not the section's index in the
                // outer list.
                subItemClickListener.onSubItemClick(adapter, view, position);
            }
        });
        // The more area shows only when the section has a subtitle.
        helper.setVisible(R.id.rl_more, item.getSubTitle() != null);
    }

    public void setSubItemClickListener(SubItemClickListener itemClickListener) {
        subItemClickListener = itemClickListener;
    }

    public interface SubItemClickListener {
        void onSubItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, Integer position);
    }

    class ItemAdapter extends BaseQuickAdapter<MineContentBean, BaseViewHolder> {
        public ItemAdapter(int layoutResId, @Nullable List<MineContentBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, MineContentBean item) {
            holder.setText(R.id.tv_mine_name, item.getName())
                    .setImageResource(R.id.iv_mine_icon, getResourceId(item.getIcon()));
        }
    }

    /**
     * Looks a drawable up by name among the app's mipmap resources; getIdentifier returns 0 when
     * no resource has that name.
     */
    private Integer getResourceId(String resName) {
        Resources resources = App.getAppContext().getResources();
        @SuppressLint("DiscouragedApi") int id = resources.getIdentifier(resName, "mipmap", App.getAppContext().getPackageName());
        return id;
    }

}
