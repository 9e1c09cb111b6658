/*
 * Shows the detail page for one recorded video lesson. The lesson id comes from the intent extras,
 * and getDetaildata fetches the lesson with a GET request that falls back to a cached response
 * when the network fails. A good response is parsed into the data field, and floatData then fills
 * the banner, the text labels, the teacher avatar and a list of at most four lessons. The
 * LoadingLayout switches between loading, error and content, and its retry runs the same fetch
 * again. The bottom button, the "more" row and each list item open VideoLessonContainActivity with
 * the shared data bean, which holds null until the first good response.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.VideoLessonDetailBean;
import com.selvinix.witowitproject.ui.adapter.VideoLessonDetailItemAdapter;
import com.selvinix.witowitproject.ui.view.FigureIndicatorView;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;
import com.zhpan.indicator.base.IIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoLessonActivity extends BaseActivity {

    @BindView(R.id.bg_video_lesson)
    BannerViewPager bgVideoLesson;
    @BindView(R.id.sr_video_lesson)
    NestedScrollView srVideoLesson;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.ll_video_lesson)
    LoadingLayout llVideoLesson;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_midIco)
    ImageView titleMidIco;
    @BindView(R.id.title_leftMidIco)
    ImageView titleLeftMidIco;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.label_video_1)
    TextView labelVideo1;
    @BindView(R.id.tv_video_lesson_title)
    TextView tvVideoLessonTitle;
    @BindView(R.id.num1)
    TextView num1;
    @BindView(R.id.num2)
    TextView num2;
    @BindView(R.id.num3)
    TextView num3;
    @BindView(R.id.cl_top1)
    ConstraintLayout clTop1;
    @BindView(R.id.tv_video_lesson_teacher_label)
    TextView tvVideoLessonTeacherLabel;
    @BindView(R.id.iv_lesson_video_teacher_head)
    NiceImageView ivLessonVideoTeacherHead;
    @BindView(R.id.tv_lesson_video_teacher_name)
    TextView tvLessonVideoTeacherName;
    @BindView(R.id.tv_lesson_video_intro)
    TextView tvLessonVideoIntro;
    @BindView(R.id.cl_top_2)
    ConstraintLayout clTop2;
    @BindView(R.id.tv_video_lesson_content_label)
    TextView tvVideoLessonContentLabel;
    @BindView(R.id.tv_lesson_video_content_num_data)
    TextView tvLessonVideoContentNumData;
    @BindView(R.id.rv_lesson_video_content)
    RecyclerView rvLessonVideoContent;
    @BindView(R.id.tv_video_lesson_more_lesson_num)
    TextView tvVideoLessonMoreLessonNum;
    @BindView(R.id.rl_lesson_video_content_more)
    RelativeLayout rlLessonVideoContentMore;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.rl_commit)
    RelativeLayout rlCommit;
    @BindView(R.id.tv_commit_label)
    TextView tvCommitLabel;


    /**
     * Read from the intent extras. It is used both in the request path and in the cache key, so
     * each lesson id is cached on its own.
     */
    private Integer id;
    /**
     * Fallback banner content with one placeholder image, used when the lesson has no images of
     * its own.
     */
    private List<Integer> defaultImgs = Arrays.asList(R.mipmap.dark_default);
    private VideoLessonDetailItemAdapter videoLessonDetailItemAdapter;
    /**
     * The last bean that parsed without error. The click handlers pass it on as a Serializable
     * extra.
     */
    private VideoLessonDetailBean data;
    /**
     * lessList holds the first four or fewer lessons that go into the adapter; moreList holds
     * every lesson.
     */
    private List<VideoLessonDetailBean.RecordingVideoListBean> lessList;
    private List<VideoLessonDetailBean.RecordingVideoListBean> moreList;

    @Override
    protected void initViews() {
        // The status bar is made transparent so the banner draws under it. top_bar gets top
        // padding equal to the status bar height so its icons stay below the status bar.
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // Bundle.getInt returns 0 when the "id" key is absent.
        id = getIntent().getExtras().getInt("id");
        // Finds vp_main in the root view and takes its first child. A ViewPager2 hosts its pages
        // in an internal RecyclerView, so when that child is a RecyclerView its overscroll glow is
        // turned off.
        final View childAt = ((ViewPager2) bgVideoLesson.getRootView().findViewById(R.id.vp_main)).getChildAt(0);
        if (childAt instanceof RecyclerView) {
            childAt.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        rvLessonVideoContent.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts empty; floatData fills it through setNewInstance after the lesson
        // loads.
        videoLessonDetailItemAdapter = new VideoLessonDetailItemAdapter(R.layout.item_videl_lesson_content);
        rvLessonVideoContent.setAdapter(videoLessonDetailItemAdapter);
    }

    @Override
    protected void initDatas() {
        getDetaildata();
    }

    @Override
    protected void initListeners() {

        final int screenWidth = DisplayUtils.getScreenWidth(mContext);
        final int statusHeight = StatusBarUtil.getStatusBarHeight(mContext);
        final int dp50 = DisplayUtils.dp2px(mContext, 50);
        // The scroll distance over which the bar fades. For example, a 1080 px wide screen with a
        // 72 px status bar and a dp2px result of 150 px gives 1080 - 72 - 150 = 858 px.
        final int fadeDistance = screenWidth - statusHeight - dp50;
        // Fade the top bar to opaque white as the content scrolls
        srVideoLesson.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha follows the scroll position and is clamped at 1 so it never passes 255.
                // With fadeDistance 858, scrollY 429 gives 0.5, which becomes 127.5 and is cast to
                // alpha 127. Any scrollY of 858 or more gives a fully opaque white bar.
                float ratio = ((float) scrollY / fadeDistance);
                float y = ratio >= 1 ? 1 : ratio;
                y = y * 255;
                topBar.setBackgroundColor(Color.argb((int) y, 255, 255, 255));
            }
        });

        llVideoLesson.setRetryListener(new LoadingLayout.onRetryListener() {
            @Override
            public void onRetry() {
                // A retry repeats the whole fetch, which shows the loading state again.
                getDetaildata();
            }
        });

        titleLeftIco.setOnClickListener(v -> {
            finish();
        });

        titleRightIco.setOnClickListener(v -> {
        });

        // The bottom button and the "more" row both open the container screen with the full bean
        // only. An item click also passes the tapped adapter position as "index".
        rlCommit.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            toActivity(VideoLessonContainActivity.class, bundle, true);
        });

        rlLessonVideoContentMore.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            toActivity(VideoLessonContainActivity.class, bundle, true);
        });

        videoLessonDetailItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", data);
            bundle.putInt("index", position);
            toActivity(VideoLessonContainActivity.class, bundle, true);
        });
    }

    /**
     * CacheMode.REQUEST_FAILED_READ_CACHE sends the network request first and reads the entry
     * stored under the cache key only if that request fails.
     */
    private void getDetaildata() {
        llVideoLesson.showLoading();
        GetRequest request = OkGo.get("https://lessons-api.example/hrjy-api/recording/skills" + "/" + id)
                .cacheKey("https://lessons-api.example/hrjy-api/recording/skills" + "/" + id)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE);
        request.execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Shows the error view, whose retry listener calls this method again.
                llVideoLesson.showError(null);
            }

            @Override
            public void onMySuccess(Response<String> response) {
                // The response can arrive after the activity has started finishing, so the views
                // are left alone in that case.
                if (isFinishing()) {
                    return;
                }

                // A boolean in "data" means the lesson could not be loaded
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                // First pass: parse with an untyped payload. Gson turns a JSON boolean in "data"
                // into a Boolean, so that case can be detected before the typed parse. That case
                // goes through onError, which shows the error view.
                BaseBean baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getData() instanceof Boolean) {
                    onError(response);
                    return;
                }
                // Second pass: the same body is parsed again, now into the typed bean.
                llVideoLesson.hide();
                Type type1 = new TypeToken<BaseBean<VideoLessonDetailBean>>() {
                }.getType();
                BaseBean<VideoLessonDetailBean> baseBean1 = new Gson().fromJson(response.body(), type1);
                data = baseBean1.getData();
                floatData(data);
            }
        });
    }


    private void floatData(VideoLessonDetailBean data) {
        // The banner auto-plays and loops only when the lesson has images. create comes last in
        // the chain and receives either those images or defaultImgs.
        bgVideoLesson.setAutoPlay(data.getSkillsImgList().size() != 0)
                .setIndicatorSlideMode(0)
                .setIndicatorGravity(4)
                .setInterval(4000)
                .setCanLoop(data.getSkillsImgList().size() != 0)
                .setAdapter(new VideoLessonBannerAdapter())
                .setIndicatorView(setupIndicatorView())
                .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                    }
                })
                .create(data.getSkillsImgList().size() != 0 ? data.getSkillsImgList() : defaultImgs);

        tvVideoLessonTitle.setText(data.getName());
        labelVideo1.setText(data.getType());
        // The viewer and lesson counts go through %d with a unit suffix, so these getters must
        // return integer types or String.format throws.
        num1.setText(String.format("%d人", data.getViewer()));
        num2.setText(String.format("%d节", data.getLesson()));
        num3.setText(data.getExpiration());
        tvLessonVideoTeacherName.setText(data.getTeacherName());
        tvLessonVideoIntro.setText(data.getTeacherClass());
        // Shows the default head image while the teacher image loads and if it fails.
        Glide.with(mContext)
                .load(data.getTeacherImage())
                .placeholder(R.mipmap.ic_skill_default_head)
                .error(R.mipmap.ic_skill_default_head)
                .centerCrop()
                .into(ivLessonVideoTeacherHead);

        // The "more" row appears only when there are more than four lessons, while both count
        // labels show the full total. With 7 lessons, the list shows 4, the row is visible, and
        // both labels read 7.
        if (data.getRecordingVideoList().size() <= 4) {
            rlLessonVideoContentMore.setVisibility(View.GONE);
        } else {
            rlLessonVideoContentMore.setVisibility(View.VISIBLE);
        }
        tvVideoLessonMoreLessonNum.setText(String.format("查看全部%d节课程", data.getRecordingVideoList().size()));
        tvLessonVideoContentNumData.setText(String.format("共%d节·免费观看", data.getRecordingVideoList().size()));

        // Only the first four lessons are shown on this page
        lessList = new ArrayList<>();
        moreList = new ArrayList<>();
        if (data.getRecordingVideoList().size() <= 4) {
            lessList.addAll(data.getRecordingVideoList());
            moreList.addAll(data.getRecordingVideoList());
        } else {
            // subList is only a view of the original list; addAll copies those four entries into
            // the new list that the adapter keeps.
            lessList.addAll(data.getRecordingVideoList().subList(0, 4));
            moreList.addAll(data.getRecordingVideoList());
        }
        videoLessonDetailItemAdapter.setNewInstance(lessList);

        // The button label depends on a saved int whose key combines the lesson id and the user
        // id. A stored value means the continue label, and the -1 default means nothing was saved,
        // which gives the start label. With no user info, the start label is used.
        if (SPUtils.getUserInfo() != null) {
            int index = SPUtils.getInt(mContext, "video_lesson_index_id_" + data.getId() + "_" + SPUtils.getUserInfo().getId(), -1);
            if (index == -1) {
                tvCommitLabel.setText("开始学习");
            } else {
                tvCommitLabel.setText("继续学习");
            }
        } else {
            tvCommitLabel.setText("开始学习");
        }

    }

    private IIndicator setupIndicatorView() {
        return new FigureIndicatorView(mContext);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_lesson;
    }


    /**
     * Banner items are typed as Object because they are either entries from the lesson's image
     * list or the Integer resource id in defaultImgs. Glide's load(Object) accepts both kinds.
     */
    public class VideoLessonBannerAdapter extends BaseBannerAdapter<Object> {

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.item_banner;
        }

        @Override
        protected void bindData(BaseViewHolder<Object> holder, Object data, int position, int pageSize) {
            // The item layout is looked up on every bind. Failed loads show the same dark
            // placeholder that defaultImgs uses.
            ImageView ivImg = holder.itemView.findViewById(R.id.iv_item_banner);
            Glide.with(mContext)
                    .load(data)
                    .error(R.mipmap.dark_default)
                    .centerCrop()
                    .into(ivImg);
        }
    }
}
