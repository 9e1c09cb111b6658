package com.selvinix.witowitproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.selvinix.witowitproject.server.Backend.Fail;
import static com.selvinix.witowitproject.server.Backend.arr;
import static com.selvinix.witowitproject.server.Backend.lng;
import static com.selvinix.witowitproject.server.Backend.num;
import static com.selvinix.witowitproject.server.Backend.obj;
import static com.selvinix.witowitproject.server.Backend.page;
import static com.selvinix.witowitproject.server.Backend.pageBean;
import static com.selvinix.witowitproject.server.Backend.same;
import static com.selvinix.witowitproject.server.Backend.str;

/**
 * The social side: dynamics (table "dynamics"; a comment is a dynamic with a parentId), likes,
 * follows of users (type 1) and circles (type 2), circles, shares, and the chat's conversation lists.
 * A top-level comment has parentId = rootId = the dynamic; a reply has parentId = the comment it answers
 * and originalId = the top-level comment.
 */
final class Social {
    private Social() {
    }

    static void register(Backend b) {
        b.on("trends/getCircleList", r -> {
            JsonObject me = r.me();
            List<JsonObject> list = topLevel(b);
            if (r.has("focusType") && me != null) {
                long uid = lng(me, "id");
                if (r.i("focusType", 0) == 1) {
                    list.removeIf(d -> !follows(b, uid, 1, str(d, "userId")));
                } else if (r.i("focusType", 0) == 2) {
                    list.removeIf(d -> !follows(b, uid, 2, str(d, "circleId")));
                }
            }
            if (r.has("cIds")) {
                List<String> circles = r.list("cIds");
                list.removeIf(d -> !circles.contains(str(d, "circleId")));
            }
            if (r.i("type", 0) == 2) {
                list.removeIf(d -> !hasVideo(d));
            }
            if (r.has("fromId")) {
                list.removeIf(d -> !same(d, "userId", r.p("fromId")));
            }
            if (r.has("id")) {
                // the video pager asks for the ones after the last it shows
                long last = r.i("id", 0);
                list.removeIf(d -> lng(d, "id") >= last);
                return out(b, list.subList(0, Math.min(list.size(), r.i("pageSize", 5))), me);
            }
            return out(b, page(list, r), me);
        });
        b.on("trends/getCircleListByUserId", r -> {
            List<JsonObject> list = topLevel(b);
            list.removeIf(d -> !same(d, "userId", r.has("userId") ? r.p("userId") : String.valueOf(r.uid())));
            if (r.i("type", 0) == 1) {
                list.removeIf(d -> !d.has("imgsUrl") || d.getAsJsonArray("imgsUrl").size() == 0 || hasVideo(d));
            } else if (r.i("type", 0) == 2) {
                list.removeIf(d -> !hasVideo(d));
            }
            return out(b, page(list, r), r.me());
        });
        b.on("trends/postTrends", r -> {
            JsonObject u = r.user();
            long uid = lng(u, "id");
            String details = r.p("details");
            long parent = r.i("parentId", 0);
            JsonObject d = obj("userId", uid, "details", details, "createTime", System.currentTimeMillis(),
                    "parentId", parent, "originalId", r.i("originalId", 0), "rootId", r.i("rootId", 0),
                    "toUserId", r.has("toUserId") ? r.p("toUserId") : "0", "shareNum", 0);
            if (parent == 0) {
                if (details.trim().isEmpty() && r.list("imgsUrl").isEmpty() && r.list("videoUrl").isEmpty()) {
                    throw new Fail("500", "请输入内容");
                }
                d.add("imgsUrl", arr(Shop.media(b, r.list("imgsUrl"))));
                d.add("videoUrl", arr(Shop.media(b, r.list("videoUrl"))));
                if (r.has("mediaWidth")) {
                    d.addProperty("mediaWidth", r.i("mediaWidth", 0));
                    d.addProperty("mediaHeight", r.i("mediaHeight", 0));
                }
                for (String k : new String[]{"circleId", "skillsId"}) {
                    if (r.has(k)) {
                        d.addProperty(k, r.p(k));
                    }
                }
                if (!r.has("circleId") && r.has("cIds")) {
                    d.addProperty("circleId", r.list("cIds").get(0));
                }
            } else {
                if (details.trim().isEmpty()) {
                    throw new Fail("500", "请输入评论内容");
                }
                JsonObject p = b.need("dynamics", parent);
                if (lng(d, "rootId") == 0) {
                    d.addProperty("rootId", lng(p, "parentId") == 0 ? lng(p, "id") : lng(p, "rootId"));
                }
                if (lng(d, "originalId") == 0 || lng(d, "originalId") == lng(d, "rootId")) {
                    d.addProperty("originalId", lng(p, "parentId") == 0 ? 0 : lng(p, "originalId") == 0 ? lng(p, "id") : lng(p, "originalId"));
                }
                if (same(d, "toUserId", "0") || str(d, "toUserId").isEmpty()) {
                    d.addProperty("toUserId", str(p, "userId"));
                }
            }
            b.insert("dynamics", d);
            return obj("id", d.get("id"));
        });
        b.on("trends/getReplyList", r -> {
            long parent = r.i("parentId", 0);
            List<JsonObject> list;
            if (r.i("type", 0) == 2) {
                list = b.where("dynamics", d -> lng(d, "originalId") == parent);
            } else {
                list = b.where("dynamics", d -> lng(d, "parentId") == parent);
            }
            List<JsonObject> newest = new ArrayList<>();
            for (int i = list.size() - 1; i >= 0; i--) {
                newest.add(list.get(i));
            }
            JsonObject me = r.me();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject c : page(newest, r)) {
                JsonObject o = one(b, c, me);
                if (r.i("type", 0) != 2) {
                    List<JsonObject> replies = b.where("dynamics", d -> lng(d, "originalId") == lng(c, "id"));
                    List<JsonObject> firstTwo = new ArrayList<>();
                    for (JsonObject x : replies.subList(0, Math.min(2, replies.size()))) {
                        firstTwo.add(one(b, x, me));
                    }
                    o.add("replyList", obj("count", replies.size(), "replyList", arr(firstTwo)));
                }
                items.add(o);
            }
            return obj("count", newest.size(), "replyList", arr(items));
        });
        b.on("trends/delById", r -> {
            long uid = r.uid();
            JsonObject d = b.find("dynamics", r.p("id"));
            if (d == null || lng(d, "userId") != uid) {
                return 0;
            }
            long id = lng(d, "id");
            b.remove("dynamics", x -> lng(x, "id") == id || lng(x, "parentId") == id || lng(x, "originalId") == id
                    || (lng(d, "parentId") == 0 && lng(x, "rootId") == id));
            b.remove("likes", l -> same(l, "trendId", id));
            return 1;
        });
        b.on("trends/dolike", r -> {
            long uid = r.uid();
            b.need("dynamics", r.p("id"));
            if (b.where("likes", l -> lng(l, "userId") == uid && same(l, "trendId", r.p("id"))).isEmpty()) {
                b.insert("likes", obj("userId", uid, "trendId", r.i("id", 0)));
            }
            return 1;
        });
        b.on("trends/unDolike", r -> {
            long uid = r.uid();
            return b.remove("likes", l -> lng(l, "userId") == uid && same(l, "trendId", r.p("id"))) ? 1 : 0;
        });
        b.on("trends/focus", r -> {
            long uid = r.uid();
            int type = r.i("type", 1);
            String target = r.p("id");
            if ((type == 1 && (b.find("users", target) == null || same(r.user(), "id", target)))
                    || (type == 2 && b.find("circles", target) == null)) {
                return 0;
            }
            if (!follows(b, uid, type, target)) {
                b.insert("follows", obj("userId", uid, "type", type, "targetId", target));
            }
            return 1;
        });
        b.on("trends/unFocus", r -> {
            long uid = r.uid();
            return b.remove("follows", f -> lng(f, "userId") == uid && same(f, "type", r.i("type", 1)) && same(f, "targetId", r.p("id"))) ? 1 : 0;
        });
        b.on("trends/addShare", r -> {
            JsonObject d = b.need("dynamics", r.p("id"));
            d.addProperty("shareNum", lng(d, "shareNum") + 1);
            return lng(d, "shareNum");
        });
        b.on("trends/getFocusPeople", r -> {
            long uid = r.has("userId") ? r.i("userId", 0) : r.uid();
            JsonObject me = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : b.where("follows", f -> lng(f, "userId") == uid && same(f, "type", 1))) {
                out.add(person(b, str(f, "targetId"), me));
            }
            return out;
        });
        b.on("trends/getFans", r -> {
            long uid = r.has("userId") ? r.i("userId", 0) : r.uid();
            JsonObject me = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : b.where("follows", f -> same(f, "targetId", uid) && same(f, "type", 1))) {
                out.add(person(b, str(f, "userId"), me));
            }
            return out;
        });
        b.on("trends/recommendFollowList", r -> {
            JsonObject me = r.me();
            Map<String, Integer> score = new HashMap<>();
            for (JsonObject d : topLevel(b)) {
                score.merge(str(d, "userId"), 1, Integer::sum);
            }
            for (JsonObject f : b.where("follows", f -> same(f, "type", 1))) {
                score.merge(str(f, "targetId"), 1, Integer::sum);
            }
            List<String> ids = new ArrayList<>(score.keySet());
            ids.sort((x, y) -> score.get(y) - score.get(x));
            List<JsonObject> out = new ArrayList<>();
            for (String id : ids) {
                if (b.find("users", id) != null && (me == null || (!same(me, "id", id) && !follows(b, lng(me, "id"), 1, id)))) {
                    out.add(person(b, id, me));
                }
            }
            return out.subList(0, Math.min(10, out.size()));
        });
        b.on("trends/getDataByUserId", r -> {
            long uid = r.has("userId") ? r.i("userId", 0) : r.uid();
            long praise = 0;
            for (JsonObject d : b.where("dynamics", d -> lng(d, "userId") == uid)) {
                praise += b.where("likes", l -> same(l, "trendId", str(d, "id"))).size();
            }
            return obj("trendsNum", b.where("dynamics", d -> lng(d, "userId") == uid && lng(d, "parentId") == 0).size(),
                    "focusNum", b.where("follows", f -> lng(f, "userId") == uid && same(f, "type", 1)).size(),
                    "fansNum", b.where("follows", f -> same(f, "targetId", uid) && same(f, "type", 1)).size(),
                    "praiseNum", praise);
        });
        b.on("trends/getSKillsByUserId", r -> Shop.boughtSkills(b, r.uid()));

        // ---- circles ----
        b.on("trends/getCircleById", r -> {
            JsonObject c = b.need("circles", r.p("id"));
            JsonObject o = circle(b, c, r.me());
            o.addProperty("content", str(c, "content"));
            o.addProperty("topImg", str(c, "topImg"));
            return o;
        });
        b.on("trends/joinCircleList", r -> {
            long uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.table("circles")) {
                if (follows(b, uid, 2, str(c, "id"))) {
                    out.add(circle(b, c, r.me()));
                }
            }
            return out;
        });
        b.on("trends/recommendCircleList", r -> {
            JsonObject me = r.me();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.table("circles")) {
                if (me == null || !follows(b, lng(me, "id"), 2, str(c, "id"))) {
                    out.add(circle(b, c, me));
                }
            }
            return out;
        });
        b.on("trends/getCircleType", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : b.table("circleTypes")) {
                JsonArray items = new JsonArray();
                for (JsonObject c : b.where("circles", c -> same(c, "typeId", str(t, "id")))) {
                    items.add(circle(b, c, r.me()));
                }
                out.add(obj("id", t.get("id"), "name", t.get("name"), "items", items));
            }
            return out;
        });

        // ---- chat conversations (the messages come through the WebSocket, see Chat) ----
        b.on("conversation/getConversation", r -> {
            String me = String.valueOf(r.uid());
            String other = r.p("toId");
            List<JsonObject> all = b.where("chat", m -> (same(m, "sendUserId", me) && same(m, "receiverUserId", other))
                    || (same(m, "sendUserId", other) && same(m, "receiverUserId", me)));
            List<JsonObject> newest = new ArrayList<>();
            for (int i = all.size() - 1; i >= 0; i--) {
                newest.add(all.get(i));
            }
            return pageBean(newest, r);
        });
        b.on("conversation/getList", r -> {
            String me = String.valueOf(r.uid());
            Map<String, JsonObject> last = new HashMap<>();
            Map<String, Integer> unread = new HashMap<>();
            for (JsonObject m : b.table("chat")) {
                String other = same(m, "sendUserId", me) ? str(m, "receiverUserId") : same(m, "receiverUserId", me) ? str(m, "sendUserId") : null;
                if (other == null) {
                    continue;
                }
                last.put(other, m);
                if (same(m, "receiverUserId", me) && !m.get("isRead").getAsBoolean()) {
                    unread.merge(other, 1, Integer::sum);
                }
            }
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<String, JsonObject> e : last.entrySet()) {
                JsonObject row = e.getValue().deepCopy();
                JsonObject who = b.find("users", e.getKey());
                row.addProperty("username", who == null ? "" : str(who, "nickName"));
                row.addProperty("headImg", who == null ? "" : str(who, "imageUrl"));
                row.addProperty("noRead", unread.getOrDefault(e.getKey(), 0));
                out.add(row);
            }
            out.sort((x, y) -> Long.compare(lng(y, "sendTime"), lng(x, "sendTime")));
            if (r.i("type", 0) == 1) {
                List<JsonObject> notices = Account.messages(b, Long.parseLong(me));
                if (!notices.isEmpty()) {
                    long noRead = notices.stream().filter(m -> !m.get("read").getAsBoolean()).count();
                    out.add(0, obj("id", "system", "code", 1, "sendUserId", "0", "receiverUserId", me, "username", "系统通知",
                            "headImg", "", "msg", str(notices.get(0), "title"), "type", "1", "status", 1, "isRead", noRead == 0,
                            "sendTime", String.valueOf(System.currentTimeMillis()), "noRead", noRead));
                }
            }
            return out;
        });
        b.on("conversation/getConversationNum", r -> {
            String me = String.valueOf(r.uid());
            return b.where("chat", m -> same(m, "receiverUserId", me) && !m.get("isRead").getAsBoolean()).size();
        });
    }

    // ---- helpers ----

    static boolean follows(Backend b, long uid, int type, String target) {
        return !b.where("follows", f -> lng(f, "userId") == uid && same(f, "type", type) && same(f, "targetId", target)).isEmpty();
    }

    static boolean hasVideo(JsonObject d) {
        return d.has("videoUrl") && d.get("videoUrl").isJsonArray() && d.getAsJsonArray("videoUrl").size() > 0;
    }

    /** Dynamics that are not comments, newest first. */
    static List<JsonObject> topLevel(Backend b) {
        List<JsonObject> all = b.where("dynamics", d -> lng(d, "parentId") == 0);
        all.sort((x, y) -> Long.compare(lng(y, "id"), lng(x, "id")));
        return all;
    }

    static List<JsonObject> out(Backend b, List<JsonObject> list, JsonObject me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : list) {
            out.add(one(b, d, me));
        }
        return out;
    }

    /** HomeDynamicBean: list, userInfo, toUserInfo, buttonInfo, circle. */
    static JsonObject one(Backend b, JsonObject d, JsonObject me) {
        long id = lng(d, "id");
        JsonObject list = obj("id", id, "parentId", lng(d, "parentId"), "originalId", lng(d, "originalId"),
                "rootId", lng(d, "rootId"), "details", d.get("details"), "createTime", lng(d, "createTime"),
                "imgsUrl", d.has("imgsUrl") ? d.get("imgsUrl") : new JsonArray(),
                "videoUrl", d.has("videoUrl") ? d.get("videoUrl") : new JsonArray(),
                "mediaWidth", d.get("mediaWidth"), "mediaHeight", d.get("mediaHeight"));
        Integer following = me == null ? null : follows(b, lng(me, "id"), 1, str(d, "userId")) ? 1 : 0;
        list.add("isFavorite", Backend.tree(following));
        if (d.has("skillsId")) {
            JsonObject s = b.find("skills", str(d, "skillsId"));
            if (s != null) {
                list.add("skillsTrends", obj("skillsId", str(s, "id"), "skillsName", s.get("skillsName"),
                        "appSkillImg", Shop.first(s, "appSkillImgUrl")));
            }
        }
        JsonObject user = Account.brief(b, str(d, "userId"));
        user.add("isFavorite", Backend.tree(following));
        JsonObject out = obj("list", list, "userInfo", user,
                "buttonInfo", obj("likeCount", b.where("likes", l -> same(l, "trendId", id)).size(),
                        "likeShow", me != null && !b.where("likes", l -> same(l, "trendId", id) && same(l, "userId", str(me, "id"))).isEmpty() ? 1 : 0,
                        "evaluateCount", b.where("dynamics", x -> lng(x, "rootId") == id || lng(x, "parentId") == id).size(),
                        "shareCount", lng(d, "shareNum")));
        if (!str(d, "toUserId").isEmpty() && !same(d, "toUserId", "0")) {
            out.add("toUserInfo", Account.brief(b, str(d, "toUserId")));
        }
        if (d.has("circleId")) {
            JsonObject c = b.find("circles", str(d, "circleId"));
            if (c != null) {
                out.add("circle", circle(b, c, me));
            }
        }
        return out;
    }

    /** CircleBean.ItemsBean with counts; showJoin 0 = joined, 1 = not. */
    static JsonObject circle(Backend b, JsonObject c, JsonObject me) {
        String id = str(c, "id");
        return obj("id", c.get("id"), "name", c.get("name"), "img", c.get("img"),
                "joinNum", b.where("follows", f -> same(f, "type", 2) && same(f, "targetId", id)).size() + (int) num(c, "baseJoinNum"),
                "discussNum", b.where("dynamics", d -> same(d, "circleId", id)).size(),
                "showJoin", me != null && follows(b, lng(me, "id"), 2, id) ? 0 : 1);
    }

    /** FocusPeopleBean; showFollow 0 = the caller follows them, 1 = not. */
    static JsonObject person(Backend b, String userId, JsonObject me) {
        JsonObject u = b.find("users", userId);
        return obj("id", Long.parseLong(userId), "title", u == null ? "" : str(u, "nickName"),
                "subTitle", u == null ? "" : str(u, "description"), "picImg", u == null ? "" : str(u, "imageUrl"),
                "showFollow", me != null && follows(b, lng(me, "id"), 1, userId) ? 0 : 1);
    }
}
