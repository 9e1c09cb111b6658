/*
 * Shows the current user's skills of goods type 1 as a paged list in which each row can be edited
 * or deleted. The isActive mode comes from the launching Intent. It sets the title and the label,
 * is passed to the adapter, decides whether the list request filters by active, and decides
 * whether rows with isActive 2 are dropped on the client. getNetData is the single loader:
 * initDatas, the retry button, the load-more listener and a successful return from the editor all
 * call it, with page 1 replacing the list and later pages appending. Deletion asks the server
 * first and then removes the row locally.
 */
package com.selvinix.witowitproject.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.SkillStoreHourseBean;
import com.selvinix.witowitproject.ui.adapter.SkillStoreHourseAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.SpaceItemDecoration;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.ToastHelper;

import java.lang.reflect.Type;
import java.util.Iterator;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 技能仓库
 */
public class SkillStoreHourseActivity extends BaseActivity {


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
    @BindView(R.id.rv_skill_store)
    RecyclerView rvSkillStore;
    @BindView(R.id.ll_skill_store)
    LoadingLayout llSkillStore;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    private SkillStoreHourseAdapter skillStoreHourseAdapter;
    /**
     * Mode read once in initViews and checked by getNetData on every request and response; 2 sends
     * the active filter, any other value omits it and drops rows with isActive 2.
     */
    private int isActive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skill_store_hourse;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        TitleBuilder titleBuilder = new TitleBuilder(this)
                .setTitleText("技能仓库")
                .setLeftIco(R.mipmap.ic_back)
                .setBack(1)
                .setLeftIcoListening((view) -> {
                    finish();
                });


        Bundle bundle = getIntent().getExtras();
        // getExtras is used directly, so the launching Intent must carry extras; a missing
        // "isActive" key reads as 0.
        isActive = bundle.getInt("isActive"); // 0 是草稿箱
        // Mode 0 hides the label, and every other mode keeps it and replaces the title set on the
        // builder above.
        if (isActive == 0) {
            tvLabel.setVisibility(View.GONE);
        } else {
            titleBuilder.setTitleText("修改再发布");
        }
        rvSkillStore.setLayoutManager(new LinearLayoutManager(mContext));
        rvSkillStore.addItemDecoration(new SpaceItemDecoration(10));
        skillStoreHourseAdapter = new SkillStoreHourseAdapter(isActive);

        // Registers the edit and delete views of each row so taps on them reach the child-click
        // listener set in initListeners.
        skillStoreHourseAdapter.addChildClickViewIds(R.id.ll_item_skill_store_edit, R.id.ll_item_skill_store_delte);

        rvSkillStore.setAdapter(skillStoreHourseAdapter);
        // Automatic loading at the end of the list is off; paging goes through the load-more
        // listener that getNetData installs after each successful load.
        skillStoreHourseAdapter.getLoadMoreModule().setAutoLoadMore(false);


    }

    @Override
    protected void initDatas() {
        // First load is page 1 with 20 rows.
        getNetData(1, 20);
    }

    @Override
    protected void initListeners() {
        // Retry reloads from page 1 but asks for as many rows as are already shown, or 20 if none,
        // so the visible range comes back in one request; after two pages of 20 it requests page 1
        // with size 40.
        llSkillStore.setRetryListener(() -> getNetData(1, skillStoreHourseAdapter != null && skillStoreHourseAdapter.getData().size() > 0 ? skillStoreHourseAdapter.getData().size() : 20));

        skillStoreHourseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_item_skill_store_edit:
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putInt("id",skillStoreHourseAdapter.getData().get(position).getId());
                    // Opens the editor in type 2 with the row's id; request code 2 is what
                    // onActivityResult checks before reloading.
                    toActivityWithResult(PublishSkillActivity.class, bundle, 2);
                    break;
                case R.id.ll_item_skill_store_delte:
                    postDelete(position);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Deletes the row at position on the server and, only after a confirmed success, from the
     * adapter; the bounds check drops clicks whose position is past the current data size.
     */
    private void postDelete(int position) {
        if (position < skillStoreHourseAdapter.getData().size()) {
            OkGo.<String>get("https://api.example/hrjy-api/skills/deleteSkill")
                    .params("id", skillStoreHourseAdapter.getData().get(position).getId())
                    .execute(new MyCallBack() {
                        @Override
                        public void onMySuccess(Response<String> response) {
                            Type type = new TypeToken<BaseBean<Integer>>() {
                            }.getType();
                            BaseBean baseBean = new Gson().fromJson(response.body(), type);
                            // Success needs both code "200" and data equal to 1; any other reply
                            // goes through onError like a failed request.
                            if (baseBean.getCode().equals("200") && (Integer) baseBean.getData() == 1) {
                                ToastHelper.getInstance().displayToastShort("删除成功", true);
                                // The row leaves the backing list before the adapter is notified,
                                // so the count matches when RecyclerView animates the removal; an
                                // emptied list switches to the empty state.
                                skillStoreHourseAdapter.getData().remove(position);
                                skillStoreHourseAdapter.notifyItemRemoved(position);
                                if (skillStoreHourseAdapter.getData().size() == 0) {
                                    llSkillStore.showEmpty("暂无技能");
                                }
                            } else {
                                onError(response);
                            }
                        }

                        @Override
                        public void onGoLogin(Response<String> response) {
                            // A login-required reply is handled the same way as an error.
                            onError(response);
                        }
                    });


        }
    }

    /**
     * Loads one page of skills, newest update first, and applies it to the adapter. The loading
     * view is shown before the request and is later replaced by the list, the empty state or the
     * error view, depending on the reply.
     */
    private void getNetData(int pageNum, int pageSize) {
        llSkillStore.showLoading();
        JsonObject jb = new JsonObject();
        jb.addProperty("goodsType", 1);
        jb.addProperty("pageNum", pageNum);
        jb.addProperty("pageSize", pageSize);
        jb.addProperty("sort", "update_time desc");
        // Only mode 2 sends the active filter; other modes get an unfiltered list and remove rows
        // with isActive 2 after the reply.
        if (isActive == 2) {
            jb.addProperty("active", isActive);
        }


        OkGo.<String>post("https://api.example/hrjy-api/skills/skillsListByUserIdAndActive")
                .upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jb.toString()))
                .tag(getClass())
                .execute(new MyCallBack() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Any failure shows the full-screen error, whose retry calls getNetData
                        // again, and marks a pending load-more as failed.
                        llSkillStore.showError(null);
                        skillStoreHourseAdapter.getLoadMoreModule().loadMoreFail();
                    }

                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<SkillStoreHourseBean>>() {
                        }.getType();
                        BaseBean<SkillStoreHourseBean> baseBean = new Gson().fromJson(response.body(), type);
                        if (baseBean.getCode().equals("200")) {
                            llSkillStore.hide();
                            // Rows with isActive 2 are removed in place through the iterator,
                            // avoiding a ConcurrentModificationException; because this runs after
                            // server paging, a page can hold fewer than pageSize rows.
                            if(isActive!=2){
                                for (Iterator<SkillStoreHourseBean.ListBean> iterator = baseBean.getData().getList().iterator(); iterator.hasNext(); ) {
                                    SkillStoreHourseBean.ListBean tmp = iterator.next();
                                    if (tmp.getIsActive() == 2) {
                                        iterator.remove();
                                    }
                                }
                            }


                            // Only an empty first page shows the empty state, returning before the
                            // load-more listener is installed; an empty later page simply appends
                            // nothing.
                            if (pageNum == 1 && baseBean.getData().getList().size() == 0) {
                                llSkillStore.showEmpty("暂无技能");
                                return;
                            }
                            if (pageNum == 1) {
                                skillStoreHourseAdapter.setNewInstance(baseBean.getData().getList());
                            } else {
                                skillStoreHourseAdapter.addData(baseBean.getData().getList());
                            }
                            if (baseBean.getData().isHasNextPage()) {
                                skillStoreHourseAdapter.getLoadMoreModule().loadMoreComplete();
                            } else {
                                skillStoreHourseAdapter.getLoadMoreModule().loadMoreEnd();
                            }
                            // The listener is set again on each success and captures this
                            // response, so paging follows the latest nextPage; with hasNextPage
                            // true and nextPage 2 it calls getNetData(2, 20).
                            skillStoreHourseAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
                                if (baseBean.getData().isHasNextPage()) {
                                    getNetData(baseBean.getData().getNextPage(), 20);
                                } else {
                                    Toast.makeText(mContext, "我是有底线的", Toast.LENGTH_SHORT).show();
                                    skillStoreHourseAdapter.getLoadMoreModule().loadMoreEnd();
                                }
                            });

                        } else {
                            onError(response);
                        }

                    }

                    @Override
                    public void onGoLogin(Response<String> response) {
                        // A login-required reply takes the same error path.
                        onError(response);
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化
        ButterKnife.bind(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 when the editor started with request code 2 returns RESULT_OK.
        if(requestCode == 2 && resultCode== Activity.RESULT_OK) {
            getNetData(1,20);
        }
    }
}
