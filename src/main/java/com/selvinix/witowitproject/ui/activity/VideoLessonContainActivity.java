/*
 * Plays a recorded lesson's videos in order, with the lesson's video list shown beneath the
 * player. initViews reads the lesson bean from the intent extras and works out the starting index:
 * an explicit "index" extra is saved under a per-lesson, per-user SPUtils key, and without one the
 * last saved index (default 0) is restored. initDatas builds an ordered id-to-url map, hands it to
 * the player at that index, gives the adapter the same index and starts playback. Item clicks
 * switch the player and save the new index. The lifecycle overrides forward resume, pause, back
 * and destroy to Jzvd's static player controls.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.VideoLessonDetailBean;
import com.selvinix.witowitproject.ui.adapter.VideoLessonDetailItemAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.WitowVideoPlayer;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class VideoLessonContainActivity extends BaseActivity {
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.video_contain)
    WitowVideoPlayer videoContain;
    @BindView(R.id.tv_video_contain_title)
    TextView tvVideoContainTitle;
    @BindView(R.id.tv_video_lesson_content_label)
    TextView tvVideoLessonContentLabel;
    @BindView(R.id.tv_lesson_video_content_num_data)
    TextView tvLessonVideoContentNumData;
    @BindView(R.id.rv_lesson_video_content)
    RecyclerView rvLessonVideoContent;
    @BindView(R.id.cl_content)
    ConstraintLayout clContent;
    @BindView(R.id.ll_video_contain)
    LoadingLayout llVideoContain;

    /**
     * Holds the same index as the activity's index field, so every change to one is mirrored in
     * the other.
     */
    private VideoLessonDetailItemAdapter videoLessonDetailItemAdapter;
    private VideoLessonDetailBean data;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setLeftIco(R.mipmap.ic_back).setTitleText("全部课程").setBack(1).setLeftIcoListening(v -> finish());
        Bundle bundle = getIntent().getExtras();
        // initDatas and the click listener both read this bean, so initViews has to run before
        // them.
        data = (VideoLessonDetailBean) bundle.getSerializable("data");
        tvVideoContainTitle.setText(data.getName());
        // The count is the size of the recording list; for example, 12 videos gives "共12节·免费观看".
        tvLessonVideoContentNumData.setText(String.format("共%d节·免费观看", data.getRecordingVideoList().size()));
        // -1 means no index was passed. For lesson id 7 and user id 3 the key is
        // "video_lesson_index_id_7_3", so each user resumes each lesson separately.
        index = bundle.getInt("index", -1);
        if (index == -1) {
            index = SPUtils.getInt(mContext, "video_lesson_index_id_" + data.getId() + "_" + SPUtils.getUserInfo().getId(), 0);
        } else {
            SPUtils.saveInt(mContext, "video_lesson_index_id_" + data.getId() + "_" + SPUtils.getUserInfo().getId(), index);
        }
        rvLessonVideoContent.setLayoutManager(new LinearLayoutManager(mContext));
        videoLessonDetailItemAdapter = new VideoLessonDetailItemAdapter(R.layout.item_videl_lesson_content);
        rvLessonVideoContent.setAdapter(videoLessonDetailItemAdapter);
    }

    @Override
    protected void initDatas() {
        // LinkedHashMap keeps insertion order, so map entry i matches list row i, which
        // currentUrlIndex and adapter positions rely on. If two videos share an id, the later url
        // replaces the earlier value and the map ends up shorter than the list.
        LinkedHashMap map = new LinkedHashMap();
        for (VideoLessonDetailBean.RecordingVideoListBean recordingVideoListBean : data.getRecordingVideoList()) {
            String url = recordingVideoListBean.getUrl();
            // Only urls beginning with "http", which includes "https", go through the app proxy;
            // any other url is passed to the player unchanged.
            if (url.startsWith("http")) {
                url = App.getProxy(mContext).getProxyUrl(url);
            }
            map.put(recordingVideoListBean.getId(), url);
        }
        JZDataSource jzDataSource = new JZDataSource(map, data.getName());
        // Selects which map entry the player opens first.
        jzDataSource.currentUrlIndex = index;
        videoContain.setUp(jzDataSource, 0, String.valueOf(data.getId()));
        // The poster is the first skills image; when the list is null or empty, or its first entry
        // is empty, R.mipmap.dark_default is loaded instead.
        String imgUrl = "";
        if (data.getSkillsImgList() != null && !data.getSkillsImgList().isEmpty()) {
            imgUrl = data.getSkillsImgList().get(0);
        }
        Glide.with(videoContain.posterImageView).load(TextUtils.isEmpty(imgUrl) ? R.mipmap.dark_default : imgUrl).centerCrop().into(videoContain.posterImageView);
        videoLessonDetailItemAdapter.index = index;
        // Gives the adapter its own ArrayList rather than the bean's list.
        List<VideoLessonDetailBean.RecordingVideoListBean> news = new ArrayList<>();
        news.addAll(data.getRecordingVideoList());
        videoLessonDetailItemAdapter.setNewInstance(news);
        // Runs only after the data source, poster and adapter are in place.
        videoContain.startVideo();
    }

    @Override
    protected void initListeners() {
        videoLessonDetailItemAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the video that is already selected does nothing, so playback is not
            // restarted.
            if (position != index) {
                index = position;
                videoLessonDetailItemAdapter.index = position;
                SPUtils.saveInt(mContext, "video_lesson_index_id_" + data.getId() + "_" + SPUtils.getUserInfo().getId(), index);
                videoContain.changeIndex(index);
                // Rebinds every row, because both the previously selected row and the new one
                // depend on the adapter index.
                videoLessonDetailItemAdapter.notifyItemRangeChanged(0, videoLessonDetailItemAdapter.getItemCount());
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players once the activity is gone, so playback does not outlive the screen.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.acitivity_video_lesson_contain;
    }
}
