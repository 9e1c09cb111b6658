/*
 * Shows a paged list of recorded-course summaries loaded from a remote endpoint. initDatas asks
 * for page 1 with 20 items, and the LoadingLayout retry and the adapter's load-more listener both
 * reuse getNetData. The last PageBean, kept in data, decides whether another page exists. Each
 * response is parsed twice: once as BaseBean<Object> to detect a Boolean payload, then as a typed
 * page. Page 1 replaces the adapter contents and later pages are appended. Tapping an item opens
 * VideoLessonActivity with that item's id.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.api.PageBean;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.VideoLessonListBean;
import com.selvinix.witowitproject.ui.adapter.VideoLessonListAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;

public class VideoLessonListActivity extends BaseActivity {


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
    @BindView(R.id.rv_video_lesson_list)
    RecyclerView rvVideoLessonList;
    @BindView(R.id.ll_video_lesson_list)
    LoadingLayout llVideoLessonList;

    /**
     * Holds only the most recently loaded page, not the whole list; load-more reads its
     * hasNextPage and nextPage.
     */
    private PageBean<VideoLessonListBean> data;
    private VideoLessonListAdapter videoLessonListAdapter;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setLeftIco(R.mipmap.ic_back).setTitleText("录播课").setBack(1).setLeftIcoListening(v -> finish());
        rvVideoLessonList.setLayoutManager(new LinearLayoutManager(mContext));
        videoLessonListAdapter = new VideoLessonListAdapter(R.layout.item_video_lesson);
        rvVideoLessonList.setAdapter(videoLessonListAdapter);
        // Every item gets a transparent 10dp offset at top, left and right and none at the bottom,
        // so the list reads as spaced cards.
        rvVideoLessonList.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration colorDecoration = new ColorDecoration();
                colorDecoration.top = DisplayUtils.dp2px(mContext, 10);
                colorDecoration.left = DisplayUtils.dp2px(mContext, 10);
                colorDecoration.right = DisplayUtils.dp2px(mContext, 10);
                colorDecoration.decorationColor = Color.TRANSPARENT;
                return colorDecoration;
            }
        });
    }

    @Override
    protected void initDatas() {
        getNetData(1, 20);
    }

    @Override
    protected void initListeners() {
        llVideoLessonList.setRetryListener(() -> {
            getNetData(1, 20);
        });
        videoLessonListAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // A null page means nothing has loaded yet, so paging starts again from page 1.
            if (this.data == null) {
                getNetData(1, 20);
            } else if (this.data.isHasNextPage()) {
                // Uses the page number the server reports next; for example, after page 2 with
                // hasNextPage true, that next page is fetched with 20 items.
                getNetData(this.data.getNextPage(), 20);
            } else {
                // With no further pages, the load-more footer is marked finished so it stops
                // triggering.
                videoLessonListAdapter.getLoadMoreModule().loadMoreEnd();
            }
        });
        videoLessonListAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            VideoLessonListBean videoLessonListBean = videoLessonListAdapter.getItem(position);
            bundle.putInt("id", videoLessonListBean.getId());
            toActivity(VideoLessonActivity.class, bundle);
        });
    }

    private void getNetData(int page, int pageSize) {
        // The loading state is shown before every request, load-more pages included.
        llVideoLessonList.showLoading();
        OkGo.<String>get("https://lessons.example/hrjy-api/recording/skills/getRecording").params("pageNum", page).params("pageSize", pageSize).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                // Responses that arrive after the activity starts finishing are dropped, so no
                // views are updated.
                if (isFinishing()) {
                    return;
                }
                Type type = new TypeToken<BaseBean<Object>>() {
                }.getType();
                BaseBean data = new Gson().fromJson(response.body(), type);
                // A Boolean in the data field is routed to onError rather than parsed as a page.
                if (data.getData() instanceof Boolean) {
                    onError(response);
                } else {
                    llVideoLessonList.hide();
                    Type type1 = new TypeToken<BaseBean<PageBean<VideoLessonListBean>>>() {
                    }.getType();
                    BaseBean baseBean = new Gson().fromJson(response.body(), type1);
                    // Saved for the load-more listener's next decision.
                    VideoLessonListActivity.this.data = (PageBean<VideoLessonListBean>) baseBean.getData();
                    // Page 1 covers the first load, retries and the null-data case, and it
                    // replaces any rows already shown.
                    if (page == 1) {
                        videoLessonListAdapter.setNewInstance(VideoLessonListActivity.this.data.getList());
                    } else {
                        videoLessonListAdapter.addData(VideoLessonListActivity.this.data.getList());
                        // loadMoreComplete is called only for appended pages, because a page-1
                        // load did not come from the load-more footer.
                        videoLessonListAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_lesson_list;
    }
}
