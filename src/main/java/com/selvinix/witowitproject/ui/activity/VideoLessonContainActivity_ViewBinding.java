/*
 * Connects each view field of VideoLessonContainActivity to its view in the layout, and later
 * clears those references. The one-argument constructor uses the window's decor view as the root,
 * and the two-argument constructor searches any given root. Each lookup goes through
 * findRequiredViewAsType, which throws and names the field from its description string when the id
 * is missing or the view has the wrong type. unbind can run only once: it drops the target and
 * nulls every bound field.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.WitowVideoPlayer;

public class VideoLessonContainActivity_ViewBinding implements Unbinder {
	private VideoLessonContainActivity target;

	public VideoLessonContainActivity_ViewBinding(VideoLessonContainActivity target) {
		// The decor view holds the content only after the activity's layout has been set, so this
		// constructor must come after that step.
		this(target, target.getWindow().getDecorView());
	}

	public VideoLessonContainActivity_ViewBinding(VideoLessonContainActivity target, View source) {
		this.target = target;

		// All thirteen lookups are required, so the layout must contain each id with a matching
		// view type, LoadingLayout and WitowVideoPlayer included.
		target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
		target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
		target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
		target.titleRightText = Utils.findRequiredViewAsType(source, R.id.title_rightText, "field 'titleRightText'", TextView.class);
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
		target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
		target.videoContain = Utils.findRequiredViewAsType(source, R.id.video_contain, "field 'videoContain'", WitowVideoPlayer.class);
		target.tvVideoContainTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_contain_title, "field 'tvVideoContainTitle'", TextView.class);
		target.tvVideoLessonContentLabel = Utils.findRequiredViewAsType(source, R.id.tv_video_lesson_content_label, "field 'tvVideoLessonContentLabel'", TextView.class);
		target.tvLessonVideoContentNumData = Utils.findRequiredViewAsType(source, R.id.tv_lesson_video_content_num_data, "field 'tvLessonVideoContentNumData'", TextView.class);
		target.rvLessonVideoContent = Utils.findRequiredViewAsType(source, R.id.rv_lesson_video_content, "field 'rvLessonVideoContent'", RecyclerView.class);
		target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
		target.llVideoContain = Utils.findRequiredViewAsType(source, R.id.ll_video_contain, "field 'llVideoContain'", LoadingLayout.class);
	}

	@Override
	public void unbind() {
		VideoLessonContainActivity target = this.target;
		// A second call to unbind finds target already null and throws instead of clearing the
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The target reference is cleared before the fields, so this binding no longer points at
		// the activity.
		this.target = null;

		target.titleLeftIco = null;
		target.titleText = null;
		target.titleRightIco = null;
		target.titleRightText = null;
		target.titleBar = null;
		target.topBar = null;
		target.videoContain = null;
		target.tvVideoContainTitle = null;
		target.tvVideoLessonContentLabel = null;
		target.tvLessonVideoContentNumData = null;
		target.rvLessonVideoContent = null;
		target.clContent = null;
		target.llVideoContain = null;
	}
}
