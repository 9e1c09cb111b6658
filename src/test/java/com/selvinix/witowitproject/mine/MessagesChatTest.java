/*
 * End-to-end tests of the messages area: the conversation list with its system notices, a chat
 * with text, image, copy and recall, and notifications of new chat messages. Each test signs up a
 * user, has the teacher's Peer send it messages over its own WebSocket to the backend, then drives
 * the app's screens and checks them against the server's own answers and against what the Peer
 * receives back. The app's chat socket client and the notification channel are static state, so
 * they are reset before each test and the sockets are closed after it. Tests wait for the socket
 * to be open before a message must arrive live.
 */
package com.selvinix.witowitproject.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorProviders;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.bean.UserBean;
import com.selvinix.witowitproject.server.Backend;
import com.selvinix.witowitproject.socket.ChatSocketClient;
import com.selvinix.witowitproject.ui.NotificationUtil;
import com.selvinix.witowitproject.ui.activity.ConversationActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;
import com.selvinix.witowitproject.ui.activity.MessageCenterActivity;
import com.selvinix.witowitproject.ui.activity.MyConversationActivity;
import com.selvinix.witowitproject.ui.activity.MyMsgCenterActivityNew;
import com.selvinix.witowitproject.ui.activity.WebActivity;
import com.selvinix.witowitproject.ui.adapter.ConversationAdapter;
import com.selvinix.witowitproject.ui.dialog.AlertMsgDialog;
import com.selvinix.witowitproject.ui.fragment.HomeCircleFragment;
import com.selvinix.witowitproject.ui.fragment.HomeFragment;
import com.selvinix.witowitproject.ui.fragment.MyConversationFragment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Inherits the helpers for opening screens, tapping and querying the server from MineScreens, and
 * the backend and wait helpers behind those.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesChatTest extends MineScreens {

    /**
     * Image bytes used twice: as the content of the picked picture file and as the body of the
     * teacher's avatar upload.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * A new teacher Peer is connected for every test, so no message from an earlier test is in its
     * received list.
     */
    private Peer teacher;

    /** The chat socket and notification channel are process singletons: start from them as a new process has them. */
    @Before
    public void freshProcess() throws Exception {
        // Closes any socket a previous test left open before the channel is reset and the teacher
        // connects.
        closeAppSocket();
        // The channel is a static field, so it survives between tests; setting it to null through
        // reflection gives init the state of a fresh process.
        Field channel = NotificationUtil.class.getDeclaredField("mChannel");
        channel.setAccessible(true);
        channel.set(null, null);
        NotificationUtil.init(RuntimeEnvironment.getApplication());
        // Blocks in the Peer constructor until the teacher's socket is open; the avatar is
        // uploaded again each time.
        teacher = new Peer("201", "王老师", Peer.avatar());
    }

    @After
    public void closeSockets() throws Exception {
        // Code 1000 is a normal close; the teacher goes first, then the app's socket.
        teacher.socket.close(1000, null);
        closeAppSocket();
    }

    /**
     * Closes the app's chat socket and waits until the client knows it. It says goodbye on the socket, as a server going
     * away does: a cancel (ChatSocketClient.finish) fails the socket, and its reconnect can outrun finish's reset and stay open.
     */
    private static void closeAppSocket() throws Exception {
        ChatSocketClient client = ChatSocketClient.getInstance();
        Field socket = ChatSocketClient.class.getDeclaredField("chatSocket");
        Field open = ChatSocketClient.class.getDeclaredField("isOpen");
        socket.setAccessible(true);
        open.setAccessible(true);
        // The field is null when the app never opened a socket, and then there is nothing to
        // close.
        WebSocket current = (WebSocket) socket.get(client);
        if (current != null) {
            current.close(1000, null);
        }
        // Polls the client's private isOpen flag, which the client clears once it learns of the
        // close, so the next test does not start while the old socket is still live.
        waitFor(() -> {
            try {
                return !open.getBoolean(client);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // Clears the reference so a later read finds no leftover socket object.
        socket.set(client, null);
    }

    /** Job 22: Home bell → messages: system notices first, then the chats; notices open their page and can be removed. */
    @Test
    public void listsConversationsAndSystemNotices() {
        UserBean me = signUp();
        // Sent before launch, so the conversation already exists on the server when the list first
        // loads.
        teacher.say(me, "1", "你好，我是王老师");
        MainActivity main = launch();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.iv_home_notice));
        MyMsgCenterActivityNew center = open(main, MyMsgCenterActivityNew.class);
        // The expected rows come straight from the server with the same token, and the list is
        // compared with them.
        JsonArray rows = answer("conversation/getList?type=1", me.getToken()).getAsJsonArray("data");
        RecyclerView list = center.findViewById(R.id.can_content_view);
        waitFor(() -> list.getAdapter().getItemCount() == rows.size());
        // Two rows: the system notice entry, then the one chat with the teacher.
        assertEquals(2, rows.size());
        assertEquals("系统通知", text(row(list, 0), R.id.tv_item_name));
        assertEquals("王老师", text(row(list, 1), R.id.tv_item_name));
        assertEquals("你好，我是王老师", text(row(list, 1), R.id.tv_item_content));

        tap(row(list, 1));
        // Only the intent is checked here; the chat screen itself is exercised in the next test.
        Intent chat = started(center, ConversationActivity.class);
        assertEquals("201", chat.getStringExtra("userId"));
        assertEquals("王老师", chat.getStringExtra("name"));

        tap(row(list, 0));
        MessageCenterActivity notices = open(center, MessageCenterActivity.class);
        // The notice list held before the delete, used both for the expected count and for the row
        // that gets removed.
        JsonArray held = answer("message/messageList", me.getToken()).getAsJsonObject("data").getAsJsonArray("userMessageList");
        RecyclerView noticeList = notices.findViewById(R.id.rv_msg_center);
        waitFor(() -> noticeList.getAdapter() != null && noticeList.getAdapter().getItemCount() == held.size());
        JsonObject first = held.get(0).getAsJsonObject();
        assertEquals(View.VISIBLE, row(noticeList, 0).findViewById(R.id.cl_to_detail).getVisibility());
        tap(row(noticeList, 0).findViewById(R.id.cl_to_detail));
        String url = started(notices, WebActivity.class).getStringExtra("url");
        // Only the part of the stored url before any '#' must prefix the opened url, and the
        // user's token must appear in it.
        assertTrue(url, url.startsWith(first.get("url").getAsString().split("#")[0]) && url.contains("token=" + me.getToken()));

        // A long press shows a dialog; its delete action must remove the notice both in the list
        // and on the server.
        row(noticeList, 0).performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_long_click_delete));
        waitFor(() -> noticeList.getAdapter().getItemCount() == held.size() - 1);
        JsonArray now = answer("message/messageList", me.getToken()).getAsJsonObject("data").getAsJsonArray("userMessageList");
        assertEquals(held.size() - 1, now.size());
        // Checks the server's JSON text for the removed notice's id, so the check holds wherever
        // the entry used to sit.
        assertTrue(!now.toString().contains("\"id\":" + first.get("id")));

        // the Circle tab's entry lists the chats alone and refreshes when a message arrives
        tap(((BottomNavigationView) main.findViewById(R.id.navigation_main)).findViewById(R.id.navigation_shop));
        // The Circle fragment and its view only exist after the tab switch has been processed, so
        // both are waited for.
        waitFor(() -> fragment(main, HomeCircleFragment.class) != null && fragment(main, HomeCircleFragment.class).getView() != null);
        tap(fragment(main, HomeCircleFragment.class).getView().findViewById(R.id.cl_my_conversation));
        MyConversationActivity circleChats = open(main, MyConversationActivity.class);
        RecyclerView chatList = fragment(circleChats, MyConversationFragment.class).getView().findViewById(R.id.can_content_view);
        // One row only: this entry omits the system notices that the bell's list shows first.
        waitFor(() -> chatList.getAdapter().getItemCount() == 1);
        assertEquals("你好，我是王老师", text(row(chatList, 0), R.id.tv_item_content));
        // The new message must come over the socket for the list to refresh, so the socket has to
        // be open before the teacher sends.
        waitFor(() -> ChatSocketClient.getInstance().socketIsOpen());
        teacher.say(me, "1", "明天见");
        waitFor(() -> text(row(chatList, 0), R.id.tv_item_content).equals("明天见"));
    }

    /** Job 23: messages → a chat: its history, the teacher's store in the header, a text and an image sent, a reply read at once. */
    @Test
    public void chatsByTextAndImage() throws Exception {
        UserBean me = signUp();
        teacher.say(me, "1", "课程有问题可以问我");
        MainActivity main = launch();
        tap(fragment(main, HomeFragment.class).getView().findViewById(R.id.iv_home_notice));
        MyMsgCenterActivityNew center = open(main, MyMsgCenterActivityNew.class);
        RecyclerView chats = center.findViewById(R.id.can_content_view);
        // Two rows again: the notice entry at 0 and the teacher's chat at 1.
        waitFor(() -> chats.getAdapter().getItemCount() == 2);
        tap(row(chats, 1));
        ConversationActivity chat = open(center, ConversationActivity.class);
        waitFor(() -> ChatSocketClient.getInstance().socketIsOpen());
        RecyclerView messages = chat.findViewById(R.id.can_content_view);
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        assertEquals("课程有问题可以问我", text(row(messages, 0), R.id.tv_conversation_msg));
        TextView store = chat.findViewById(R.id.sub_title);
        // The header's subtitle is filled in asynchronously with the teacher's store name.
        waitFor(() -> seen(store).getText().toString().equals("悦音钢琴工作室"));

        seen((EditText) chat.findViewById(R.id.et_content)).setText("请问周六有课吗");
        tap(chat.findViewById(R.id.tv_send));
        // The teacher's Peer receives the app's message as the server relays it; it is matched by
        // its text, since the app chooses the id.
        JsonObject sent = teacher.awaitMessage(m -> m.get("msg").getAsString().equals("请问周六有课吗"));
        assertEquals(String.valueOf(me.getId()), sent.get("sendUserId").getAsString());
        assertEquals("1", sent.get("type").getAsString());

        // The file carries PNG bytes but is declared as image/jpeg; the test needs only a readable
        // image file with a known name.
        File picture = new File(Files.createTempDirectory("pick").toFile(), "lesson.jpg");
        Files.write(picture.toPath(), PNG);
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        media.setPath(picture.getPath());
        media.setFileName(picture.getName());
        media.setMimeType("image/jpeg");
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // the selector ignores a tap within 600 ms of the last one
        // The tap opens the picture selector; the next line delivers its result through the
        // selector's static callback, as a finished pick would.
        tap(chat.findViewById(R.id.iv_img_upload));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // Type "2" marks an image message, whose msg field is the uploaded file's url.
        JsonObject image = teacher.awaitMessage(m -> m.get("type").getAsString().equals("2"));
        String url = image.get("msg").getAsString();
        assertTrue(url, url.startsWith("https://media.example/") && url.endsWith("_lesson.jpg"));
        // The last path segment is the name the backend stored, and it must have a stored upload
        // for it.
        assertNotNull(Backend.uploaded(url.substring(url.lastIndexOf('/') + 1)));
        // Three rows: the teacher's first message, the sent text and the sent image.
        waitFor(() -> messages.getAdapter().getItemCount() == 3);

        JsonObject reply = teacher.say(me, "1", "周六上午有");
        waitFor(() -> messages.getAdapter().getItemCount() == 4);
        assertEquals("周六上午有", text(row(messages, 3), R.id.tv_conversation_msg));
        String replyId = reply.get("id").getAsString();
        // The reply read at once shows as the server sending the teacher the same id again with
        // isRead true.
        teacher.awaitMessage(m -> m.get("id").getAsString().equals(replyId) && m.get("isRead").getAsBoolean());
        JsonArray history = answer("conversation/getConversation?pageNum=1&pageSize=20&toId=201", me.getToken())
                .getAsJsonObject("data").getAsJsonArray("list");
        // The server's history holds four messages: the first, the sent text, the sent image and
        // the reply.
        assertEquals(4, history.size());

        // long press: copy the teacher's text; recall my own within five minutes
        seen(row(messages, 0).findViewById(R.id.tv_conversation_msg)).performLongClick();
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(View.GONE, tip.getContentView().findViewById(R.id.ll_reback).getVisibility());
        tap(tip.getContentView().findViewById(R.id.ll_copy));
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("课程有问题可以问我", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Row 1 is the user's own text, sent moments ago, so recall is offered.
        seen(row(messages, 1).findViewById(R.id.tv_conversation_msg)).performLongClick();
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_reback));
        String sentId = sent.get("id").getAsString();
        // A recall reaches the teacher as the original id with type "3".
        teacher.awaitMessage(m -> m.get("id").getAsString().equals(sentId) && m.get("type").getAsString().equals("3"));
        assertEquals(ConversationAdapter.CHAT_REBACK_TEXT, messages.getAdapter().getItemViewType(1));
        // The server's entry at index 2 of the first page is expected to be the recalled text,
        // with its msg replaced.
        JsonObject recalled = answer("conversation/getConversation?pageNum=1&pageSize=20&toId=201", me.getToken())
                .getAsJsonObject("data").getAsJsonArray("list").get(2).getAsJsonObject();
        assertEquals("撤回了一条消息", recalled.get("msg").getAsString());
    }

    /** Job 24: a chat message arriving on the socket is notified, the notice opens that chat, an open chat is not notified. */
    @Test
    public void notifiesOfNewChatMessages() throws Exception {
        UserBean newcomer = signUp();
        // The second sign-up saves its user after the first one, and the app is launched with that
        // saved user; the newcomer only serves as a stranger account later.
        UserBean me = signUp();
        MainActivity main = launch();
        waitFor(() -> ChatSocketClient.getInstance().socketIsOpen());
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        teacher.say(me, "1", "明天的课改到下午三点");
        // Exactly one notification: the chat is not open, so the message is notified.
        waitFor(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Notification notice = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("王老师", shadowOf(notice).getContentTitle().toString());
        assertEquals("明天的课改到下午三点", shadowOf(notice).getContentText().toString());

        // The notification's pending intent is opened as the system would open it on a tap.
        Intent tapped = shadowOf(notice.contentIntent).getSavedIntent();
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, tapped).setup().get();
        assertEquals("201", chat.getToUserId());
        RecyclerView messages = chat.findViewById(R.id.can_content_view);
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        teacher.say(me, "1", "收到请回复");
        waitFor(() -> messages.getAdapter().getItemCount() == 2);
        assertEquals("收到请回复", text(row(messages, 1), R.id.tv_conversation_msg));
        // Still one notification: the second message arrived while its chat was open, so none was
        // added.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        // a newly registered account has an avatar as every account does: its message is notified, though a chat is open
        Peer stranger = new Peer(String.valueOf(newcomer.getId()), newcomer.getNickName(), newcomer.getImageUrl());
        stranger.say(me, "1", "你好");
        // Matched by text, because the notification list also still holds the teacher's notice.
        waitFor(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> shadowOf(n).getContentText().toString().equals("你好")));
        stranger.socket.close(1000, null);

        // with notifications switched off the user is asked to turn them on
        chat.finish();
        // Switched off before a new main screen is built, so that screen sees notifications
        // disabled.
        shadowOf(notifications).setNotificationsEnabled(false);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        teacher.say(me, "1", "还在吗");
        Dialog[] ask = new Dialog[1];
        // anyMatch stops at the first true result, so the array is left holding the dialog that
        // matched.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> (ask[0] = d) instanceof AlertMsgDialog));
        assertEquals("为了给您更好的使用体验，建议打开消息通知权限", ((TextView) seen(ask[0].findViewById(R.id.tv_alert_content))).getText().toString());
        tap(ask[0].findViewById(R.id.tv_alert_yes));
        // The yes button must lead to the app's notification settings screen.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * Reads the text of the child with that id inside a list row, after seen has checked it.
     */
    private static String text(android.view.View row, int id) {
        return ((TextView) seen(row.findViewById(id))).getText().toString();
    }

    /** Another user's app on the chat socket the backend relays: what it receives, and messages it sends. */
    static final class Peer extends WebSocketListener {
        /**
         * Sent as sendUserId and used in the socket url, so the backend relays messages addressed
         * to this id to this socket.
         */
        final String userId;
        final String name;
        final String headImg;
        final WebSocket socket;
        /**
         * A copy-on-write list, because OkHttp adds to it on its own thread while awaitMessage
         * iterates it on the test thread.
         */
        final List<JsonObject> received = new CopyOnWriteArrayList<>();
        /**
         * Counted down once by onOpen; the constructor waits on it.
         */
        private final CountDownLatch opened = new CountDownLatch(1);

        Peer(String userId, String name, String headImg) throws Exception {
            this.userId = userId;
            this.name = name;
            this.headImg = headImg;
            socket = new OkHttpClient().newWebSocket(new Request.Builder()
                    .url(backend.url().replace("http:", "ws:") + "/hrjy-im/websocket?userId=" + userId).build(), this);
            // Fails the test if the socket has not opened within ten seconds.
            assertTrue(opened.await(10, TimeUnit.SECONDS));
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            opened.countDown();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Each text frame is parsed as a JSON object; anything else would throw on OkHttp's
            // thread.
            received.add(JsonParser.parseString(text).getAsJsonObject());
        }

        /** Sends a chat message (type "1" text, "2" image) to the user and waits until the server has it. */
        JsonObject say(UserBean to, String type, String msg) {
            JsonObject m = new JsonObject();
            // A random id, so the server's echo of exactly this message can be found.
            m.addProperty("id", UUID.randomUUID().toString());
            // The numeric code 1 is sent along with every message this Peer says.
            m.addProperty("code", 1);
            m.addProperty("sendUserId", userId);
            m.addProperty("receiverUserId", String.valueOf(to.getId()));
            m.addProperty("username", name);
            m.addProperty("headImg", headImg);
            m.addProperty("msg", msg);
            m.addProperty("type", type);
            m.addProperty("sendTime", String.valueOf(System.currentTimeMillis()));
            socket.send(m.toString());
            String id = m.get("id").getAsString();
            // Returns only when the server has sent a message with this id back, so the message is
            // stored and relayed before the caller goes on.
            awaitMessage(r -> r.get("id").getAsString().equals(id));
            return m;
        }

        /** Waits for a message from the server matching the condition. */
        JsonObject awaitMessage(Predicate<JsonObject> match) {
            // A one-slot array lets the lambda hand its match out; with several matches it holds
            // the first one received.
            JsonObject[] found = new JsonObject[1];
            waitFor(() -> {
                for (JsonObject r : received) {
                    if (match.test(r)) {
                        found[0] = r;
                        return true;
                    }
                }
                return false;
            });
            return found[0];
        }

        /**
         * Uploads the image with a PUT, then returns the url under /files/ that it is served from;
         * the response status is not checked.
         */
        private static String avatar() {
            try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/selvinix/wang.png")
                    .put(RequestBody.create(MediaType.parse("image/png"), PNG)).build()).execute()) {
                return backend.url() + "/files/wang.png";
            } catch (Exception e) {
                // A failed upload is rethrown unchecked so it can abort the Peer construction in
                // freshProcess.
                throw new IllegalStateException(e);
            }
        }
    }
}
