/*
 * Fills VideoCutActivity's video player, OK text, list and range seek bar fields with views found
 * in its layout, and clears them again on unbind. The single-argument constructor looks up views
 * under the activity's decor view, and the two-argument one accepts any root view. After unbind
 * the target reference is dropped, so the same binding cannot be unbound twice.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.RangeSeekBarView;

public class VideoCutActivity_ViewBinding implements Unbinder {
  private VideoCutActivity target;

  public VideoCutActivity_ViewBinding(VideoCutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCutActivity_ViewBinding(VideoCutActivity target, View source) {
    this.target = target;

    // Each lookup requires that id to exist and to have the stated class, or binding fails and
    // names the field in the error.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.mTvOk, "field 'mTvOk'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRangeSeekBarView = Utils.findRequiredViewAsType(source, R.id.mRangeSeekBarView, "field 'mRangeSeekBarView'", RangeSeekBarView.class);
  }

  @Override
  public void unbind() {
    VideoCutActivity target = this.target;
    // A binding can be unbound only once; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views after unbinding.
    target.mVideoView = null;
    target.mTvOk = null;
    target.mRecyclerView = null;
    target.mRangeSeekBarView = null;
  }
}
