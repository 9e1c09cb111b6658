/*
 * Binds skill comments into rows with an avatar, user name, time, an optional grade label before
 * the text, and a nested image grid built by the inner PicAdapter. Each image cell is tagged with
 * its integer position, and the preview's exit listener uses that tag to find the cell to return
 * to. Tapping a cell opens DynamicVideoActivity for the matching video when the comment has
 * videos; otherwise it opens the image preview. LoadMoreModule lets the list page in further
 * comments.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.SkillCommentBean;
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivity;
import com.selvinix.witowitproject.ui.imgpreview.ImagePreviewBuilder;
import com.selvinix.witowitproject.util.CenteredImageSpan;
import com.selvinix.witowitproject.util.DisplayUtils;

public class SkillCommentListAdapter extends BaseQuickAdapter<SkillCommentBean, BaseViewHolder> implements LoadMoreModule {

    public SkillCommentListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SkillCommentBean bean) {
        RecyclerView rvImg = holder.getView(R.id.rv_item_img);
        TextView tvComment = holder.getView(R.id.tv_item_comment);

        // This resets the row to a linear manager, which a grid replaces below whenever there are
        // images.
        rvImg.setLayoutManager(new LinearLayoutManager(getContext()));

        if (bean.getImages() == null || bean.getImages().isEmpty()) {
            rvImg.setVisibility(View.GONE);
        } else {
            rvImg.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams lp = rvImg.getLayoutParams();
            int spanCount;
            // One image takes 56% of the screen width in 1 column. Four images take the same width
            // in 2 columns. Every other count spans the screen width less 30dp in 3 columns, so
            // for example 5 images lay out as 3 cells and then 2.
            if (bean.getImages().size() == 1) {
                lp.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.56);
                spanCount = 1;
            } else if (bean.getImages().size() == 4) {
                lp.width = (int) (DisplayUtils.getScreenWidth(getContext()) * 0.56);
                spanCount = 2;
            } else {
                lp.width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 30);
                spanCount = 3;
            }
            rvImg.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            rvImg.setLayoutParams(lp);

            // Drives both the play label on each cell and which branch the click handler takes.
            boolean showPlay = null != bean.getVideos() && bean.getVideos().size() != 0;
            PicAdapter picAdapter = new PicAdapter(R.layout.item_dynamic_img_1, showPlay);
            rvImg.setAdapter(picAdapter);
            picAdapter.setNewInstance(bean.getImages());

            // A recycled holder keeps its previous decoration, so the first one is removed before
            // the new spacing is added to keep gaps from stacking.
            if (rvImg.getItemDecorationCount() != 0) {
                rvImg.removeItemDecorationAt(0);
            }
            rvImg.addItemDecoration(new GridSpacingItemDecoration(spanCount, DisplayUtils.dp2px(getContext(), 15), false));

            picAdapter.addChildClickViewIds(R.id.iv);

            picAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Needs a video at the tapped image's index and a context that is a BaseActivity;
                // the image at that index is passed along as the cover.
                if (showPlay) {
                    //如果是播放视频跳转到播放视频页面
                    String url = bean.getVideos().get(position);
                    String img = bean.getImages().get(position);
                    Bundle playBundle = new Bundle();
                    playBundle.putString("url", url);
                    playBundle.putString("img", img);
                    playBundle.putString("content", bean.getContent());
                    ((BaseActivity) getContext()).toActivity(DynamicVideoActivity.class, playBundle);
                } else {
                    // 启动图片预览功能
                    ImagePreviewBuilder.from((AppCompatActivity) getContext())
                            .setInitPosition(position)
                            .setImageUrlArray(bean.getImages())
                            .setPairView(view)
                            .setImagePreviewExitListener(index -> rvImg.findViewWithTag(index))
                            .startActivity();
                }
            });
        }
        Glide.with(holder.itemView)
                .load(bean.getHeadImg())
                .centerCrop()
                .placeholder(R.mipmap.ic_skill_default_head)
                .error(R.mipmap.ic_skill_default_head)
                .into((ImageView) holder.getView(R.id.iv_header));
        holder.setText(R.id.tv_name, bean.getUsername())
                .setText(R.id.tv_time, bean.getCreateTime());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Grades 1, 2 and 3 map to label bitmaps, scaled to 58x20dp and drawn by a
        // CenteredImageSpan over the text img. A null grade or any other value adds no label.
        if (bean.getGrade() != null) {
            Integer drawable = null;
            switch (bean.getGrade()) {
                case 1:
                    drawable = R.mipmap.ic_label_cha;
                    break;
                case 2:
                    drawable = R.mipmap.ic_label_zhong;
                    break;
                case 3:
                    drawable = R.mipmap.ic_label_hao;
                    break;
            }
            if (drawable != null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), drawable);
                builder.append("img", new CenteredImageSpan(getContext(),
                        DisplayUtils.imageScale(bitmap, DisplayUtils.dp2px(getContext(), 58),
                                DisplayUtils.dp2px(getContext(), 20))), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        .append(" ");
            }
        }

        builder.append(bean.getContent());
        // The comment view is hidden only when there is neither a label nor any content text.
        if (builder.length() == 0) {
            tvComment.setVisibility(View.GONE);
        } else {
            tvComment.setVisibility(View.VISIBLE);
            tvComment.setText(builder);
        }

        tvComment.setText(builder);
        // The divider is hidden for the last item in the data list and shown on every other row.
        if (holder.getAbsoluteAdapterPosition() == getData().size() - 1) {
            holder.setVisible(R.id.line, false);
        } else {
            holder.setVisible(R.id.line, true);
        }
    }

    /**
     * Loads one comment's image URLs center-cropped with ic_dynamic_holder as placeholder. When
     * showPlay is set, the play label appears on every cell.
     */
    public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        private boolean showPlay;

        public PicAdapter(int layoutResId, boolean showPlay) {
            super(layoutResId);
            this.showPlay = showPlay;
        }

        @Override
        protected void convert(BaseViewHolder holder, String string) {
            Glide.with(getContext())
                    .load(string)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_dynamic_holder)
                    .into((ImageView) holder.getView(R.id.iv));
            // The name is 1 followed by the formatted image_preview_transition_name string for
            // this position, so each cell gets a distinct name for the shared-element transition.
            holder.getView(R.id.iv).setTransitionName(1 +
                    getContext().getString(R.string.image_preview_transition_name, holder.getAbsoluteAdapterPosition()));
            // This Integer tag is the key the outer adapter's preview exit listener uses to find
            // this cell again.
            holder.getView(R.id.iv).setTag(holder.getAbsoluteAdapterPosition());

            holder.setVisible(R.id.label_play, showPlay);
        }
    }
}
