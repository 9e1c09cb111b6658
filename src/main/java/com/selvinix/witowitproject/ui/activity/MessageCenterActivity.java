/*
 * Shows the user's system notifications in a list. initViews sets up the title bar and
 * RecyclerView. initDatas fetches the message list over HTTP and fills the adapter, while a
 * LoadingLayout switches between loading, content, empty and error states. initListeners wires
 * long-press deletion, and taps that open the message's page in WebActivity. The adapter created
 * in initViews is used by both other steps, so initViews must run before them.
 */
package com.selvinix.witowitproject.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.MessageCenterBean;
import com.selvinix.witowitproject.ui.adapter.MessageCenterAdapter;
import com.selvinix.witowitproject.ui.dialog.LongClickDeleMsgDialog;
import com.selvinix.witowitproject.ui.view.LoadingLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.TitleBuilder;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.ll_msg_center)
    LoadingLayout llMsgCenter;
    private MessageCenterAdapter messageCenterAdapter;
    @BindView(R.id.rv_msg_center)
    RecyclerView rvMsgCenter;
    /**
     * Read only as the type argument passed to LongClickDeleMsgDialog on long-press.
     */
    private int type;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightText)
    TextView titleRightText;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.top_bar)
    LinearLayout topBar;

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparentForImageView(this, null);
        StatusBarUtil.setViewTopPadding(this, R.id.top_bar);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        new TitleBuilder(this).setTitleText("系统通知").setLeftIco(R.mipmap.ic_back).setBack(1).setLeftIcoListening(view -> MessageCenterActivity.this.finish());
        this.rvMsgCenter.setLayoutManager(new LinearLayoutManager(this.mContext));
        this.messageCenterAdapter = new MessageCenterAdapter();
        this.rvMsgCenter.setAdapter(this.messageCenterAdapter);
        // Every item gets the same decoration whatever its position n: a 20dp top gap drawn in a
        // fixed opaque colour. The two 10dp values go to UniversalItemDecoration's constructor.
        this.rvMsgCenter.addItemDecoration(new UniversalItemDecoration(DisplayUtils.dp2px(this.mContext, 10.0f), DisplayUtils.dp2px(this.mContext, 10.0f)) {
            @Override
            public Decoration getItemOffsets(final int n) {
                final ColorDecoration colorDecoration = new ColorDecoration();
                colorDecoration.top = DisplayUtils.dp2px(MessageCenterActivity.this.mContext, 20.0f);
                colorDecoration.decorationColor = Color.parseColor("#FFF8F8F8");
                return colorDecoration;
            }
        });
    }

    @Override
    protected void initDatas() {
        // Loading stays visible until the request returns; each callback branch replaces it with
        // the content, the empty view or the error view.
        this.llMsgCenter.showLoading();
        OkGo.get("https://api.example/message/messageList/").execute(new MyCallBack() {
            @Override
            public void onMySuccess(final Response<String> response) {
                // The body is parsed as a generic BaseBean wrapping MessageCenterBean; the
                // TypeToken keeps the generic argument that a plain class literal would lose.
                final BaseBean<MessageCenterBean> baseBean = new Gson().fromJson(response.body(), new TypeToken<BaseBean<MessageCenterBean>>() {}.getType());
                // The code is compared as a string, so any value other than "200" counts as no
                // data and shows the empty view, not the error view.
                if (baseBean.getCode().equals("200")) {
                    MessageCenterActivity.this.llMsgCenter.hide();
                    // hide() runs first so the list becomes visible, and an empty list is then
                    // covered again by the empty view.
                    if (baseBean.getData().getUserMessageList().size() != 0) {
                        MessageCenterActivity.this.messageCenterAdapter.setNewInstance(baseBean.getData().getUserMessageList());
                    } else {
                        MessageCenterActivity.this.llMsgCenter.showEmpty(null);
                    }
                } else {
                    MessageCenterActivity.this.llMsgCenter.showEmpty(null);
                }
            }

            @Override
            public void onError(final Response<String> response) {
                // Lets MyCallBack handle the failure first, then replaces the loading indicator
                // with the error view.
                super.onError(response);
                MessageCenterActivity.this.llMsgCenter.showError(null);
            }
        });
    }

    @Override
    protected void initListeners() {
        // Long-press opens a delete dialog for the message at position n, passing its id.
        this.messageCenterAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int n) {
                new LongClickDeleMsgDialog(MessageCenterActivity.this.mContext, MessageCenterActivity.this.messageCenterAdapter.getData().get(n).getId(), MessageCenterActivity.this.type) {
                    @Override
                    public void onClickDele() {
                        MessageCenterActivity.this.messageCenterAdapter.removeAt(n);
                        if (MessageCenterActivity.this.messageCenterAdapter.getData().size() == 0) {
                            MessageCenterActivity.this.llMsgCenter.showEmpty(null);
                        }
                    }
                }.show();
                return false;
            }
        });
        // Only taps on cl_to_detail inside a row reach the child-click listener below.
        this.messageCenterAdapter.addChildClickViewIds(R.id.cl_to_detail);
        this.messageCenterAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            MessageCenterBean.UserMessageListBean userMessageListBean = messageCenterAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // The token is put into the query before any '#', so it stays in the query and not in
            // the fragment. '&' is used when the URL already contains '?'. For example,
            // page?id=3#top becomes page?id=3&token=T#top, and page becomes page?token=T.
            int indexOf = userMessageListBean.getUrl().indexOf("#");
            String url = userMessageListBean.getUrl();
            String s = "?";
            if (url.contains("?")) {
                s = "&";
            }
            if (indexOf != -1){
                bundle.putString("url", userMessageListBean.getUrl().substring(0, indexOf) + s + "token=" + SPUtils.getUserInfo().getToken() + userMessageListBean.getUrl().substring(indexOf));
            }else{
                bundle.putString("url", userMessageListBean.getUrl() + s + "token=" + SPUtils.getUserInfo().getToken());
            }
            bundle.putInt("type", 1);
            toActivity(WebActivity.class, bundle);
        });
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Fills the @BindView fields through MessageCenterActivity_ViewBinding, using the window's
        // decor view as root.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_center;
    }
}
