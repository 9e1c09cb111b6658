/*
 * Shows either the users someone follows or their fans in a list, and lets the user follow or
 * unfollow people from that list. The launch extras set the screen mode and an optional user id,
 * which choose the endpoint and query that getData sends. Tapping the follow button flips the
 * row's state right away, sends a follow or unfollow request and broadcasts a refresh event on
 * RxBus. Tapping a row opens that person's dynamic page. Pending list loads are tagged with the
 * class name so onDestroy can cancel them.
 */
package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.FocusPeopleBean;
import com.selvinix.witowitproject.bean.HomeDynamicBean;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.ui.adapter.UserFocusListAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;
import java.util.List;

/**
 * @Description: 用户关注或者粉丝列表
 */

public class UserFocusListActivity extends BaseActivity {


    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Created in initViews and used by initListeners and the network callbacks, so initViews must
     * run before either of them.
     */
    private UserFocusListAdapter userFocusListAdapter;
    /**
     * 1 selects the following list and its title; any other value selects the fans list.
     */
    private int type;
    /**
     * -1 means no userId extra was passed, so the query sends no userId parameter.
     */
    private int userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_focus_list;
    }

    @Override
    protected void initViews() {

        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);

        Bundle extras = getIntent().getExtras();
        // A missing type key reads as 0, which this screen treats as the fans mode.
        type = extras.getInt("type");
        userId = extras.getInt("userId", -1);

        new TitleBuilder(this).setLeftIco(R.mipmap.ic_back).setTitleText(type == 1 ? "关注" : "粉丝")
                .setBack(1).setLeftIcoListening(v -> finish());

        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        userFocusListAdapter = new UserFocusListAdapter(R.layout.item_user_focus_list);
        rvList.setAdapter(userFocusListAdapter);
    }

    @Override
    protected void initDatas() {
        getData();
    }

    @Override
    protected void initListeners() {
        // Child clicks are only delivered for views registered here, so the follow button needs
        // this before its listener can fire.
        userFocusListAdapter.addChildClickViewIds(R.id.tv_dynamic_focus);
        userFocusListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FocusPeopleBean item = userFocusListAdapter.getItem(position);
            // A showFollow of 0 is the state that toFocusStatus unfollows, so only unfollowing
            // asks for confirmation first and following happens at once.
            if (item.getShowFollow() == 0) {
                AlertMsgDialog alertMsgDialog = new AlertMsgDialog.Builder(mContext).setType(1).setContent("确认要取消关注吗？").setOnYesClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toFocusStatus(position);
                    }
                }, "确定").setOnNoClickListener(null, "取消").create();
                alertMsgDialog.show();
            } else {
                toFocusStatus(position);
            }
        });
        userFocusListAdapter.setOnItemClickListener((adapter, view, position) -> {
            FocusPeopleBean item = userFocusListAdapter.getItem(position);
            // Copies the list row into the user shape that UserDynamicActivity reads from the
            // "user" extra; the int id becomes a string, so 42 becomes "42".
            HomeDynamicBean.UserInfoBean user = new HomeDynamicBean.UserInfoBean();
            user.setDescription(item.getSubTitle());
            user.setUserName(item.getTitle());
            user.setIsFavorite(item.getShowFollow());
            user.setUserImg(item.getPicImg());
            user.setUserId(item.getId() + "");
            Bundle bundle = new Bundle();
            bundle.putSerializable("user",user);
            toActivity(UserDynamicActivity.class,bundle);
        });
    }

    /**
     * 修改关注状态
     */
    final void toFocusStatus(int position) {
        FocusPeopleBean item = userFocusListAdapter.getItem(position);
        // The value is captured before the toggle below, so the request choice and the event both
        // use the state from before the tap.
        int showFollow = item.getShowFollow();
        // The second argument to both requests is always 1 here, whatever the screen mode.
        if (showFollow == 0) {
            postUnFocus(item.getId(), 1);
        } else {
            postFocus(item.getId(), 1);
        }
        // Flips 0 to 1 and any other value to 0 without waiting for the asynchronous request, and
        // notifyItemChanged redraws only that row.
        item.setShowFollow(showFollow == 0 ? 1 : 0);
        userFocusListAdapter.notifyItemChanged(position);
        HomeDynamicBean homeDynamicBean = new HomeDynamicBean();
        HomeDynamicBean.ListBean listBean = new HomeDynamicBean.ListBean();
        HomeDynamicBean.UserInfoBean userInfo = new HomeDynamicBean.UserInfoBean();
        // The event carries the showFollow value from before the toggle, together with the user
        // id, so listeners of REFRESH_DYNAMIC can update matching entries.
        listBean.setIsFavorite(showFollow);
        userInfo.setUserId(String.valueOf(item.getId()));
        homeDynamicBean.setList(listBean);
        homeDynamicBean.setUserInfo(userInfo);
        RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_DYNAMIC).setData(homeDynamicBean));
    }

    /**
     * 获取关注或粉丝列表
     */
    private void getData() {
        // type 1 loads the people being followed; anything else loads the fans.
        String url = type == 1 ? "https://api.example/hrjy-api/trends/getFocusPeople" : "https://api.example/hrjy-api/trends/getFans";
        HttpParams params = new HttpParams();
        if (userId != -1) {
            params.put("userId", userId);
        }
        // The class-name tag lets onDestroy cancel this request if the screen closes first.
        OkGo.<String>get(url).tag(this.getClass().getName()).params(params).execute(new MyCallBack() {
            @Override
            public void onError(Response<String> response) {
                // Inflates a new empty view on each failure and shows it through the adapter.
                View view = getLayoutInflater().inflate(R.layout.layout_empty_focus_list, null);
                TextView msg = view.findViewById(R.id.msg);
                // Picks one of four messages from the mode and whether a userId was given; for
                // example, type 1 with userId -1 picks the second string.
                msg.setText(type == 1 ? (userId != -1 ? "还没有人被你关注到哦～" : "他还没有关注对象") : (userId != -1 ? "还没有被粉丝关注哦～" : "还没有粉丝关注他"));
                userFocusListAdapter.setEmptyView(view);
            }

            @Override
            public void onMySuccess(Response<String> response) {
                Type responseType = new TypeToken<BaseBean<List<FocusPeopleBean>>>() {
                }.getType();
                try {
                    BaseBean<List<FocusPeopleBean>> baseBean = new Gson().fromJson(response.body(), responseType);
                    // A null or empty data list is handled like a failure, so the same empty view
                    // appears.
                    if (baseBean.getData() == null || baseBean.getData().size() == 0) {
                        onError(response);
                    } else {
                        // Replaces the adapter's whole data set with the parsed list.
                        userFocusListAdapter.setNewInstance(baseBean.getData());
                    }
                } catch (Exception e) {
                    onError(response);
                }
            }
        });
    }

    /***
     * 添加关注
     */
    private void postFocus(int id, int type) {
        OkGo.<String>get("https://api.example/hrjy-api/trends/focus").params("id", id).params("type", type).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type responseType = new TypeToken<BaseBean<Integer>>() {
                }.getType();
                try {
                    BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), responseType);
                    // getData returns an Integer, so a missing value throws during unboxing and
                    // goes to the catch below; a value of 0 is passed to the callback's onError.
                    if (baseBean.getData() == 0) {
                        onError(response);
                    }
                } catch (Exception e) {
                    onError(response);
                }
            }
        });
    }

    /***
     * 取消关注
     */
    private void postUnFocus(int id, int type) {
        OkGo.<String>get("https://api.example/hrjy-api/trends/unFocus").params("id", id).params("type", type).execute(new MyCallBack() {
            @Override
            public void onMySuccess(Response<String> response) {
                Type responseType = new TypeToken<BaseBean<Integer>>() {
                }.getType();
                try {
                    BaseBean<Integer> baseBean = new Gson().fromJson(response.body(), responseType);
                    // Same check as postFocus: 0 or a missing value leads to onError.
                    if (baseBean.getData() == 0) {
                        onError(response);
                    }
                } catch (Exception e) {
                    onError(response);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only requests tagged with this class name, which covers the list load.
        OkGo.getInstance().cancelTag(this.getClass().getName());
    }

}
