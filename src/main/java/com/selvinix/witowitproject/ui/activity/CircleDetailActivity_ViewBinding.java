/*
 * Binds the views of CircleDetailActivity. The constructor looks up each id in a source view and
 * stores the cast result in the matching activity field, and unbind clears them again. Binding
 * must happen after the layout is set, because the lookups run against the views that exist at
 * construction time. A missing id or a wrong view type makes the lookup throw, and unbind may be
 * called only once.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.CircleBean;
import com.selvinix.witowitproject.bean.CircleDetailBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.adapter.HomeDynamicAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.view.MyToolBar;
import com.selvinix.witowitproject.ui.view.ShareView;
import com.selvinix.witowitproject.ui.view.likeview.PraiseButton;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled. unbind sets it to null, and that null also marks the
   * binding as already released.
   */
  private CircleDetailActivity target;

  /**
   * Uses the window's decor view as the source, so the whole activity layout is searched.
   */
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleDetailActivity_ViewBinding(CircleDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent or the view is not of the given
    // class; the quoted field name is used only in that error message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
    target.titleLeftIco = Utils.findRequiredViewAsType(source, R.id.title_leftIco, "field 'titleLeftIco'", ImageView.class);
    target.titleRightIco = Utils.findRequiredViewAsType(source, R.id.title_rightIco, "field 'titleRightIco'", ImageView.class);
    // top_bar is bound as MyToolBar, separately from the androidx Toolbar bound from R.id.toolbar
    // below.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", MyToolBar.class);
    target.tvCircleName = Utils.findRequiredViewAsType(source, R.id.tv_circle_name, "field 'tvCircleName'", TextView.class);
    target.ivCircleStatus = Utils.findRequiredViewAsType(source, R.id.iv_circle_status, "field 'ivCircleStatus'", ImageView.class);
    target.tvCircleJoin = Utils.findRequiredViewAsType(source, R.id.tv_circle_join, "field 'tvCircleJoin'", TextView.class);
    target.tvCircleIntro = Utils.findRequiredViewAsType(source, R.id.tv_circle_intro, "field 'tvCircleIntro'", TextView.class);
    target.clTwoHead = Utils.findRequiredViewAsType(source, R.id.cl_two_head, "field 'clTwoHead'", ConstraintLayout.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.flScroll = Utils.findRequiredViewAsType(source, R.id.fl_scroll, "field 'flScroll'", FrameLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.rvDynamicComment = Utils.findRequiredViewAsType(source, R.id.rv_dynamic_comment, "field 'rvDynamicComment'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself keeps no reference to the activity.
    this.target = null;

    // Each bound field is reset to null, so the activity no longer holds its views after
    // unbinding.
    target.ivBack = null;
    target.titleBar = null;
    target.titleLeftIco = null;
    target.titleRightIco = null;
    target.topBar = null;
    target.tvCircleName = null;
    target.ivCircleStatus = null;
    target.tvCircleJoin = null;
    target.tvCircleIntro = null;
    target.clTwoHead = null;
    target.clTop = null;
    target.appbar = null;
    target.flScroll = null;
    target.coordinator = null;
    target.rvDynamicComment = null;
    target.toolbar = null;
  }
}
