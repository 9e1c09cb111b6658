/*
 * Sets up a JzvdStd player that loops, toggles play and pause on a tap on the video, and keeps the
 * stock control bars hidden. init adds a full-size custom FrameLayout that holds a centred play
 * icon. setUp turns looping on in the data source before handing it to the base class.
 * onClickUiToggle sends taps made while playing or paused to the start button. Each call to
 * setAllControlsVisiblity is rewritten so the top bar, bottom bar and start button stay invisible
 * while the icon follows the pause state.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JzvdStd;

/**
 * 短视频列表用的播放器：循环播放，点击画面暂停/继续，暂停时在 custom 层中间显示播放图标，不显示其余控制栏
 */
public class CustomVideo extends JzvdStd {

    public FrameLayout custom;
    private ImageView ivPause;

    public CustomVideo(Context context) {
        super(context);
    }

    public CustomVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // init adds custom last, so it sits above the views the base class added and covers the
        // whole player.
        custom = new FrameLayout(context);
        ivPause = new ImageView(context);
        // The icon starts hidden; setAllControlsVisiblity decides when it shows.
        ivPause.setImageResource(cn.jzvd.R.drawable.jz_click_play_selector);
        ivPause.setVisibility(GONE);
        custom.addView(ivPause, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(custom, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        // Looping is set before super.setUp so the base class receives a source that already
        // loops; this changes the caller's JZDataSource object itself.
        jzDataSource.looping = true;
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
    }

    @Override
    public void onClickUiToggle() {
        // While playing or paused, a tap clicks the start button, which the JzvdStd base uses to
        // switch between the two states; in any other state the default tap handling runs.
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            startButton.performClick();
        } else {
            super.onClickUiToggle();
        }
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int posterImg, int bottomPro, int retryLayout) {
        // Whatever the base class asks for, the top bar, bottom bar and start button are forced
        // invisible; the loading spinner, poster, bottom progress and retry layout keep the
        // requested values.
        super.setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, loadingPro, posterImg, bottomPro, retryLayout);
        // The icon is checked again on every call, so it is visible only while state is
        // STATE_PAUSE and gone otherwise.
        ivPause.setVisibility(state == STATE_PAUSE ? VISIBLE : GONE);
    }
}
