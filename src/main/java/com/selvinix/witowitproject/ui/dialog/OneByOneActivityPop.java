/*
 * Full-screen popup presenting an activity notice: a title image, a description and a list of
 * items, all taken from one OneByOneNitoficationBean. The constructor configures the window and
 * inflates the layout, then initData binds everything, so data must be non-null when the popup is
 * created. Each list entry is bound by the inner OtherAdapter, and the close icon dismisses the
 * popup.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.OneByOneNitoficationBean;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.util.List;

public class OneByOneActivityPop extends PopupWindow {
    private final OneByOneNitoficationBean data;
    private final View mPopupView;
    private final Context context;

    public OneByOneActivityPop(Context context, OneByOneNitoficationBean data) {
        super(context);
        this.data = data;
        this.context = context;
        mPopupView = LayoutInflater.from(context).inflate(R.layout.dialog_one_by_one, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Outside touches and focus are enabled, so a tap outside the content or the back key can
        // close the popup; the transparent background keeps the surrounding area see-through.
        setOutsideTouchable(true);
        // With clipping off, the window may extend past the screen bounds, for example under the
        // status bar.
        setClippingEnabled(false);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(context.getColor(android.R.color.transparent)));
        setContentView(mPopupView);
        initData();
    }

    private void initData() {
        ImageView ivTitle = mPopupView.findViewById(R.id.iv_one_by_one_title);
        RecyclerView rvOneByOne = mPopupView.findViewById(R.id.rv_one_by_one);
        TextView tvDesc = mPopupView.findViewById(R.id.tv_one_by_one_desc);
        ImageView ivClose = mPopupView.findViewById(R.id.iv_one_by_one_close);
        rvOneByOne.setLayoutManager(new LinearLayoutManager(context));
        // Whatever data.getTitle() holds is loaded by Glide as a bitmap, with the request tied to
        // the popup view.
        Glide.with(mPopupView).asBitmap().load(data.getTitle()).into(ivTitle);
        tvDesc.setText(data.getOther());
        rvOneByOne.setAdapter(new OtherAdapter(R.layout.item_one_by_one, data.getList()));
        // The check stops a second decoration from stacking; on a freshly inflated list the count
        // is 0, so it is added exactly once.
        if (rvOneByOne.getItemDecorationCount() == 0) {
            rvOneByOne.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int itemPosition) {
                    UniversalItemDecoration.ColorDecoration colorDecoration = new UniversalItemDecoration.ColorDecoration();
                    // Every item, the first included, gets a 10dp top gap converted to pixels for
                    // the current density; 0X00000000 has alpha 0, so the gap is transparent.
                    colorDecoration.top = DisplayUtils.dp2px(context, 10);
                    colorDecoration.decorationColor = 0X00000000;
                    return colorDecoration;
                }
            });
        }
        ivClose.setOnClickListener(v -> {
            dismiss();
        });
    }

    /**
     * Binds each ListBean to item_one_by_one: pic goes into the label image, and title, subtitle,
     * bold and splicing fill the four text views.
     */
    class OtherAdapter extends BaseQuickAdapter<OneByOneNitoficationBean.ListBean, BaseViewHolder> {

        public OtherAdapter(int layoutResId, @Nullable List<OneByOneNitoficationBean.ListBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OneByOneNitoficationBean.ListBean item) {
            Glide.with(helper.itemView).asBitmap().load(item.getPic()).into((ImageView) helper.getView(R.id.iv_label));
            ((TextView) helper.getView(R.id.tv_bold)).setTypeface(App.getAppContext().getDingBlack());
            helper.setText(R.id.tv_title, item.getTitle())
                    .setText(R.id.tv_content, item.getSubtitle())
                    .setText(R.id.tv_bold, item.getBold())
                    .setText(R.id.tv_splicing, item.getSplicing());
        }
    }
}
