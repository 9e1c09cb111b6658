/*
 * Binds one feed post per row: author, relative time, like state, optional circle and linked-skill
 * blocks, text, an image or video grid, counters and a follow button. The picture grid gets its
 * columns, size and child adapter again on every bind. Sizing comes from the number of URLs and,
 * for a single item, from the stored media dimensions. Taps open an image preview, or a video
 * screen with the whole post when video URLs exist.
 */
package com.selvinix.witowitproject.ui.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.ui.activity.BaseActivity;
import com.selvinix.witowitproject.ui.activity.DynamicVideoActivityNew;
import com.selvinix.witowitproject.ui.imgpreview.ImagePreviewBuilder;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.util.DateUtils;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * PackageName: com.selvinix.witowitproject.ui.adapter
 * Describe:首页动态adapter
 */
public class HomeDynamicAdapter extends BaseQuickAdapter<HomeDynamicBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Display mode: 1 (the default) shows the circle block, 3 hides the follow button, and any
     * other value hides the circle block.
     */
    private int type=1;
    public HomeDynamicAdapter(int layoutResId) {
        super(layoutResId);
    }

    public HomeDynamicAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeDynamicBean item) {
        // createTime is passed to Date as epoch milliseconds.
        holder.setText(R.id.tv_dynamic_nike, item.getUserInfo().getUserName())
                .setText(R.id.tv_dynamic_time, DateUtils.getTimeStringAutoShort2(new Date(item.getList().getCreateTime()), true));

        PraiseButton view = holder.getView(R.id.iv_home_dynamic_like);
        view.setAnimationScaleFactor(4);
        // The like state is on only when likeShow equals 1.
        view.setLiked(item.getButtonInfo().getLikeShow() == 1, false);

        TextView tv_dynamic_content = holder.getView(R.id.tv_dynamic_content);
        RecyclerView rv_dynamic_pic = holder.getView(R.id.rv_dynamic_pic);
        ConstraintLayout cl_dynamic_circle = holder.getView(R.id.cl_dynamic_circle);
        if (item.getCircle() == null) {
            cl_dynamic_circle.setVisibility(View.GONE);
        } else {
            if(type == 1){
                cl_dynamic_circle.setVisibility(View.VISIBLE);
                holder.setText(R.id.circle_name, item.getCircle().getName());
            }else{
                cl_dynamic_circle.setVisibility(View.GONE);
            }

        }

        //动态的关联技能
        ConstraintLayout skills_trend_view = holder.getView(R.id.cl_dynamic_skills_trend);
        if (item.getList().getSkillsTrends() == null) {
            skills_trend_view.setVisibility(View.GONE);
        } else {
            skills_trend_view.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_skill_name, item.getList().getSkillsTrends().getSkillsName());
            Glide.with(holder.itemView)
                    .load(item.getList().getSkillsTrends().getAppSkillImg())
                    .error(R.mipmap.dark_default)
                    .centerCrop()
                    .into(((ImageView) holder.getView(R.id.iv_skill_img)));
        }

        Glide.with(getContext())
                .load(item.getUserInfo().getUserImg())
                .error(R.mipmap.ic_skill_default_head)
                .centerCrop()
                .into(((ImageView) holder.getView(R.id.iv_dynamic_avatar)));

        if (TextUtils.isEmpty(item.getList().getDetails())) {
            tv_dynamic_content.setVisibility(View.GONE);
        } else {
            tv_dynamic_content.setVisibility(View.VISIBLE);
            final String content=item.getList().getDetails();
            tv_dynamic_content.setText(content);
        }
        // A null or empty URL list hides the grid entirely.
        if (item.getList().getImgsUrl() == null || item.getList().getImgsUrl().size() == 0) {
            rv_dynamic_pic.setVisibility(View.GONE);
        } else {
            rv_dynamic_pic.setVisibility(View.VISIBLE);

            GridLayoutManager layoutManager;
            double width;
            //data.list.imgsUrl
            List<String> urls = item.getList().getImgsUrl();
            Double height = null;
            int layoutId;
            if (urls.size() == 1) {
                layoutId = R.layout.item_dynamic_img;
                layoutManager = new GridLayoutManager(getContext(), 1);
                HomeDynamicBean.ListBean listBean = item.getList();
                //判断自定义尺寸
                Integer mediaHeight = listBean.getMediaHeight();
                // Stored dimensions switch a single item to the sized layout. Portrait media is
                // capped at 56% of the screen width. Wider media with video takes the screen minus
                // 30dp. Otherwise it takes 80%.
                if (mediaHeight != null && listBean.getMediaHeight() != 0) {
                    layoutId = R.layout.item_dynamic_img_video;
                    Integer mediaWidth=listBean.getMediaWidth();
                    double maxWidth = DisplayUtils.getScreenWidth(getContext()) * 0.8;
                    if(mediaHeight>mediaWidth){
                        maxWidth = DisplayUtils.getScreenWidth(getContext()) * 0.56;
                    }else{
                        if(listBean.getVideoUrl() !=null && listBean.getVideoUrl().size()!=0){
                            maxWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(),30);
                        }
                    }
                    Log.e("zp",  mediaHeight+"原始高");
                    Log.e("zp",  mediaWidth+"原始宽");
                   //进行比例变换
                   height = maxWidth / ((float)mediaWidth / mediaHeight);
                   if(height/maxWidth>4){
                       height = maxWidth / 3*4;
                   }
                   width=maxWidth;
                }else{//未设置图片尺寸数据
                    // Without dimensions, height stays null and later becomes -1, which is
                    // MATCH_PARENT.
                    width = DisplayUtils.getScreenWidth(getContext()) * 0.8;
                }

            } else if (urls.size() == 3) {
                //一行3个
                layoutId = R.layout.item_dynamic_img_1;
                layoutManager = new GridLayoutManager(getContext(), 3);
                width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 30);
            } else if (urls.size() == 4 || urls.size() == 2) {
                //每行2个
                layoutId = R.layout.item_dynamic_img_1;
                layoutManager = new GridLayoutManager(getContext(), 2);
                width = DisplayUtils.getScreenWidth(getContext()) * 0.61;
            } else {
                //剩下的情况都是按一行3个来处理
                layoutId = R.layout.item_dynamic_img_1;
                layoutManager = new GridLayoutManager(getContext(), 3);
                width = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 30);
            }

            //设置宽高
            ViewGroup.LayoutParams layoutParams = rv_dynamic_pic.getLayoutParams();
            layoutParams.width = (int) width;
            if(height!=null){
                 layoutParams.height =  height.intValue();
            }else{
                layoutParams.height =  -1;
            }
            rv_dynamic_pic.setLayoutParams(layoutParams);
            // Recycled rows keep their decorations, so spacing is added only once rather than
            // growing on every bind.
            if (rv_dynamic_pic.getItemDecorationCount() == 0) {
                rv_dynamic_pic.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(getContext(), 3)));
            }
            rv_dynamic_pic.setLayoutManager(layoutManager);
            // The child adapter is told whether the post has video, which also decides the click
            // behaviour below.
            DynamicPicAdapter dynamicPicAdapter = new DynamicPicAdapter(layoutId, item.getList().getVideoUrl() == null || item.getList().getVideoUrl().size() == 0 ? false : true);
            rv_dynamic_pic.setAdapter(dynamicPicAdapter);
            dynamicPicAdapter.setNewInstance(urls);

            dynamicPicAdapter.addChildClickViewIds(R.id.iv);
            // Precondition: the context must be an AppCompatActivity for the preview, or a
            // BaseActivity for the video screen. The preview starts at the tapped index and finds
            // its exit target by tag inside this grid.
            dynamicPicAdapter.setOnItemChildClickListener((baseQuickAdapter, view1, index) -> {
                if (item.getList().getVideoUrl() == null || item.getList().getVideoUrl().size() == 0) {
                    ImagePreviewBuilder.from((AppCompatActivity) getContext())
                            .setInitPosition(index)
                            .setImageUrlArray(urls)
                            .setPairView(view1)
                            .setImagePreviewExitListener(view11 -> rv_dynamic_pic.findViewWithTag(view11))
                            .startActivity();
                } else {
                    // The whole post goes to the video screen under "data", so the bean must stay
                    // Serializable.
                    BaseActivity baseActivity = (BaseActivity) getContext();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", item);
                    baseActivity.toActivity(DynamicVideoActivityNew.class, bundle);
                }
            });
        }

        HomeDynamicBean.ButtonInfoBean buttonInfo = item.getButtonInfo();
        // Counts of 10000 or more are shown in units of ten thousand with one decimal: 12345 →
        // 1.2345 → "1.2w". Zero shows the action label instead.
        DecimalFormat format = new DecimalFormat("#0.0");
        if (buttonInfo.getShareCount() != 0) {
            String share = buttonInfo.getShareCount() >= 10000 ?
                    format.format(buttonInfo.getShareCount() / 10000f) + "w" : String.valueOf(buttonInfo.getShareCount());
            holder.setText(R.id.tv_share_count, share);
        } else {
            holder.setText(R.id.tv_share_count, "分享");
        }

        if (buttonInfo.getEvaluateCount() != 0) {
            String msgCount = buttonInfo.getEvaluateCount() >= 10000 ?
                    format.format(buttonInfo.getEvaluateCount() / 10000f) + "w" : String.valueOf(buttonInfo.getEvaluateCount());
            holder.setText(R.id.tv_msg_count, msgCount);
        } else {
            holder.setText(R.id.tv_msg_count, "评论");
        }

        if (buttonInfo.getLikeCount() != 0) {
            String likeCount = buttonInfo.getLikeCount() >= 10000 ?
                    format.format(buttonInfo.getLikeCount() / 10000f) + "w" : String.valueOf(buttonInfo.getLikeCount());
            holder.setText(R.id.tv_like_count, likeCount);
        } else {
            holder.setText(R.id.tv_like_count, "点赞");
        }
        TextView tv_dynamic_focus = holder.getView(R.id.tv_dynamic_focus);
        Integer isFavorite = item.getList().getIsFavorite();
        // The button is hidden when the favorite state is unknown, in mode 3, or when the
        // logged-in user wrote the post. The author's userId string must parse as an integer for
        // that check.
        if (isFavorite == null || type==3 || (SPUtils.getUserInfo()!=null && Integer.parseInt(item.getUserInfo().getUserId()) == SPUtils.getUserInfo().getId())) {
            tv_dynamic_focus.setVisibility(View.GONE);
        } else {
            // Only a known 0 shows an unselected "关注" button; any other value hides it.
            if (isFavorite == 0) {
                tv_dynamic_focus.setVisibility(View.VISIBLE);
                tv_dynamic_focus.setSelected(false);
                tv_dynamic_focus.setText("关注");
            } else {
                tv_dynamic_focus.setVisibility(View.GONE);
            }
        }
    }
}
