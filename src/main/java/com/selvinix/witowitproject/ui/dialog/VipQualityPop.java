/*
 * Shows VIP benefits as a full-screen popup holding a horizontal, non-looping banner with one card
 * per menu entry, opened at a given index. Each card binds a title, an icon and a vertical list of
 * detail rows: VipQualityPopAdapter binds the card and MyAdapter binds the rows inside it. The
 * constructor inflates the layout, configures the window and then builds the banner in initData,
 * so the popup is ready to show once constructed.
 */
package com.selvinix.witowitproject.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.DefineVipBean;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;

import java.util.List;

public class VipQualityPop extends PopupWindow {
    private final List<DefineVipBean.VipInformationBean.MenusBean> datas;
    private final View mPopupView;
    private final Context context;
    /**
     * Banner position shown first; it is unboxed in setCurrentItem, so it must not be null.
     */
    private final Integer index;

    public VipQualityPop(Context context, List<DefineVipBean.VipInformationBean.MenusBean> data, Integer index) {
        super(context);
        this.context = context;
        this.datas = data;
        this.index = index;
        mPopupView = LayoutInflater.from(context).inflate(R.layout.dialog_vip_quality, null);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT); // 设置 PopupWindow 的宽度和高度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true); // 设置为 true 可以响应外部点击时关闭 PopupWindow
        // With clipping off, the popup window is not limited to the screen bounds when it is
        // positioned.
        setClippingEnabled(false);
        setFocusable(true); // 设置为 true 可以使 PopupWindow 中的控件可以获取焦点
        // A background drawable is set so the popup can react to outside touches, and the
        // transparent colour keeps the layout's own backdrop visible.
        setBackgroundDrawable(new ColorDrawable(context.getColor(android.R.color.transparent)));
        setContentView(mPopupView);
        initData();
    }

    private void initData() {
        BannerViewPager<DefineVipBean.VipInformationBean.MenusBean> bVip = mPopupView.findViewById(R.id.bg_quality);
        mPopupView.findViewById(R.id.close).setOnClickListener(view -> {
            dismiss();
        });
        // Turn off the overscroll effect of the banner's inner RecyclerView
        ViewPager2 viewPager2 = (bVip.getRootView().findViewById(R.id.vp_main));
        // The first child of a ViewPager2 is its internal RecyclerView; the instanceof check skips
        // the change if that child is anything else.
        View childAt = viewPager2.getChildAt(0);
        if (childAt instanceof RecyclerView) {
            ((RecyclerView) childAt).setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
        // Hides the indicator entirely with zero size and GONE. The 15dp page margin and 26dp
        // reveal width leave part of the neighbouring cards visible at each side. Looping and auto
        // play are off, so the user swipes through a fixed set of cards, and create(datas)
        // supplies the pages after every option is set.
        bVip.setIndicatorSlideMode(4)
                .setIndicatorHeight(0)
                .setIndicatorSliderWidth(0)
                .setIndicatorVisibility(View.GONE)
                .setAdapter(new VipQualityPopAdapter())
                .setPageMargin(DisplayUtils.dp2px(context, 15))
                .setRevealWidth(DisplayUtils.dp2px(context, 26))
                .setScrollDuration(800)
                .setPageStyle(8)
                .setCanLoop(false)
                .setAutoPlay(false)
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .create(datas);
        // Jumps without animation to the requested card once create has supplied the pages.
        bVip.setCurrentItem(index, false);
    }

    /**
     * Inner, non-static class so it can use the popup's context for layout managers, dp conversion
     * and Glide.
     */
    public class VipQualityPopAdapter extends BaseBannerAdapter<DefineVipBean.VipInformationBean.MenusBean> {

        @Override
        public int getLayoutId(int viewType) {
            // Every card uses the same layout regardless of view type.
            return R.layout.item_bg_item_quality;
        }

        @Override
        protected void bindData(com.zhpan.bannerview.BaseViewHolder<DefineVipBean.VipInformationBean.MenusBean> holder, DefineVipBean.VipInformationBean.MenusBean data, int position, int pageSize) {
            DefineVipBean.VipInformationBean.MenusBean.DetailBean detail = data.getDetail();
            ImageView ivImg = holder.itemView.findViewById(R.id.img);
            TextView tvName = holder.itemView.findViewById(R.id.name);
            RecyclerView rv_item_quality = holder.itemView.findViewById(R.id.rv_content);
            // A fresh layout manager and MyAdapter are set on every bind, so a reused card always
            // shows the rows of its current data.
            rv_item_quality.setLayoutManager(new LinearLayoutManager(context));
            MyAdapter myAdapter = new MyAdapter(R.layout.item_item_quality_content, detail.getDetails());
            rv_item_quality.setAdapter(myAdapter);
            // Holders are reused across pages, and each addItemDecoration call adds another set of
            // offsets, so the decoration is attached only the first time.
            if (rv_item_quality.getItemDecorationCount() == 0) {
                rv_item_quality.addItemDecoration(new UniversalItemDecoration(0, 0) {
                    @Override
                    public Decoration getItemOffsets(int position) {
                        // Colour 0 is fully transparent, so the decoration only adds space: 15dp
                        // above every row except the first.
                        Decoration decoration = new UniversalItemDecoration.ColorDecoration();
                        ((ColorDecoration) decoration).decorationColor = 0;
                        if (position != 0) {
                            decoration.top = DisplayUtils.dp2px(context, 15);
                        }
                        return decoration;
                    }
                });
            }
            tvName.setText(detail.getTitle());
            // Shows the same default image while loading and when loading fails.
            Glide.with(context).load(detail.getIcon()).placeholder(R.mipmap.dark_default).error(R.mipmap.dark_default).into(ivImg);
        }
    }

    /**
     * Binds one benefit row: its title and its detail text.
     */
    class MyAdapter extends BaseQuickAdapter<DefineVipBean.VipInformationBean.MenusBean.DetailBean.DetailsBean, BaseViewHolder> {

        public MyAdapter(int layoutResId, @Nullable List<DefineVipBean.VipInformationBean.MenusBean.DetailBean.DetailsBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, DefineVipBean.VipInformationBean.MenusBean.DetailBean.DetailsBean item) {
            helper.setText(R.id.title, item.getTitle()).setText(R.id.content, item.getDetail());
        }
    }
}
