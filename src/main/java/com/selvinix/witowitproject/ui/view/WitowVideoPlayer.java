/*
 * JzvdStd subclass that keeps the lesson id given in setUp and hides the clarity control in
 * fullscreen. When a section finishes, it saves the next index and switches to the next url of the
 * same data source.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

import com.selvinix.witowitproject.util.SPUtils;

/**
 * 录播课播放器：JZDataSource 中的多个地址是课程的各节视频；changeIndex 切到指定一节，
 * 一节播完自动播下一节，并把进度记在与 VideoLessonContainActivity 相同的 key 下
 */
public class WitowVideoPlayer extends JzvdStd {

    private String id;

    public WitowVideoPlayer(Context context) {
        super(context);
    }

    public WitowVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(JZDataSource jzDataSource, int screen, String id) {
        // Stored before the base setUp so that onStateAutoComplete can build the progress key.
        this.id = id;
        setUp(jzDataSource, screen);
    }

    /**
     * The index must exist in urlsMap. changeUrl with seek position 0 starts that section from its
     * beginning.
     */
    public void changeIndex(int index) {
        jzDataSource.currentUrlIndex = index;
        changeUrl(jzDataSource, 0);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        clarity.setVisibility(GONE);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        int next = jzDataSource.currentUrlIndex + 1;
        // After the last section, nothing is saved and playback stops.
        if (next < jzDataSource.urlsMap.size()) {
            SPUtils.saveInt(getContext(), "video_lesson_index_id_" + id + "_" + SPUtils.getUserInfo().getId(), next);
            // Posted so that the switch runs after the base completion handling has returned.
            post(() -> changeIndex(next));
        }
    }
}
