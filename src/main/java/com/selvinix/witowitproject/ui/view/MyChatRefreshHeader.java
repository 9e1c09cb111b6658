/*
 * Provides a refresh header that only inflates layout_header_chat. Every CanRefresh callback is
 * left empty, so the header keeps its content no matter how far it is pulled and does not react to
 * release, completion or reset. The shorter constructors chain to the three-argument one, so the
 * layout is inflated on every construction path.
 */
package com.selvinix.witowitproject.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.refresh.CanRefresh;

public class MyChatRefreshHeader extends RelativeLayout implements CanRefresh {

    public MyChatRefreshHeader(Context context) {
        this(context, null);
    }

    public MyChatRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyChatRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_header_chat, this);
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onPositionChange(float percent) {

    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onReleaseNoEnough(float out) {

    }

    @Override
    public void setIsHeaderOrFooter(boolean is) {

    }
}
