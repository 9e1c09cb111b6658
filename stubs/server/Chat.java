package com.selvinix.witowitproject.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static com.selvinix.witowitproject.server.Backend.obj;
import static com.selvinix.witowitproject.server.Backend.same;
import static com.selvinix.witowitproject.server.Backend.str;

/**
 * The chat of hrjy-im/websocket?userId=: relays db/ConversationBean JSON between connected users and
 * keeps every message in the table "chat" for conversation/getConversation and conversation/getList.
 * code 1 = a message (sent again with the same id after a recall: type "3"), code 9 = read receipt.
 * The sender gets its message back as the server's acknowledgement; a read receipt reaches the
 * sender as the message with isRead true.
 */
class Chat {
    private final Backend b;
    private final Map<String, List<WebSocket>> sockets = new HashMap<>();

    Chat(Backend b) {
        this.b = b;
    }

    WebSocketListener listener(String userId) {
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                synchronized (b) {
                    sockets.computeIfAbsent(String.valueOf(userId), k -> new ArrayList<>()).add(webSocket);
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                synchronized (b) {
                    receive(String.valueOf(userId), text);
                }
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                drop(webSocket);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                webSocket.close(1000, null);
                drop(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                drop(webSocket);
            }

            private void drop(WebSocket webSocket) {
                synchronized (b) {
                    List<WebSocket> list = sockets.get(String.valueOf(userId));
                    if (list != null) {
                        list.remove(webSocket);
                    }
                }
            }
        };
    }

    private void receive(String from, String text) {
        JsonObject in;
        try {
            in = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        JsonObject stored = b.find("chat", str(in, "id"));
        if (Backend.lng(in, "code") == 9) {
            if (stored != null && same(stored, "receiverUserId", from)) {
                stored.addProperty("isRead", true);
                send(str(stored, "sendUserId"), stored);
            }
            return;
        }
        if (stored == null) {
            if (!same(in, "sendUserId", from) || str(in, "id").isEmpty()) {
                return;
            }
            JsonObject msg = in.deepCopy();
            msg.addProperty("code", 1);
            msg.addProperty("status", 1);
            msg.addProperty("isRead", false);
            if (str(msg, "sendTime").isEmpty()) {
                msg.addProperty("sendTime", String.valueOf(System.currentTimeMillis()));
            }
            b.table("chat").add(msg);
            stored = msg;
        } else if (same(stored, "sendUserId", from) && same(in, "type", "3")) {
            stored.addProperty("type", "3");
            stored.addProperty("msg", "撤回了一条消息");
        } else {
            return;
        }
        send(str(stored, "receiverUserId"), stored);
        send(from, stored);
    }

    /** Sends a message to every open socket of the user. */
    void send(String userId, JsonObject message) {
        List<WebSocket> list = sockets.get(userId);
        if (list != null) {
            String text = message.toString();
            for (WebSocket s : new ArrayList<>(list)) {
                s.send(text);
            }
        }
    }

    /** Tells the user's app to refresh its account (socket code 100, e.g. an application reviewed). */
    void notifyAccount(String userId) {
        send(userId, obj("code", 100));
    }

    void closeAll() {
        synchronized (b) {
            for (List<WebSocket> list : sockets.values()) {
                for (WebSocket s : list) {
                    s.close(1001, "server shutdown");
                }
            }
            sockets.clear();
        }
    }
}
