/*
 * Binds customization requests to cards that show the category, location, teacher sex with age
 * range, price range and fee.
 */
package com.selvinix.witowitproject.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.CustomizeListBean;

import java.util.ArrayList;

public class CustomizeListAdapter extends BaseQuickAdapter<CustomizeListBean, BaseViewHolder> {

    public CustomizeListAdapter(int id) {
        super(id);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomizeListBean item) {
        StringBuilder stringBuilder = new StringBuilder();
        // Province, city and area are joined without separators after repeats are dropped, keeping
        // first-seen order: A, A, B gives AB.
        ArrayList<String> strings = new ArrayList<>();
        strings.add(item.getProvince());
        strings.add(item.getCity());
        strings.add(item.getArea());
        // 用于存储去重后的字符串
        ArrayList<String> uniqueStrings = new ArrayList<>();
        // 遍历原始ArrayList
        for (String s : strings) {
            // 检查字符串是否已经存在于uniqueStrings中
            if (!uniqueStrings.contains(s)) {
                // 如果不存在，则添加到uniqueStrings中
                uniqueStrings.add(s);
            }
        }
        for (String uniqueString : uniqueStrings) {
            stringBuilder.append(uniqueString);
        }
        helper.setText(R.id.title, item.getCategoryName())
                .setText(R.id.info1, stringBuilder)
                .setText(R.id.info2, item.getTeacherSex() + "," + item.getAgeRange())
                .setText(R.id.info3, item.getPriceRange())
                .setText(R.id.info4, item.getFee());
    }

}
