/*
 * Lists a lesson's recorded videos as rows labelled "第N节", each with a title and a duration. The
 * row whose position equals the public index field is drawn in blue and shows the last_look
 * marker, while every other row uses dark gray with the marker hidden.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.VideoLessonDetailBean;

public class VideoLessonDetailItemAdapter extends
        BaseQuickAdapter<VideoLessonDetailBean.RecordingVideoListBean, BaseViewHolder> {

    /**
     * Position of the highlighted row; -1 matches no position, so no row is highlighted. It must
     * stay non-null, because comparing it with == against an int unboxes it; a change only shows
     * once the affected rows are rebound.
     */
    public Integer index = -1;

    public VideoLessonDetailItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper,
                           VideoLessonDetailBean.RecordingVideoListBean item) {
        // The label is 1-based, so position 0 reads "第1节". The same position test drives the
        // marker and both text colors.
        helper.setText(R.id.tv_item_content_label, "第" + (helper.getAbsoluteAdapterPosition() + 1) + "节")
                .setText(R.id.tv_item_content_name, item.getTitle())
                .setText(R.id.tv_item_content_duration, item.getTime())
                .setVisible(R.id.last_look, index == helper.getAbsoluteAdapterPosition())
                .setTextColor(R.id.tv_item_content_label,
                        index == helper.getAbsoluteAdapterPosition() ? Color.parseColor(
                                "#FF006EFF") : Color.parseColor("#FF333333"))
                .setTextColor(R.id.tv_item_content_name,
                        index == helper.getAbsoluteAdapterPosition() ? Color.parseColor(
                                "#FF006EFF") : Color.parseColor("#FF333333"));
    }
}
