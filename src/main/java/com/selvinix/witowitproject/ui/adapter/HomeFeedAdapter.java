/*
 * Binds the home feed's multi-type rows, two of which each host a nested RecyclerView of EliteBean
 * cards. Every row gets its title and subtitle bound first. Type 1 and type 2 rows then rebuild
 * their inner list from the bean's list data. The inner list gets its own adapter, layout manager,
 * spacing decoration and click handler. A card click opens SkillDetailActivityNew with the card's
 * skill id.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.EliteBean;
import com.selvinix.witowitproject.bean.HomeFeedBean;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.SkillDetailActivityNew;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @Description:首页 精英汇聚 匠心甄选 适配器
 */
public class HomeFeedAdapter extends BaseMultiItemQuickAdapter<HomeFeedBean, BaseViewHolder> {

    /**
     * Registers the three layouts by view type: 1 for the linear elite list, 2 for the two-column
     * grid, and -1 for a row with no inner list; each HomeFeedBean's item type selects one of
     * them.
     */
    public HomeFeedAdapter(@Nullable List<HomeFeedBean> data) {
        super(data);
        addItemType(1, R.layout.item_home_qunying);
        addItemType(2, R.layout.item_home_jiangxin);
        addItemType(-1, R.layout.item_non);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeFeedBean item) {
        // Title and subtitle are bound for every row type before the switch, so a type -1 row
        // shows only these two texts.
        helper
                .setText(R.id.tv_item_title, item.getTitle())
                .setText(R.id.tv_item_subtitle, item.getSubTitle());
        switch (helper.getItemViewType()) {
            case 1://精英汇聚
                qunyinghuicui(helper, item);
                break;
            case 2://匠心甄选
                jiangXinYouXuan(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * 匠心甄选
     */
    private void jiangXinYouXuan(BaseViewHolder helper, HomeFeedBean item) {
        // Each bind installs a fresh layout manager and adapter on the recycled inner
        // RecyclerView, so nothing from the row previously shown in this holder carries over.
        RecyclerView rv_item_qunying = helper.getView(R.id.rv_item);
        rv_item_qunying.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        // The list is converted to its toString() text and parsed back by Gson as a JSON array of
        // EliteBean, so that text must be valid JSON for the parse to succeed.
        String list = item.getList().toString();
        Type type = new TypeToken<List<EliteBean>>() {
        }.getType();
        List<EliteBean> eliteBeans = new Gson().fromJson(list, type);
        JiangXinAdapter jiangXinAdapter = new JiangXinAdapter(R.layout.item_jiangxin_content);
        rv_item_qunying.setAdapter(jiangXinAdapter);
        // Decorations stay on a recycled RecyclerView, so without this count check each rebind
        // would add another one and the bottom gaps would stack, for example 10dp becoming 20dp
        // after a second bind.
        if (rv_item_qunying.getItemDecorationCount() == 0) {
            rv_item_qunying.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    // A color of 0 is fully transparent in ARGB, so the decoration adds only the
                    // 10dp bottom gap.
                    decoration.decorationColor = 0;
                    decoration.bottom = DisplayUtils.dp2px(getContext(), 10.0f);
                    return decoration;
                }
            });
        }
        jiangXinAdapter.setNewInstance(eliteBeans);
        // Looks up the bean at the clicked position and passes its skillsId under "id"; the cast
        // requires the adapter's context to be a MainActivity, otherwise it throws
        // ClassCastException.
        jiangXinAdapter.setOnItemClickListener((adapter, view, position) -> {
            EliteBean item1 = jiangXinAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", item1.getSkillsId());
            ((MainActivity) getContext()).toActivity(SkillDetailActivityNew.class, bundle);
        });
    }

    /**
     * 精英汇聚
     */
    private void qunyinghuicui(BaseViewHolder helper, HomeFeedBean item) {
        RecyclerView rv_item_qunying = helper.getView(R.id.rv_item);
        // Follows the same flow as jiangXinYouXuan, but uses a single-column vertical list and a
        // 15dp bottom gap.
        rv_item_qunying.setLayoutManager(new LinearLayoutManager(getContext()));
        String list = item.getList().toString();
        Type type = new TypeToken<List<EliteBean>>() {
        }.getType();
        List<EliteBean> eliteBeans = new Gson().fromJson(list, type);
        QunYingAdapter qunYingAdapter = new QunYingAdapter(R.layout.item_qunying_content);
        rv_item_qunying.setAdapter(qunYingAdapter);
        if (rv_item_qunying.getItemDecorationCount() == 0) {
            rv_item_qunying.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    ColorDecoration decoration = new ColorDecoration();
                    decoration.bottom = DisplayUtils.dp2px(getContext(), 15.0f);
                    decoration.decorationColor = 0;
                    return decoration;
                }
            });
        }
        qunYingAdapter.setNewInstance(eliteBeans);
        qunYingAdapter.setOnItemClickListener((adapter, view, position) -> {
            EliteBean item1 = qunYingAdapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putInt("id", item1.getSkillsId());
            ((MainActivity) getContext()).toActivity(SkillDetailActivityNew.class, bundle);
        });
    }
}
