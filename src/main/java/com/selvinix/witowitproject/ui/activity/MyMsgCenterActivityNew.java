package com.selvinix.witowitproject.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MyConversationBean;
import com.selvinix.witowitproject.ui.adapter.MyConversationAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;

import java.lang.reflect.Type;
import java.util.List;

/**
 * A single conversation list with pull-to-refresh. Each refresh requests the whole list again.
 */
public class MyMsgCenterActivityNew extends BaseActivity {

    @BindView(R.id.can_content_view)
    RecyclerView rvMsgCenter;

    @BindView(R.id.ll_msg_center)
    LoadingLayout llMsgCenter;

    @BindView(R.id.sl_my_conversation)
    CanRefreshLayout slMyConversation;

    private MyConversationAdapter myConversationAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_msg_center_new;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText("消息").setLeftIco(R.mipmap.ic_back)
                .setBack(1).setLeftIcoListening(view -> finish());

        rvMsgCenter.setLayoutManager(new LinearLayoutManager(mContext));
        myConversationAdapter = new MyConversationAdapter(R.layout.item_my_conversation);
        rvMsgCenter.setAdapter(myConversationAdapter);
    }

    @Override
    protected void initDatas() {
        getNetData();
    }

    @Override
    protected void initListeners() {
        slMyConversation.setOnRefreshListener(() -> {
            getNetData();
        });
        myConversationAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyConversationBean myConversationBean = myConversationAdapter.getItem(position);
            // A sender id of "0" marks the system-notification entry, which opens
            // MessageCenterActivity with no extras.
            if (myConversationBean.getSendUserId().equals("0")) {
                //系统通知
                toActivity(MessageCenterActivity.class);
            } else {
                // The chat partner is the other party. If the current user's id, as a string,
                // equals the sender id, the receiver is used. E.g. user 12, sender "12", receiver
                // "34" gives "34".
                Bundle bundle = new Bundle();
                bundle.putString("userId",
                        (String.valueOf(SPUtils.getUserInfo().getId())).equals(myConversationBean.getSendUserId()) ?
                                myConversationBean.getReceiverUserId() : myConversationBean.getSendUserId());
                bundle.putString("name", myConversationBean.getUsername());
                toActivity(ConversationActivity.class, bundle, true);
            }
        });
    }

    private void getNetData() {
        // The class-name tag lets onDestroy cancel this request if it is still in flight.
        OkGo.get("https://app.example/hrjy-api/conversation/getList")
                .tag(getClass().getName())
                .params("type", 1)
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        // A Boolean in data is treated as failure and sent to onError. The body is
                        // read once as Object to detect this, then parsed again as a list.
                        if (!(bean.getData() instanceof Boolean)) {
                            llMsgCenter.hide();
                            slMyConversation.refreshComplete();

                            Type type2 = new TypeToken<BaseBean<List<MyConversationBean>>>() {
                            }.getType();
                            BaseBean<List<MyConversationBean>> responseBean = new Gson().fromJson(response.body(), type2);
                            // An empty list sets the empty layout instead of new items.
                            if (responseBean.getData().size() != 0) {
                                myConversationAdapter.setNewInstance(responseBean.getData());
                            } else {
                                myConversationAdapter.setEmptyView(R.layout.layout_message_empty);
                            }

                        } else {
                            onError(response);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Shows the loading layout's error state and stops the refresh spinner, so
                        // the user can pull to retry.
                        llMsgCenter.showError(null);
                        slMyConversation.refreshComplete();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels by the same tag that getNetData set.
        super.onDestroy();
        //取消请求
        OkGo.getInstance().cancelTag(getClass().getName());
    }
}
