/*
 * Shows a width-filling popup list of address suggestions, each row giving the address and its
 * distance. A tap first dismisses the popup and then hands the chosen entry and its position to
 * the subclass's onItemSelect.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.AddressDistanceBean;

import java.text.DecimalFormat;
import java.util.List;

public abstract class SearchPoiPop extends PopupWindow {
    private final RecyclerView recycleview;
    private final View mPopupView;

    public SearchPoiPop(Activity context, List<AddressDistanceBean> list) {
        super(context);
        mPopupView = LayoutInflater.from(context).inflate(R.layout.layout_poi_search, null);
        recycleview = mPopupView.findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        MyAdapter myAdapter = new MyAdapter(R.layout.item_layout_poi_instance, list);
        recycleview.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Dismissing before the callback means the subclass can open another window or change
            // the screen without this popup still on top.
            dismiss();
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

    public abstract void onItemSelect(AddressDistanceBean poiItem, Integer index);

    class MyAdapter extends BaseQuickAdapter<AddressDistanceBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<AddressDistanceBean> data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, AddressDistanceBean item) {
            String format = new DecimalFormat("#0.00").format(item.getDistance());
            // Distances over 1000 are shown in kilometres and the rest in metres, both with two
            // decimals. 1534 becomes 1.534 and prints as 1.53千米, 850 prints as 850.00米, and
            // exactly 1000 stays 1000.00米.
            helper.setText(R.id.tv_poi_instance_title, item.getTip().address).setText(R.id.tv_poi_instance_far, item.getDistance()>1000?new DecimalFormat("#0.00").format((float) item.getDistance()/1000.0F)+"千米":format+"米");

        }
    }

}
