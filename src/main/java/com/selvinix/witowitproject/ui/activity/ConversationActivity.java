/*
 * Shows a one-to-one chat with the user whose id arrives in the launching intent, using a local
 * database as the message store and a socket plus HTTP endpoints to keep it in sync. Messages are
 * read from the database a page at a time with floatData, and getNetData fills the database from
 * the server before the list is re-read. Bus events from the socket trigger a reload of the newest
 * page. Sending, image upload, read receipts and recall all write the local record and push its
 * JSON through the socket, and the shared paging fields indexPage, indexLimit and isHasNext decide
 * which page loads next.
 */
package com.selvinix.witowitproject.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.transformerstip.TransformersTip;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.api.MyCallBack;
import com.selvinix.witowitproject.api.PageBean;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.StoreDetailBean;
import com.selvinix.witowitproject.bean.UploadExt;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.dao.CommonDaoUtils;
import com.selvinix.witowitproject.dao.DaoUtilsStore;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.socket.ChatSocketClient;
import com.selvinix.witowitproject.ui.adapter.ConversationAdapter;
import com.selvinix.witowitproject.ui.imgpreview.ImagePreviewBuilder;
import com.selvinix.witowitproject.ui.view.ActionSheetDialog;
import com.selvinix.witowitproject.ui.view.refresh.CanRefreshLayout;
import com.selvinix.witowitproject.util.DisplayUtils;
import com.selvinix.witowitproject.util.GlideEngine;
import com.selvinix.witowitproject.util.ImageFileCropEngine;
import com.selvinix.witowitproject.util.LogUtil;
import com.selvinix.witowitproject.util.OssUtils;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.StatusBarUtil;
import com.selvinix.witowitproject.util.ToastHelper;
import com.selvinix.witowitproject.util.UniversalItemDecoration;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import android.content.ClipData;
import android.content.ClipboardManager;
import com.selvinix.witowitproject.ui.dialog.DynamicMoreDialog;

public class ConversationActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.title_leftIco)
    ImageView titleLeftIco;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.can_content_view)
    RecyclerView rvConversation;
    @BindView(R.id.title_rightIco)
    ImageView titleRightIco;
    @BindView(R.id.title_rightIco_1)
    ImageView titleRightIco1;
    @BindView(R.id.sub_title)
    TextView subTitle;
    @BindView(R.id.sl_conversation)
    CanRefreshLayout slConversation;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.iv_img_upload)
    ImageView ivImgUpload;

    /**
     * Created on the first floatData call and reused after that; sendConversation and the recall
     * callback use it without a null check, so they rely on initDatas having run first.
     */
    ConversationAdapter conversationAdapter;
    /**
     * 1-based page number of the oldest page shown; pull-to-refresh increments it and any reload
     * of the newest page resets it to 1.
     */
    private int indexPage = 1;
    /**
     * Page size for the on-screen list; getNetData compares its pageSize argument with this value
     * to tell a paging request from the larger first sync.
     */
    private int indexLimit = 20;
    /**
     * Cleared once the server reports no further page, after which pull-to-refresh only shows a
     * toast.
     */
    private boolean isHasNext = true;
    private RxBus rxBus;


    /**
     * Store details from getInfoFromUser; stays null until that request succeeds, and the
     * head-image click does nothing until then.
     */
    private StoreDetailBean storedata;
    //发送对象id
    private String userId;

    /**
     * Bus handler for every ConversationBean event, not only those of this chat, so it first
     * checks that the message passes between the current user and userId in either direction
     * before touching the list.
     */
    private Consumer action=new Consumer<ConversationBean>() {
        @Override
        public void accept(ConversationBean conversationBean) {
            LogUtil.e("zp","接收到了"+conversationBean.getReceiverUserId());
            //当前界面发送的消息
            boolean sentHere=conversationBean.getReceiverUserId().equals(userId)&&conversationBean.getSendUserId().equals(SPUtils.getUserInfo().getId()+"");
            //当前界面收到的消息
            boolean receivedHere=conversationBean.getReceiverUserId().equals(SPUtils.getUserInfo().getId()+"")&&conversationBean.getSendUserId().equals(userId);
           // Any message that belongs to this chat counts as read because it is on screen, so the
           // stored copy is updated before the list reloads.
           if(sentHere||receivedHere){
               LogUtil.e("zp","去填充了tt");
               conversationBean.setIsRead(true);
               DaoUtilsStore.getInstance().getConverSationDaoUtils().update(conversationBean);
               //通知发送端已读(如果是自己发送的消息就不发了)
               sendIsRead(conversationBean);
               if(conversationAdapter!=null){
                   LogUtil.e("zp","去填充了");
                   // Reloads from page 1, which replaces the adapter data with the newest page and
                   // scrolls to the bottom, dropping any older pages loaded by pull-to-refresh.
                   indexPage = 1;
                   isHasNext = true;
                   floatData(indexPage, indexLimit);
               }
           }
        }
    };

    //是否展开状态
    private boolean isKeyboardShowing=false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
        // The intent must carry extras holding userId; name may be empty, in which case
        // getInfoFromUser can fill the title with the teacher name.
        userId = getIntent().getExtras().getString("userId");
        String name = getIntent().getExtras().getString("name");
        titleText.setText(name);
        rxBus=RxBus.getIntanceBus();
        // Subscription keyed by this activity so onDestroy can drop it with unSubscribe(this);
        // errors are only logged.
        Disposable disposable =rxBus.doSubscribe(ConversationBean.class, action, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                LogUtil.e("conversation", throwable.toString());
            }
        });
        rxBus.addSubscription(this,disposable);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        rvConversation.setLayoutManager(mLayoutManager);
        // Adds 15dp of transparent space above and below every row, so neighbouring messages are
        // 30dp apart.
        rvConversation.addItemDecoration(new UniversalItemDecoration(0, 0) {
            @Override
            public Decoration getItemOffsets(int position) {
                ColorDecoration decoration = new ColorDecoration();
                decoration.top = DisplayUtils.dp2px(mContext, 15);
                decoration.bottom = DisplayUtils.dp2px(mContext, 15);
                decoration.decorationColor = Color.TRANSPARENT;
                return decoration;
            }
        });
        // Pull-to-refresh loads older history: the page number goes up before the query, so page 2
        // reads offset 20 with the default size.
        slConversation.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (isHasNext) {
                    floatData(++indexPage, indexLimit);
                } else {
                    ToastHelper.getInstance().displayToastShort("没有更多消息了");
                    slConversation.refreshComplete();
                }
            }
        });


    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, and the event is always passed on to super, so the touch
        // still reaches its target after the keyboard is hidden.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyBord(v, event)) {
                hintKeyBoards(v);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Hides the soft keyboard for the window that owns the given view; nothing happens if the
     * input service is unavailable.
     */
    public static void hintKeyBoards(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns true only when an EditText has focus and the touch falls outside its rectangle in
     * window coordinates; any other focused view, or none, keeps the keyboard as it is.
     */
    public boolean isShouldHideKeyBord(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Bounds are exclusive, so a touch exactly on the edge counts as outside: with left 0
            // and width 300, x values 0 and 300 both hide the keyboard.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Reuses this activity for a new partner: the old list is cleared and paging is reset before
     * the full load runs again for the new userId.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        userId = intent.getExtras().getString("userId");
        String name = intent.getExtras().getString("name");
        titleText.setText(name);

        conversationAdapter.getData().clear();

        conversationAdapter.notifyDataSetChanged();

        indexPage = 1;
        isHasNext = true;
        initDatas();
    }

    /**
     * Shows the local page at once, then syncs the server history, which re-queries page 1 when it
     * finishes, and loads the partner's store details in parallel.
     */
    @Override
    protected void initDatas() {
        floatData(indexPage, indexLimit);
        // The size of 2000 differs from indexLimit, so getNetData treats this as a full sync,
        // never marks the end of history, and reloads page 1 afterwards.
        getNetData(indexPage, 2000);
        getInfoFromUser();

    }

    /**
     * Fetches the store linked to userId to fill the subtitle, the title fallback and the phone
     * action; with no store data the title is centred instead.
     */
    private void getInfoFromUser() {
        GetRequest<String> request = OkGo.get("https://api.example/hrjy-api/skillsNew/selectTeacherStoreByUserId");
        request.params("userId", userId);
        request.execute(new MyCallBack() {

            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<StoreDetailBean>>() {
                }.getType();
                BaseBean<StoreDetailBean> baseBean = new Gson().fromJson(response.body(), type);
                if (baseBean.getData() != null) {
                    storedata = baseBean.getData();
                    //如果联系方式是空的不显示
                    //判断有没有商户名字，如果有显示商户名字

                    if(!TextUtils.isEmpty(storedata.getName())){
                        subTitle.setText(storedata.getName());
                        //如果和老师聊天，没有这个值，显示老师名字
                        if(TextUtils.isEmpty( titleText.getText().toString())){
                            titleText.setText(storedata.getTeacherName());
                        }
                    }else{
                        //如果没有商户名字，把老师名字放到中间
                        RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) titleText.getLayoutParams();
                        // Centres the title in the bar when there is no store name to show as
                        // subtitle.
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                        titleText.setLayoutParams(lp);
                    }


                    // The phone icon appears only when the store has a number; tapping it opens a
                    // sheet whose single item starts the dialer with that number filled in, via
                    // ACTION_DIAL, which does not place the call.
                    if(!TextUtils.isEmpty(storedata.getStoreMobile())){
                        titleRightIco.setVisibility(View.VISIBLE);//显示商户联系方式
                        titleRightIco.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActionSheetDialog dialog = new ActionSheetDialog(mContext).builder()
                                        .setCancelable(true)
                                        .setCanceledOnTouchOutside(true);

                                dialog.addSheetItem(storedata.getStoreMobile(), ActionSheetDialog.SheetItemColor.Blue
                                        , new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                                Uri data = Uri.parse("tel:" + storedata.getStoreMobile());
                                                intent.setData(data);
                                                startActivity(intent);
                                            }
                                        }).setCancelText("取消").show();
                            }
                        });

                    }else{
                        titleRightIco.setVisibility(View.GONE);

                    }
                } else {
                    //没有商户信息，把老师名字放到中间
                    RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams) titleText.getLayoutParams();
                    // Same centring as above when the response carries no store data at all.
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    titleText.setLayoutParams(lp);
                }
            }
        });
    }


    /**
     * Reads one page of this chat from the database and puts it in the list: it creates the
     * adapter, replaces the data for page 1, or prepends older pages. If an older page is missing
     * locally, it asks the server for it.
     */
    private void floatData(int pageNum, int pageSize) {
        UserBean user = SPUtils.getUserInfo();
        CommonDaoUtils<ConversationBean> converSationDaoUtils = DaoUtilsStore.getInstance().getConverSationDaoUtils();

        // Matches both directions of the chat, newest first; the offset is (pageNum - 1) *
        // pageSize, so page 3 of 20 becomes LIMIT 40,20, rows 41 to 60 counted from the newest.
        List<ConversationBean> queryByNativeSql = converSationDaoUtils.queryByNativeSql(" where (T." +
                        " \"sendUserId\" = ? AND T.\"receiverUserId\" = ?) OR ( T.\"sendUserId\" = ? AND T.\"receiverUserId\" = ?) " +
                        "ORDER BY T.\"sendTime\" DESC LIMIT ?,?",
                user.getId() + "", userId, userId, user.getId() + "", String.valueOf((pageNum - 1) * pageSize), String.valueOf(pageSize));
        LogUtil.e("zp", "查询长度" + queryByNativeSql.size());
        // Reversed so the oldest message of the page comes first and the newest sits at the bottom
        // of the list.
        Collections.reverse(queryByNativeSql);


        if (conversationAdapter == null) {
            conversationAdapter = new ConversationAdapter(queryByNativeSql);
            rvConversation.setAdapter(conversationAdapter);

            //到底部
            rvConversation.scrollToPosition(conversationAdapter.getItemCount() - 1);


        } else if (pageNum == 1) {
            // Page 1 replaces everything shown, which is how new or synced messages appear after a
            // reload.
            conversationAdapter.setNewInstance(queryByNativeSql);

            rvConversation.scrollToPosition(conversationAdapter.getItemCount() - 1);
        } else {
            // An older page found locally is put above the current rows, keeping the visual order
            // oldest to newest.
            if (queryByNativeSql.size() != 0) {
                conversationAdapter.addData(0, queryByNativeSql);
                slConversation.refreshComplete();
            } else {
                // Nothing local for this page, so the server page with the same number and size is
                // fetched; getNetData stores it and calls back here, or ends the refresh when the
                // server has none.
                getNetData(pageNum, pageSize);
            }
        }
        //聊天图片
        conversationAdapter.addChildClickViewIds(R.id.iv_conversation_msg, R.id.iv_conversation_head);
        // The image viewer gets every type "2" message in the list, in order, and opens at the
        // first URL equal to the tapped one.
        conversationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_conversation_msg) {
                ConversationBean bean = conversationAdapter.getItem(position);
                List<String> imageList = new ArrayList<>();
                for (ConversationBean e : conversationAdapter.getData()) {
                    //2为图片
                    if (e.getType().equals("2")) {
                        imageList.add(e.getMsg());
                    }
                }
                if (imageList.size() != 0) {
                    ImagePreviewBuilder.from(this)
                            .setInitPosition(imageList.indexOf(bean.getMsg()))
                            .setImageUrlArray(imageList)
                            .setImagePreviewExitListener(customerPosition -> null)
                            .startActivity();
                }
            } else if (view.getId() == R.id.iv_conversation_head) {
                // Tapping a head image opens the partner's store page, and does so only once store
                // details have loaded.
                if (storedata != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", storedata.getStoreId());
                    toActivity(StoreDetailActivityNew.class, bundle);
                }

            }
        });





        ///长按消息列表
        conversationAdapter.addChildLongClickViewIds(R.id.tv_conversation_msg);
        // Returns true for every long press so it is consumed, but the menu opens only for
        // messages with status 1.
        conversationAdapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            ConversationBean item = conversationAdapter.getItem(position);
            //如果状态是发送失败的状态不显示弹框
            if (item.getStatus() == 1) {
                showTips(position,item,view);
            }
            return true;
        });
    }

    /**
     * 快速复制消息/撤回
     *
     * @param position
     * @param item
     * @param view
     */
    private void showTips(int position,ConversationBean item, View view) {

        // Recall window of 5 minutes, 300000 ms, also passed to MessageTip so the check can run
        // again at click time.
        Long time=5*60*1000l;
        // Recall is offered only for the current user's own messages sent less than 5 minutes ago;
        // for example, a message sent 6 minutes ago gives a difference of 360000 ms, above the
        // limit, so isSend becomes false.
        boolean isSend=item.getSendUserId().equals(String
                .valueOf(SPUtils.getUserInfo().getId()));

        //如果超过5分钟
        if(System.currentTimeMillis()-Long.parseLong(item.getSendTime())>time){
            isSend=false;
        }

        //2为图片，其余为文字
        boolean isText=!item.getType().equals("2");

        // An image that cannot be recalled has no action to offer, so no popup is shown.
        if(!isText&&!isSend){
            return;
        }

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.conversation_tips, null);
        LinearLayout copyText=inflate.findViewById(R.id.ll_copy);
        LinearLayout rebackText=inflate.findViewById(R.id.ll_reback);


        // Copy is offered for text only, recall for recallable messages only; an own image within
        // the window therefore shows only recall.
        copyText.setVisibility(isText?View.VISIBLE:View.GONE);
        rebackText.setVisibility(isSend?View.VISIBLE:View.GONE);

        // Because of the early return, !isSend here always comes with isText, so the divider is
        // shown exactly when the message is text.
        if(isText||!isSend){
            inflate.findViewById(R.id.view).setVisibility(View.VISIBLE);
        }else{
            inflate.findViewById(R.id.view).setVisibility(View.GONE);
        }

        // The tip keeps the message, its adapter position and the recall window so its click
        // handlers can act without reaching back into this method.
        TransformersTip transformersTip=new MessageTip(this, view, inflate, copyText, item, rebackText, time, position)
                .setTipGravity(129)
                .setTipOffsetXDp(4)
                .setTipOffsetYDp(-5)
                .setBackgroundDimEnabled(false)
                .setDismissOnTouchOutside(true);

                // Keeps the popup from interacting with the soft keyboard while it is shown.
                transformersTip.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);

        transformersTip.show();

    }

    /**
     * Downloads one page of server history for this chat, merges each message into the database,
     * and then re-reads the list through floatData.
     */
    private void getNetData(int pageNum, int pageSize) {
        GetRequest<String> request = OkGo.get("https://api.example/hrjy-api/conversation/getConversation");
        request.params("pageNum", pageNum);
        request.params("pageSize", pageSize);
        request.params("toId", userId);
        request.execute(new MyCallBack() {

            @Override
            public void onMySuccess(Response<String> response) {
                Type type = new TypeToken<BaseBean<PageBean<ConversationBean>>>() {
                }.getType();
                BaseBean<PageBean<ConversationBean>> publicBean = new Gson().fromJson(response.body(), type);
                // End of history counts only for paging requests made with indexLimit; the
                // 2000-row first sync never sets it, so later pull-to-refresh can still reach the
                // server.
                boolean isLastPage = !publicBean.getData().isHasNextPage() && pageSize == indexLimit;
                // Messages are stored if there are more pages or this page is not empty; only an
                // empty last page ends paging and stops the refresh spinner.
                if (!isLastPage || (publicBean.getData().getList() != null && !publicBean.getData().getList().isEmpty())) {
                    if (isLastPage) {
                        isHasNext = false;
                    }
                    List<ConversationBean> list = publicBean.getData().getList();
                    for (ConversationBean bean : list) {
                        //代表已经发送成功
                        bean.setStatus(1);
                        CommonDaoUtils<ConversationBean> converSationDaoUtils = DaoUtilsStore.getInstance().getConverSationDaoUtils();
                        // Looked up by the message id, which is also the id that sendConversation
                        // generates for messages sent from this device.
                        ConversationBean conversationBean = converSationDaoUtils.queryById(bean.getId());
                        //如果为空插入数据库
                        if (conversationBean == null) {
                            //如果本地没存在，从服务器过来的默认已读
                            bean.setIsRead(true);
                            boolean inserted = converSationDaoUtils.insert(bean);
                            LogUtil.e("zp", "添加成功" + inserted);
                        } else {
                            //如果服务端和本地都为未读，设置为已读
                            boolean markedRead = false;
                            // If either copy is already read, the server copy is stored as it is;
                            // if both are unread, it is stored as read.
                            if (conversationBean.getIsRead() || bean.getIsRead()) {

                            } else {
                                bean.setIsRead(true);
                                markedRead = true;
                            }
                            boolean update = converSationDaoUtils.update(bean);
                            // A receipt goes out whenever the server copy was unread: it is still
                            // unread when only the local copy was read, or it was just marked read
                            // here; sendIsRead then emits only if this user is the receiver.
                            if ((!bean.getIsRead() || markedRead) && update) {
                                //发送已读回执
                                bean.setCode(9);
                                sendIsRead(bean);
                            }
                            LogUtil.e("zp", "修改成功" + update);
                        }

                    }
                    // A paging request re-reads the same page, now filled locally; the full sync
                    // instead shows page 1 from a reset counter.
                    if (pageSize == indexLimit) {
                        floatData(pageNum, pageSize);
                    } else {
                        indexPage = 1;
                        floatData(indexPage, indexLimit);
                    }
                } else {
                    isHasNext = false;
                    slConversation.refreshComplete();
                }

            }
        });
    }

    @Override
    protected void initListeners() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is shown only while the input holds text; trimmed input, which
                // may be empty, is sent as a type 1 message.
                if (s.length() > 0) {
                    tvSend.setVisibility(View.VISIBLE);
                } else {
                    tvSend.setVisibility(View.GONE);
                }
            }
        });

        tvSend.setOnClickListener(view -> {
            sendConversation(1, etContent.getText().toString().trim());
            etContent.setText("");
        });
        ivImgUpload.setOnClickListener(this);
        titleLeftIco.setOnClickListener(v -> {
            ConversationActivity.this.finish();
        });
        titleRightIco1.setOnClickListener(v->{
            ReportDialog conversationTipsWindow = new ReportDialog(this,mContext,5);
            conversationTipsWindow.show();
        });


        // Detects the soft keyboard from the visible window height and scrolls to the newest
        // message when it opens, so the last rows are not hidden behind the keyboard.
        mLayoutChangeListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener detaches itself while it runs and attaches again before returning,
                // so it stays registered for later layout passes.
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
                Log.e("zp", "test");
                //获取当前页面窗口的显示范围
                Rect r = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = DisplayUtils.getScreenHeight(ConversationActivity.this);
                int heightDifference = screenHeight - (r.bottom - r.top);

                // The keyboard counts as open when more than a quarter of the screen is covered:
                // with a height of 2000 and a visible frame of 1200, the difference of 800 exceeds
                // 500.
                boolean isKeyboardShowing = heightDifference > screenHeight / 4;
                if (isKeyboardShowing) {
                    // The field remembers the last state, so the scroll happens once, when the
                    // keyboard goes from hidden to shown, and not on every layout pass.
                    if (!ConversationActivity.this.isKeyboardShowing) {
                        ConversationActivity.this.isKeyboardShowing = true;
                        if (conversationAdapter != null) {
                            rvConversation.scrollToPosition(conversationAdapter.getItemCount() - 1);
                        }
                    }
                } else {
                    ConversationActivity.this.isKeyboardShowing = false;
                }
                getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
            }
        };
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mLayoutChangeListener);
    }

    /**
     * Uses code 1, the code for ordinary outgoing messages, as opposed to 9, which sendIsRead
     * sets.
     */
    private void sendConversation(int type, String msg) {
        sendConversation(type, 1, msg);
    }

    /**
     * Builds the outgoing message, stores it, appends it to the list and then pushes its JSON
     * through the socket; the message is marked status 1 right away, before the send result is
     * known.
     */
    private void sendConversation(int type, int code, String msg) {
        UserBean user = SPUtils.getUserInfo();
        ConversationBean conversationBean = new ConversationBean();
        // A random UUID becomes the message id, used for database updates and as codeId when the
        // message is recalled.
        conversationBean.setId(UUID.randomUUID().toString());
        conversationBean.setCode(code);
        conversationBean.setSendUserId(String.valueOf(user.getId()));
        conversationBean.setUsername(TextUtils.isEmpty(user.getNickName()) ? "" : user.getNickName());
        conversationBean.setHeadImg(user.getImageUrl());
        conversationBean.setMsg(msg);
        conversationBean.setReceiverUserId(userId);
        conversationBean.setSendTime(String.valueOf(System.currentTimeMillis()));
        conversationBean.setType(String.valueOf(type));
        conversationBean.setStatus(1);
        DaoUtilsStore.getInstance().getConverSationDaoUtils().insert(conversationBean);
        // Appended at the end, below the newest row; the bus event for this message later reloads
        // page 1 if it comes back through the socket.
        conversationAdapter.addData(conversationBean);

        //把发送内容转为json发送出去
        ChatSocketClient.getInstance().sendMsg(new Gson().toJson(conversationBean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reconnects the shared chat socket each time the screen comes to the front, if it was
        // closed in the meantime.
        if(!ChatSocketClient.getInstance().socketIsOpen()){
            ChatSocketClient.getInstance().connectsocket();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the bus subscription keyed by this activity, so bus events no longer reach the
        // handler after this screen is destroyed.
        rxBus.unSubscribe(this);
        if (mLayoutChangeListener != null) {
            getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutChangeListener);
        }
    }


    /**
     * Assigned in initListeners and also used in onDestroy, hence the null check there.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutChangeListener;

    @Override
    public void onClick(View v) {
        if (v == ivImgUpload) {

            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .setSelectorUIStyle(GlideEngine.getUIStyle())
                    .isDisplayTimeAxis(false)
                    .setEditMediaInterceptListener(new ImageFileCropEngine.MyOnMediaEditInterceptListener())
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Single selection mode means the result holds one item, which is
                            // uploaded at once.
                            postFile(result.get(0));
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

        }
    }

    /**
     * Uploads one picked image and, on success, sends the resulting URL as a type 2 image message;
     * a failure only shows a toast and sends nothing.
     */
    private void postFile(LocalMedia media) {
        ArrayList<LocalMedia> medias = new ArrayList<>();
        medias.add(media);
        Observer<UploadExt> observer = new Observer<UploadExt>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(UploadExt ext) {
                dismissWaitProgressDialog();
                // The uploaded object's name is joined to the media base URL to form the message
                // body.
                String info = "https://media.example/" + ext.getUploadName();
                sendConversation(2, info);
            }

            @Override
            public void onError(Throwable e) {
                dismissWaitProgressDialog();
                ToastHelper.getInstance().displayToastLong("上传失败，请稍后重试");
            }

            @Override
            public void onComplete() {
            }
        };
        OssUtils.upImages(medias).subscribe(observer);
    }

    /**
     * Turns the message into a read receipt with code 9 and pushes it through the socket, but only
     * when the current user is its receiver; the caller's object is changed in place either way.
     */
    private void sendIsRead(ConversationBean conversationBean) {
        if (conversationBean.getReceiverUserId().equals(String.valueOf(SPUtils.getUserInfo().getId()))) {
            conversationBean.setCode(9);
            ChatSocketClient.getInstance().sendMsg(new Gson().toJson(conversationBean));
        }

    }

    /**
     * Exposes the current chat partner's id to code outside this activity.
     */
    public String getToUserId() {
        return userId;
    }

    /**
     * Long-press popup for one message that wires the copy and recall actions to the item captured
     * when it opened.
     */
    static class MessageTip extends TransformersTip {
        final ConversationActivity activity;
        final LinearLayout llcopy;
        final ConversationBean item;
        final LinearLayout llreback;
        final Long diff;
        final int position;

        MessageTip(ConversationActivity conversationActivity, View anchorView, View tipView, LinearLayout layout, ConversationBean bean, LinearLayout layout1, Long l, int i) {
            super(anchorView, tipView);
            activity = conversationActivity;
            llcopy = layout;
            item = bean;
            llreback = layout1;
            diff = l;
            position = i;
        }

        @Override
        protected void initView(View view) {
            // Copies the message text to the system clipboard as plain text, then closes the
            // popup.
            llcopy.setOnClickListener(view1 -> {
                ClipboardManager cmb = (ClipboardManager) activity.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", item.getMsg());
                cmb.setPrimaryClip(clip);
                dismissTip();
            });
            llreback.setOnClickListener(view12 -> {
                // Checked again on click because the popup can stay open past the window; a recall
                // past 5 minutes only shows a toast.
                if (System.currentTimeMillis() - Long.parseLong(item.getSendTime()) > diff) {
                    ToastHelper.getInstance().displayToastShort("只能撤回五分钟内的消息");
                    return;
                }
                // The server matches the message by receiver, message id and send time; the popup
                // closes at once without waiting for the reply.
                OkGo.<String>get("https://app.example/hrjy-api/account/revocationMessage")
                        .params("receiveUserId", item.getReceiverUserId())
                        .params("codeId", item.getId())
                        .params("sendTime", item.getSendTime())
                        .execute(new RecallCallback(this, item, position));
                dismissTip();
            });
        }
    }

    // Type token for a response whose payload is not read
    static class RecallResultType extends TypeToken<BaseBean<Object>> {

        RecallResultType() {
            super();
        }
    }

    /**
     * Report menu opened from the second title icon; every choice only shows a confirmation toast.
     */
    static class ReportDialog extends DynamicMoreDialog {
        final ConversationActivity activity;

        ReportDialog(ConversationActivity conversationActivity, Context context, int dialogType) {
            super(context, dialogType);
            activity = conversationActivity;
        }

        @Override
        public void onChoose(int which) {
            ToastHelper.getInstance().displayToastShort("举报成功");
        }
    }

    /**
     * Handles the recall reply and, on success, changes the message locally and tells the other
     * side through the socket.
     */
    static class RecallCallback extends MyCallBack {
        final MessageTip tip;
        final ConversationBean item;
        final int position;

        RecallCallback(MessageTip o, ConversationBean bean, int i) {
            super();
            tip = o;
            item = bean;
            position = i;
        }

        @Override
        public void onMySuccess(Response<String> response) {
            // The payload type is Object, so Gson yields a Number for numeric data, which is why
            // the check below tests for Number before reading intValue.
            Type type = new RecallResultType().getType();
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(response.body(), type);
            // Only a numeric payload equal to 1 counts as success; anything else is passed to
            // onError.
            if (!(baseBean.getData() instanceof Number)) {
                onError(response);
            } else if (((Number) baseBean.getData()).intValue() == 1) {
                // The message becomes type 3 with recall text, is saved, redrawn at its stored
                // adapter position and sent over the socket so the other side sees the recall.
                item.setType("3");
                item.setMsg("撤回了一条消息");
                DaoUtilsStore.getInstance().getConverSationDaoUtils().update(item);
                tip.activity.conversationAdapter.notifyItemChanged(position);
                ChatSocketClient.getInstance().
                        sendMsg(new Gson().toJson(item));
            } else {
                onError(response);
            }
        }
    }
}
