/*
 * Keeps one app-wide OkHttp WebSocket for private chat, connected with the logged-in user's id in
 * the query string. Incoming text frames with code 1 are stored as ConversationBean rows through
 * the DAO and then broadcast on RxBus. Code 100 posts a review-flag refresh event. A shared isOpen
 * flag, set only by listener callbacks, gates sendMsg and drives the reconnect after a failure.
 * connectsocket must run and onOpen must fire before sendMsg delivers anything. finish cancels the
 * socket.
 */
package com.selvinix.witowitproject.socket;

import com.google.gson.Gson;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.dao.CommonDaoUtils;
import com.selvinix.witowitproject.dao.DaoUtilsStore;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.util.LogUtil;
import com.selvinix.witowitproject.util.RxBus;
import com.selvinix.witowitproject.util.SPUtils;
import com.selvinix.witowitproject.util.ToastHelper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.json.JSONObject;

/**
 * 私信websocket
 */
public class ChatSocketClient {

    /**
     * Eager singleton; the constructor is private, so getInstance is the only way in.
     */
    private static ChatSocketClient chatClient = new ChatSocketClient();
    private WebSocket chatSocket = null;
    /**
     * True after onOpen or any received frame, false after closing, closed or failure.
     * connectsocket does not set it, so it stays false until the server accepts.
     */
    private boolean isOpen = false;

    private ChatSocketClient() {
    }

    public static ChatSocketClient getInstance() {
        return chatClient;
    }

    public void connectsocket() {
        OkHttpClient client = SocketClient.getClient();
        // Each call builds a new socket with a new listener and stores it in chatSocket.
        Request request = new Request.Builder()
                .url("wss://chat-server.example/hrjy-im/websocket?userId=" + SPUtils.getUserInfo().getId()).build();
        EchoWebSocketListener listener = new EchoWebSocketListener();
        chatSocket = client.newWebSocket(request, listener);
    }

    private final class EchoWebSocketListener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            isOpen = true;
            LogUtil.e("zp", "socket 连接开启");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            isOpen = true;
            LogUtil.e("zp", text);
            try {
                JSONObject object = new JSONObject(text);
                int code = object.getInt("code");
                // Code 1 carries a conversation message, parsed from the whole frame.
                if (code == 1) {
                    ConversationBean conversationBean = new Gson().fromJson(text, ConversationBean.class);
                    CommonDaoUtils<ConversationBean> converSationDaoUtils = DaoUtilsStore.getInstance().getConverSationDaoUtils();
                    ConversationBean queryData = converSationDaoUtils.queryById(conversationBean.getId());
                    boolean insertORupDate = false;
                    // A new id is stored as unread with status 1.
                    if (queryData == null) {
                        conversationBean.setIsRead(false);
                        conversationBean.setStatus(1);
                        insertORupDate = converSationDaoUtils.insert(conversationBean);
                    } else {
                        // A known id is marked read with status 1. If the incoming type is "3",
                        // the stored row becomes type "3" and its text is replaced with the recall
                        // notice.
                        queryData.setStatus(1);
                        queryData.setIsRead(true);
                        if ("3".equals(conversationBean.getType())) {
                            queryData.setType("3");
                            queryData.setMsg("撤回了一条消息");
                        }
                        insertORupDate = converSationDaoUtils.update(queryData);
                    }
                    // The incoming bean, not the stored row, is posted, and only when insert or
                    // update reports success.
                    if (insertORupDate) {
                        RxBus.getIntanceBus().post(conversationBean);
                    }
                } else if (code == 100) {
                    //是否是审核状态
                    RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.REFRESH_SHENHE_FLAG).setData(0));
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            isOpen = true;
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            isOpen = false;
            LogUtil.e("zp", "socket 连接关闭2");
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            isOpen = false;
            LogUtil.e("zp", "socket 连接关闭");
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            isOpen = false;
            LogUtil.e("zp", "socket 连接失败" + t.getMessage());
            // Reconnects right away, with no delay between attempts.
            closeAndReConnect();
        }
    }

    public void sendMsg(String text) {
        // While closed, the text is dropped: a reconnect starts and a toast asks the user to
        // retry, so callers must resend.
        if (!isOpen) {
            connectsocket();
            ToastHelper.getInstance().displayToastShort("网络连接失败，请稍后重试");
            return;
        }
        LogUtil.e("zp", "发送" + text);
        chatSocket.send(text);
    }

    private void closeAndReConnect() {
        try {
            if (!isOpen) {
                // The old socket is cancelled and cleared before connectsocket makes a
                // replacement.
                chatSocket.cancel();
                chatSocket = null;
                connectsocket();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean socketIsOpen() {
        // Needs both a socket reference and a confirmed open state.
        if (chatSocket != null && isOpen) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Cancels without reconnecting. isOpen changes only when the listener later reports the
     * closure.
     */
    public void finish() {
        try {
            if (chatSocket != null) {
                chatSocket.cancel();
                chatSocket = null;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }
}
