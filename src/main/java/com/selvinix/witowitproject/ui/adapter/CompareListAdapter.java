/*
 * Shows the skills being compared, one row each, with the name, the first app image and a summary
 * of one chosen course option. The SparseArray passed in by the caller caches that option per
 * adapter position. The option is therefore worked out on the first bind of a position and reused
 * on every rebind. The caller shares this same map with the adapter.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillDetailBean2;

import java.util.List;

public class CompareListAdapter extends BaseMultiItemQuickAdapter<SkillDetailBean2, BaseViewHolder> {

    /**
     * Keyed by adapter position; an entry that is present means the position's option is already
     * picked and the sort is skipped.
     */
    private SparseArray<SkillDetailBean2.SkillsContentNew> arrays;

    public CompareListAdapter(List<SkillDetailBean2> data, SparseArray<SkillDetailBean2.SkillsContentNew> arrays) {
        super(data);
        // Both item types inflate the same layout, so the type does not change how a row looks.
        this.addItemType(0, R.layout.item_compare_base);
        this.addItemType(1, R.layout.item_compare_base);
        this.arrays = arrays;
    }

    @Override
    protected void convert(BaseViewHolder helper, SkillDetailBean2 item) {
        ImageView img = helper.getView(R.id.iv_pk);
        // The comparison icon is hidden on the last row only.
        if (helper.getAbsoluteAdapterPosition() == getData().size() - 1) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_item_compare_name, item.getSkillsName());
        Glide.with(helper.itemView)
                .load(item.getAppSkillImgUrl() == null || item.getAppSkillImgUrl().isEmpty() ? null : item.getAppSkillImgUrl().get(0))
                .placeholder(R.mipmap.dark_default)
                .error(R.mipmap.dark_default)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_item_compare_img));
        SkillDetailBean2.SkillsContentNew skillsContentNew;
        if (arrays.get(helper.getAbsoluteAdapterPosition()) == null) {
            List<SkillDetailBean2.SkillsContentNew> skillsContents = item.getSkillsContents();
            // Adds the practice partner into the item's own content list; the cache below keeps
            // this to the first bind of each position.
            if (item.getPracticePartner() != null) {
                skillsContents.add(item.getPracticePartner());
            }

            // 先按 teachMode 升序排序，teachMode 相同时再按 classType 升序排序
            skillsContents.sort((a, b) -> {
                // Example: teachMode 1 sorts before 2, and two entries with teachMode 1 are then
                // ordered by classType, so classType 1 comes before 3.
                int modeComparison = Integer.compare(a.getTeachMode(), b.getTeachMode());
                if (modeComparison == 0) {
                    return a.getClassType().compareTo(b.getClassType());
                }
                return modeComparison;
            });

            // The first option after sorting becomes the shown choice and is stored for this
            // position.
            skillsContentNew = skillsContents.get(0);
            arrays.put(helper.getAbsoluteAdapterPosition(), skillsContentNew);
        } else {
            skillsContentNew = arrays.get(helper.getAbsoluteAdapterPosition());
        }
        String punctualityTime;
        String lesson;
        // teachMode 6 is labelled a practice class and every other mode a regular class; mode 6
        // also counts as offline teaching below.
        punctualityTime = skillsContentNew.getTeachMode() == 6 ? "陪练课" : "正课";
        switch (skillsContentNew.getTeachMode()) {
            case 1:
            case 6:
                lesson = "线下授业";
                break;
            case 2:
                lesson = "远程授业";
                break;
            default:
                lesson = "其他";
                break;
        }
        String groupNum;
        // Class types 1 to 4 map to group-size labels; any other value leaves the label empty.
        switch (skillsContentNew.getClassType()) {
            case 1:
                groupNum = "一人班";
                break;
            case 2:
                groupNum = "二人班";
                break;
            case 3:
                groupNum = "三人及以上班";
                break;
            case 4:
                groupNum = "四人及以上";
                break;
            default:
                groupNum = "";
        }
        helper.setText(R.id.tv_item_compare_type, "已选:" + punctualityTime + "，" + lesson + "，" + groupNum);
    }
}
