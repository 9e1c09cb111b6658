/*
 * Binds video lesson cards in a load-more list, each with a cover image, the name, the type label,
 * a free or paid tag, and the viewer count followed by "人观看". The cover is the first skill image,
 * or the dark default when no usable path exists.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.VideoLessonListBean;

public class VideoLessonListAdapter extends BaseQuickAdapter<VideoLessonListBean, BaseViewHolder> implements LoadMoreModule {

    public VideoLessonListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoLessonListBean item) {
        // path stays empty when the image list is null or empty, and also when its first entry is
        // empty; TextUtils.isEmpty then selects the default resource.
        String path = "";
        if (item.getSkillsImgList() != null && !item.getSkillsImgList().isEmpty()) {
            path = (String) item.getSkillsImgList().get(0);
        }
        Glide.with(helper.itemView)
                .load(TextUtils.isEmpty(path) ? Integer.valueOf(R.mipmap.dark_default) : (Object) path)
                .centerCrop()
                .into((ImageView) helper.getView(R.id.iv_head));

        helper.setText(R.id.tv_title, item.getName())
                .setText(R.id.label_video_1, item.getType())
                .setText(R.id.tv_type, item.getIsFree() != 0 ? "非" + "免费" : "免费")
                .setText(R.id.tv_look_num, item.getViewer() + "人观看");
    }
}
