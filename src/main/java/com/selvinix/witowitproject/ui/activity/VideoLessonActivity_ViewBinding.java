/*
 * Connects VideoLessonActivity's view fields to its layout and releases them later. The
 * constructor finds each view by id under a root view, checks its type and writes it into the
 * matching field of the activity. unbind then sets every one of those fields back to null and
 * clears the stored target, so a second call fails at once instead of running silently. A binding
 * must be built before any of the activity's views are used, and unbind may run only once per
 * binding.
 */
package com.selvinix.witowitproject.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.NiceImageView;
import com.zhpan.bannerview.BannerViewPager;

public class VideoLessonActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the binding as already cleared.
   */
  private VideoLessonActivity target;

  public VideoLessonActivity_ViewBinding(VideoLessonActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the window can be
    // found, including ones outside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  public VideoLessonActivity_ViewBinding(VideoLessonActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing under the root or the view is
    // not of the given class. The quoted text names the field in that exception's message, so a
    // broken layout fails here rather than with a null view later.
    target.bgVideoLesson = Utils.findRequiredViewAsType(source, R.id.bg_video_lesson, "field 'bgVideoLesson'", BannerViewPager.class);
    target.srVideoLesson = Utils.findRequiredViewAsType(source, R.id.sr_video_lesson, "field 'srVideoLesson'", NestedScrollView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    target.llVideoLesson = Utils.findRequiredViewAsType(source, R.id.ll_video_lesson, "field 'llVideoLesson'", LoadingLayout.class);
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    target.titleMidIco = Utils.findRequiredViewAsType(source, R.id.title_midIco, "field 'titleMidIco'", ImageView.class);
    target.titleLeftMidIco = Utils.findRequiredViewAsType(source, R.id.title_leftMidIco, "field 'titleLeftMidIco'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.labelVideo1 = Utils.findRequiredViewAsType(source, R.id.label_video_1, "field 'labelVideo1'", TextView.class);
    target.tvVideoLessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_lesson_title, "field 'tvVideoLessonTitle'", TextView.class);
    target.num1 = Utils.findRequiredViewAsType(source, R.id.num1, "field 'num1'", TextView.class);
    target.num2 = Utils.findRequiredViewAsType(source, R.id.num2, "field 'num2'", TextView.class);
    target.num3 = Utils.findRequiredViewAsType(source, R.id.num3, "field 'num3'", TextView.class);
    target.clTop1 = Utils.findRequiredViewAsType(source, R.id.cl_top1, "field 'clTop1'", ConstraintLayout.class);
    target.tvVideoLessonTeacherLabel = Utils.findRequiredViewAsType(source, R.id.tv_video_lesson_teacher_label, "field 'tvVideoLessonTeacherLabel'", TextView.class);
    // The teacher avatar is cast to the custom NiceImageView type, so the layout must declare that
    // class for this id.
    target.ivLessonVideoTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_lesson_video_teacher_head, "field 'ivLessonVideoTeacherHead'", NiceImageView.class);
    target.tvLessonVideoTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_video_teacher_name, "field 'tvLessonVideoTeacherName'", TextView.class);
    target.tvLessonVideoIntro = Utils.findRequiredViewAsType(source, R.id.tv_lesson_video_intro, "field 'tvLessonVideoIntro'", TextView.class);
    target.clTop2 = Utils.findRequiredViewAsType(source, R.id.cl_top_2, "field 'clTop2'", ConstraintLayout.class);
    target.tvVideoLessonContentLabel = Utils.findRequiredViewAsType(source, R.id.tv_video_lesson_content_label, "field 'tvVideoLessonContentLabel'", TextView.class);
    target.tvLessonVideoContentNumData = Utils.findRequiredViewAsType(source, R.id.tv_lesson_video_content_num_data, "field 'tvLessonVideoContentNumData'", TextView.class);
    // The lesson list RecyclerView; the activity attaches its layout manager and adapter only
    // after this assignment.
    target.rvLessonVideoContent = Utils.findRequiredViewAsType(source, R.id.rv_lesson_video_content, "field 'rvLessonVideoContent'", RecyclerView.class);
    target.tvVideoLessonMoreLessonNum = Utils.findRequiredViewAsType(source, R.id.tv_video_lesson_more_lesson_num, "field 'tvVideoLessonMoreLessonNum'", TextView.class);
    target.rlLessonVideoContentMore = Utils.findRequiredViewAsType(source, R.id.rl_lesson_video_content_more, "field 'rlLessonVideoContentMore'", RelativeLayout.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    target.rlCommit = Utils.findRequiredViewAsType(source, R.id.rl_commit, "field 'rlCommit'", RelativeLayout.class);
    target.tvCommitLabel = Utils.findRequiredViewAsType(source, R.id.tv_commit_label, "field 'tvCommitLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are released, so a
    // repeated call hits the IllegalStateException.
    VideoLessonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. Code that touches these
    // fields after unbind will find null.
    target.bgVideoLesson = null;
    target.srVideoLesson = null;
    target.topBar = null;
    target.llVideoLesson = null;
    target.titleLeftIco = null;
    target.titleRightIco = null;
    target.titleMidIco = null;
    target.titleLeftMidIco = null;
    target.titleBar = null;
    target.labelVideo1 = null;
    target.tvVideoLessonTitle = null;
    target.num1 = null;
    target.num2 = null;
    target.num3 = null;
    target.clTop1 = null;
    target.tvVideoLessonTeacherLabel = null;
    target.ivLessonVideoTeacherHead = null;
    target.tvLessonVideoTeacherName = null;
    target.tvLessonVideoIntro = null;
    target.clTop2 = null;
    target.tvVideoLessonContentLabel = null;
    target.tvLessonVideoContentNumData = null;
    target.rvLessonVideoContent = null;
    target.tvVideoLessonMoreLessonNum = null;
    target.rlLessonVideoContentMore = null;
    target.clContent = null;
    target.rlCommit = null;
    target.tvCommitLabel = null;
  }
}
