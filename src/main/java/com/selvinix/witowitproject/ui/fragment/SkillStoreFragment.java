/*
 * Shows the current user's skills for one status, fetched from the server, and lets the user edit
 * them, delete them, or put them on or take them off the shelf. initData sets up the list and
 * loads the first page. Each row button opens a confirmation dialog that calls postDelete or
 * postChange. Those calls, refresh and a successful return from the edit screen all reload through
 * getNetData. Loads are tagged "store" plus the status, so each instance cancels its own pending
 * load before starting a new one and again when its view is destroyed.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.PublishSkillBean2;
import com.selvinix.witowitproject.ui.activity.PublishActivity2;
import com.selvinix.witowitproject.ui.adapter.MySkillAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SkillStoreFragment extends BaseFragment {
    @BindView(R.id.rl_type_2)
    RelativeLayout rlType2;
    @BindView(R.id.rv_skill_store)
    RecyclerView rvSkillStore;
    @BindView(R.id.ll_skill_store)
    LoadingLayout llSkillStore;
    private MySkillAdapter mySkillAdapter;

    /**
     * The status is stored both in the field and in the arguments Bundle, so it survives
     * recreation by the system; initData reads it back from the arguments.
     */
    public static SkillStoreFragment newInstance(int status) {
        SkillStoreFragment skillStoreFragment = new SkillStoreFragment();
        skillStoreFragment.status = status;
        Bundle args = new Bundle();
        args.putInt("status", status);
        skillStoreFragment.setArguments(args);
        return skillStoreFragment;
    }

    /**
     * Filter value sent as isActiveArr; getNetData adds a suspended parameter for 2 and 4, and the
     * value is also part of the request tag.
     */
    private int status;

    @Override
    protected void initData() {
        // The current field value is the default, so a Bundle without "status" leaves it
        // unchanged.
        if (getArguments() != null) {
            status = getArguments().getInt("status", status);
        }
        rvSkillStore.setLayoutManager(new LinearLayoutManager(mActivity));
        // The count check keeps a repeated initData call from stacking a second decoration and
        // doubling the 10dp gap.
        if (rvSkillStore.getItemDecorationCount() == 0) {
            //添加分割线
            rvSkillStore.addItemDecoration(new UniversalItemDecoration(0, 0) {
                @Override
                public Decoration getItemOffsets(int position) {
                    // Every item gets the same transparent 10dp top offset, which spaces the cards
                    // without drawing a divider.
                    ColorDecoration decoration = new ColorDecoration();
                    //top边距
                    decoration.top = DisplayUtils.dp2px(mActivity, 10);
                    //背景色
                    decoration.decorationColor = Color.TRANSPARENT;
                    return decoration;
                }
            });
        }

        mySkillAdapter = new MySkillAdapter(new ArrayList<>());
        rvSkillStore.setAdapter(mySkillAdapter);
        // Taps on these ids reach the child-click listener below only because they are registered
        // here.
        mySkillAdapter.addChildClickViewIds(R.id.ll_my_skill_edit, R.id.ll_my_skill_xiajia, R.id.ll_my_skill_delete, R.id.ll_my_skill_shangjia);
        // Always loads page 1 with 20 items; the error view's retry repeats exactly this load.
        getNetData(1, 20);
        llSkillStore.setRetryListener(() -> {
            getNetData(1, 20);
        });

        mySkillAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_my_skill_delete:
                    // The position is captured when the button is tapped and is used after the
                    // user confirms.
                    new AlertMsgDialog.Builder(mActivity).setContent("确认要删除该技能吗？").setType(1).setOnYesClickListener(v -> {
                        postDelete(position);
                    }, "确认").create().show();
                    break;
                case R.id.ll_my_skill_edit:
                    // Opens the edit screen with type 2 and the skill id under request code 2;
                    // onActivityResult reloads on RESULT_OK whatever the request code.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",2);
                    bundle.putInt("id", mySkillAdapter.getData().get(position).getId());
                    toActivityWithResult(PublishActivity2.class, bundle, 2);
                    break;
                case R.id.ll_my_skill_shangjia:
                    new AlertMsgDialog.Builder(mActivity).setContent("请确认授课时间是否在有效期内").setType(1).setOnYesClickListener(v -> {
                        // Type 0 puts the skill on the shelf and 1 takes it off, matching the
                        // inline note in postChange.
                        postChange(mySkillAdapter.getItem(position), 0);
                    }, "继续上架").create().show();
                    break;
                case R.id.ll_my_skill_xiajia:
                    new AlertMsgDialog.Builder(mActivity).setContent("下架后学员无法购买该技能，确定要下架吗？").setType(1).setOnYesClickListener(v -> {
                        postChange(mySkillAdapter.getItem(position), 1);
                    }, "确认").create().show();
                    break;
            }
        });
        // Tapping the row itself does the same as the edit button.
        mySkillAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type",2);
            bundle.putInt("id", mySkillAdapter.getData().get(position).getId());
            toActivityWithResult(PublishActivity2.class, bundle, 2);
        });
    }

    @Override
    public Integer initView() {
        return R.layout.fragment_skill_store;
    }

    /**
     * Sends a JSON body holding a one-element id array and the shelf type; for id 15 and type 1
     * the body is {"skillIds":[15],"type":1}. Only success is overridden, and it reloads the whole
     * list.
     */
    private void postChange(PublishSkillBean2 item, int type) {
        JsonObject obj = new JsonObject();
        List<Integer> arr = new ArrayList<>();
        arr.add(item.getId());
        obj.add("skillIds", new Gson().toJsonTree(arr));
        obj.addProperty("type", type); //0:上架，1:下架
        String json = obj.toString();
        PostRequest<String> post = OkGo.<String>post("https://skills.example/hrjy-api/skillsNew/updateSkillsSupByUser");
        post.upRequestBody(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                getNetData(1, 20);
            }
        });
    }

    /**
     * 刷新
     */
    public void refresh() {
        // Public entry point for reloading the list from outside this fragment; it uses the same
        // first page of 20.
        getNetData(1, 20);
    }

    /**
     * 获取网络数据
     */
    private void getNetData(int page, int pageSize) {
        // Returns before touching llSkillStore when the view was never created or the fragment is
        // detached.
        if (mRootView == null) return;
        if (isDetached()) return;
        llSkillStore.showLoading();
        HttpParams httpParams = new HttpParams();
        // Status 2 sends isActiveArr=2 and suspended=0. Status 4 puts isActiveArr again as 2 and
        // adds suspended=1. Any other status sends only isActiveArr=status. The page and pageSize
        // arguments are not sent.
        httpParams.put("isActiveArr", status);
        if(status==2){
            httpParams.put("suspended",0);
        }else if(status==4){
            httpParams.put("isActiveArr",2);
            httpParams.put("suspended",1);
        }
        // Cancels any earlier load with the same tag, so an older, slower response cannot replace
        // the newer list.
        OkGo.getInstance().cancelTag("store" + status);
        GetRequest<String> request = OkGo.<String>get("https://skills.example/hrjy-api/skillsNew/skillsByUser").params(httpParams).tag("store" + status);
        request.execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Shows the error view, whose retry button calls getNetData again.
                llSkillStore.showError(null);
            }

            @Override
            public void onMySuccess(Response<String> response) {
                Log.e("zp", response.body());
                Type type = new TypeToken<BaseBean<List<PublishSkillBean2>>>() {
                }.getType();
                BaseBean<List<PublishSkillBean2>> baseBean = new Gson().fromJson(response.body(), type);
                // Only the code string "200" counts as success; any other code takes the same path
                // as a network error.
                if (baseBean.getCode().equals("200")) {
                    llSkillStore.hide();
                    // An empty list shows the "no skills" view; otherwise the adapter's data is
                    // replaced with the new list.
                    if (baseBean.getData().size() == 0) {
                        llSkillStore.showEmpty("暂无技能");
                    } else {
                        mySkillAdapter.setNewInstance(baseBean.getData());
                    }
                } else {
                    onError(response);
                }
            }

            @Override
            public void onGoLogin(Response<String> response) {
                // A response asking for login is shown here as the ordinary error view.
                onError(response);
            }
        });
    }

    private void postDelete(int position) {
        // Skips the request when the captured position is outside the current list, which can
        // happen if the list changed while the dialog was open.
        if (position < mySkillAdapter.getData().size()) {
            GetRequest<String> request = OkGo.<String>get("https://skills.example/hrjy-api/skills/deleteSkill")
                    .params("id", mySkillAdapter.getData().get(position).getId());
            request.execute(new MyCallBack() {
                @Override
                public void onMySuccess(Response<String> response) {
                    Type type = new TypeToken<BaseBean<Integer>>() {
                    }.getType();
                    BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), type);
                    // Success needs code "200" and data equal to 1. The row is then removed
                    // locally instead of reloading, and the empty view appears when the last row
                    // goes.
                    if (baseBean.getCode().equals("200") && baseBean.getData()==1) {
                        ToastHelper.getInstance().displayToastShort("删除成功", true);
                        mySkillAdapter.getData().remove(position);
                        // Notifies only the removed row, so the other rows keep their state and
                        // just animate.
                        mySkillAdapter.notifyItemRemoved(position);
                        if (mySkillAdapter.getData().size() == 0) {
                            llSkillStore.showEmpty("暂无技能");
                        }
                    }else{
                        onError(response);
                    }

                }

                @Override
                public void onGoLogin(Response<String> response) {
                    onError(response);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any request code returning RESULT_OK triggers a reload, which covers the edit screen
        // opened with code 2.
        if (resultCode == Activity.RESULT_OK) {
            getNetData(1, 20);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a load still in flight so its callback does not update the views after they are
        // gone.
        OkGo.getInstance().cancelTag("store" + status);
    }
}
