/*
 * Shows the user's conversation list loaded from a remote endpoint, with pull-to-refresh and a
 * loading or error layer. initData subscribes to ConversationBean events on the RxBus, builds the
 * RecyclerView and its adapter, then calls getData. The refresh gesture, the public refresh method
 * and every bus event also call getData. Its callback either fills the adapter or shows the empty
 * or error state, and onDestroyView drops the bus subscription registered under this fragment.
 */
package com.selvinix.witowitproject.ui.fragment;

import android.os.Bundle;
import android.util.Log;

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
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.ui.activity.ConversationActivity;
import com.selvinix.witowitproject.ui.adapter.MyConversationAdapter;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.List;

public class MyConversationFragment extends BaseFragment {
    @BindView(R.id.can_content_view)
    RecyclerView rvMyConversation;
    @BindView(R.id.ll_my_conversation)
    LoadingLayout llMyConversation;
    @BindView(R.id.sl_my_conversation)
    CanRefreshLayout slMyConversation;

    private MyConversationAdapter myConversationAdapter;
    private RxBus rxBus;


    @Override
    public Integer initView() {
        return R.layout.fragment_my_conversation;
    }

    public void refresh() {
        getData();
    }

    @Override
    protected void initData() {
        rxBus = RxBus.getIntanceBus();
        // action is a field initializer, so it already exists when this subscription is made.
        // Errors from the stream are only logged.
        Disposable disposable = rxBus.doSubscribe(ConversationBean.class, action, e -> Log.e("conversation", e.toString()));
        rxBus.addSubscription(this, disposable);

        llMyConversation.showLoading();
        rvMyConversation.setLayoutManager(new LinearLayoutManager(mActivity));
        myConversationAdapter = new MyConversationAdapter(R.layout.item_my_conversation);
        rvMyConversation.setAdapter(myConversationAdapter);
        getData();

        slMyConversation.setOnRefreshListener(() -> {
            getData();
        });
        myConversationAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyConversationBean item = myConversationAdapter.getItem(position);
            Bundle b = new Bundle();
            // Passes the other party's id. When the stored user id, turned into a string, equals
            // the sender id, the receiver id is sent; otherwise the sender id is sent. For user 42
            // with sendUserId "42" and receiverUserId "7", userId is "7".
            b.putString("userId", String.valueOf(SPUtils.getUserInfo().getId()).equals(item.getSendUserId()) ? item.getReceiverUserId() : item.getSendUserId());
            b.putString("name", item.getUsername());
            toActivity(ConversationActivity.class, b, true);
        });
    }

    public void getData() {
        OkGo.<String>get("https://app.example/hrjy-api/conversation/getList")
                .execute(new MyCallBack() {
                    @Override
                    public void onMySuccess(Response<String> response) {
                        // Returns early when the fragment is detached, so its views are not
                        // updated.
                        if (isDetached()) return;
                        // The data is first read as a plain Object so a Boolean payload can be
                        // detected, because parsing such a body straight into a list type would
                        // make Gson throw. A Boolean is treated as failure and routed to onError.
                        Type type = new TypeToken<BaseBean<Object>>() {
                        }.getType();
                        BaseBean<Object> bean = new Gson().fromJson(response.body(), type);
                        if (bean.getData() instanceof Boolean) {
                            onError(response);
                            return;
                        }
                        llMyConversation.hide();
                        slMyConversation.refreshComplete();
                        Type type1 = new TypeToken<BaseBean<List<MyConversationBean>>>() {
                        }.getType();
                        BaseBean<List<MyConversationBean>> bean1 = new Gson().fromJson(response.body(), type1);
                        // A non-empty list replaces the adapter's items; an empty one sets the
                        // empty-message layout.
                        if (bean1.getData().size() != 0) {
                            myConversationAdapter.setNewInstance(bean1.getData());
                        } else {
                            myConversationAdapter.setEmptyView(R.layout.layout_message_empty);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Also reached from onMySuccess for a Boolean payload. Either way, the
                        // error layer is shown and the refresh indicator is stopped.
                        super.onError(response);
                        llMyConversation.showError(null);
                        slMyConversation.refreshComplete();
                    }
                });
    }

    /**
     * Reloads the list on each ConversationBean event, but only after initData has created the
     * adapter.
     */
    private Consumer action = new Consumer<ConversationBean>() {
        @Override
        public void accept(ConversationBean bean) {
            if (myConversationAdapter != null) {
                getData();
            }
        }
    };

    /**
     * Removes the subscriptions added under this fragment, matching addSubscription in initData.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rxBus.unSubscribe(this);
    }

}
