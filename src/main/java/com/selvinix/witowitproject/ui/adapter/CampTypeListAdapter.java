/*
 * Renders each camp type card with its name, programme text and lowest price. It also builds a
 * nested RecyclerView of tags from a comma-separated string. The inner TagAdapter only puts each
 * tag string into its label.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CampTypeListBean;
import com.selvinix.witowitproject.ui.view.FlowLayoutManager;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.List;

public class CampTypeListAdapter extends BaseQuickAdapter<CampTypeListBean, BaseViewHolder> {
    public CampTypeListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CampTypeListBean item) {
        // Integer division, so a stored 12990 shows as 129.
        int price = item.getMinPrice()/100;
        TextView tvPrice = helper.getView(R.id.tv_camp_list_price);
        tvPrice.setTypeface(App.getAppContext().getDingTypeFace());
         helper.setText(R.id.tv_camp_list_title,item.getSkillsName())
                 .setText(R.id.tv_camp_list_intro,item.getTeachingProgramme());
         tvPrice.setText(String.valueOf(price));
        // An empty tag string still splits into one empty element, which gives one blank tag.
        List<String> tagList = Arrays.asList(item.getMenuTags().split(","));
        RecyclerView rvTag = helper.getView(R.id.rv_camp_list_label);
        rvTag.setLayoutManager(new FlowLayoutManager());
        // Recycled holders keep decorations from earlier binds, so the spacing is added only once;
        // adding it on every bind would stack the gaps.
        if (rvTag.getItemDecorationCount() == 0) {
            rvTag.addItemDecoration(new SpaceItemDecoration(10));
        }
        // A new tag adapter is created on every bind, replacing the list the recycled view showed
        // before.
        rvTag.setAdapter(new TagAdapter(R.layout.item_camp_tag,tagList));
    }


    class TagAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

        public TagAdapter(int layoutResId, @Nullable List<String> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, String item) {
            helper.setText(R.id.label,item);
        }
    }
}
