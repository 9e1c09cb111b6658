package com.selvinix.witowitproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import static com.selvinix.witowitproject.server.Backend.Fail;
import static com.selvinix.witowitproject.server.Backend.Part;
import static com.selvinix.witowitproject.server.Backend.arr;
import static com.selvinix.witowitproject.server.Backend.now;
import static com.selvinix.witowitproject.server.Backend.obj;
import static com.selvinix.witowitproject.server.Backend.same;
import static com.selvinix.witowitproject.server.Backend.str;

/** Accounts, SMS codes, tokens, the user's profile, uploads, system messages, help and applications. */
final class Account {
    private Account() {
    }

    static void register(Backend b) {
        b.on("account/sendMessage", r -> {
            String mobile = r.p("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail("500", "手机号格式不正确");
            }
            // No SMS is sent here: the code is only stored and printed to standard output. It is
            // six digits, zero-padded, so a draw of 42 becomes 000042.
            String code = String.format("%06d", b.random.nextInt(1000000));
            b.smsCodes.put(mobile, code);
            System.out.println("witowit backend: SMS code for " + mobile + " (sendType " + r.p("sendType") + "): " + code);
            return "发送成功";
        });
        b.on("account/phoneLogin", r -> {
            checkCode(b, r.p("mobile"), r.p("code"));
            JsonObject u = byMobile(b, r.p("mobile"));
            if (u == null) {
                u = newUser(b, r.p("mobile"));
            }
            if (r.has("thirdId")) {
                u.addProperty("thirdId", r.p("thirdId"));
            }
            return login(b, u);
        });
        b.on("account/login", r -> {
            for (JsonObject u : b.table("users")) {
                if ((same(u, "username", r.p("username")) || same(u, "mobile", r.p("username")))
                        && !str(u, "password").isEmpty() && same(u, "password", r.p("password"))) {
                    return login(b, u);
                }
            }
            throw new Fail("500", "账号或密码错误");
        });
        b.on("account/thirdLogin", r -> {
            // the WeChat side is not reachable: the authorization code stands for the WeChat identity
            String thirdId = "wx_" + r.p("code");
            for (JsonObject u : b.table("users")) {
                if (same(u, "thirdId", thirdId)) {
                    return login(b, u);
                }
            }
            throw new Fail("304", obj("thirdId", thirdId, "type", r.i("type", 2)).toString());
        });
        b.on("account/refreshUser", r -> out(b, r.user(), r.token));
        b.on("account/savePushClient", r -> {
            r.user().addProperty("clientId", r.p("clientId"));
            return true;
        });
        b.on("account/removePushClient", r -> {
            r.user().remove("clientId");
            return true;
        });
        b.on("account/logout", r -> {
            if (r.token != null) {
                b.tokens.remove(r.token);
            }
            return true;
        });
        b.on("account/updateAccountInfo", r -> {
            JsonObject u = r.user();
            for (String k : new String[]{"nickName", "description", "image", "imageUrl"}) {
                if (r.json().has(k) || r.q.containsKey(k)) {
                    u.addProperty(k, r.p(k));
                }
            }
            return out(b, u, r.token);
        });
        b.on("account/updatePwd", r -> {
            checkCode(b, r.p("mobile"), r.p("code"));
            if (!r.p("pwd").equals(r.p("pwd2")) || r.p("pwd").isEmpty()) {
                throw new Fail("500", "两次密码不一致");
            }
            JsonObject u = byMobile(b, r.p("mobile"));
            if (u == null) {
                throw new Fail("500", "账号不存在");
            }
            u.addProperty("password", r.p("pwd"));
            b.tokens.values().removeIf(id -> id == Backend.lng(u, "id"));
            return "修改成功";
        });
        b.on("account/bindMobile", r -> {
            JsonObject u = r.user();
            checkCode(b, r.p("mobile"), r.p("code"));
            if (byMobile(b, r.p("mobile")) != null) {
                throw new Fail("500", "该手机号已被绑定");
            }
            u.addProperty("mobile", r.p("mobile"));
            return true;
        });
        b.on("account/getCancellationStatus", r -> {
            long uid = r.uid();
            boolean open = !b.where("orders", o -> Backend.lng(o, "userId") == uid
                    && Shop.isOpen(o)).isEmpty();
            boolean refunding = !b.where("orders", o -> Backend.lng(o, "userId") == uid
                    && Backend.num(o, "refundStatus") == 1).isEmpty();
            List<JsonObject> out = new ArrayList<>();
            out.add(obj("name", "没有进行中的订单", "status", open ? 1 : 0));
            out.add(obj("name", "没有退款中的订单", "status", refunding ? 1 : 0));
            return out;
        });
        b.on("account/cancellation", r -> {
            long uid = r.uid();
            for (JsonObject o : b.table("orders")) {
                if (Backend.lng(o, "userId") == uid && (Shop.isOpen(o) || Backend.num(o, "refundStatus") == 1)) {
                    throw new Fail("500", "有未完成的订单");
                }
            }
            b.remove("users", u -> Backend.lng(u, "id") == uid);
            b.tokens.values().removeIf(id -> id == uid);
            return true;
        });
        b.on("account/revocationMessage", r -> {
            JsonObject m = b.find("chat", r.p("codeId"));
            if (m == null || !same(m, "sendUserId", r.uid())
                    || System.currentTimeMillis() - Backend.lng(m, "sendTime") > 5 * 60 * 1000) {
                return 0;
            }
            m.addProperty("type", "3");
            m.addProperty("msg", "撤回了一条消息");
            return 1;
        });

        // ---- uploads and the OSS STS token ----
        b.on("file/uploadFiles", r -> {
            r.user();
            List<JsonObject> out = new ArrayList<>();
            for (Part p : r.parts) {
                String name = System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8) + "_" + p.filename;
                b.files.put(name, p.data);
                out.add(obj("fileName", name, "reviewUrl", b.url() + "/files/" + name));
            }
            if (out.isEmpty()) {
                throw new Fail("500", "没有文件");
            }
            return out;
        });
        // These are random strings, not credentials issued by Alibaba Cloud STS, so OSS would
        // reject a request signed with them. The expiration is in epoch seconds, one hour ahead.
        b.on("index/getToken", r -> obj("accessId", "STS." + UUID.randomUUID().toString().replace("-", ""),
                "accessSecret", UUID.randomUUID().toString().replace("-", ""),
                "token", UUID.randomUUID().toString(), "expiration", System.currentTimeMillis() / 1000 + 3600));

        // ---- app configuration ----
        b.on("index/littleMenu", r -> b.table("littleMenu"));
        b.on("index/androidVersion", r -> b.cat("version"));
        b.on("index/getCustomer", r -> b.cat("customer"));
        b.on("index/getPolicyStatement", r -> b.table("policyStatements"));

        // ---- platform notice and system messages ----
        b.on("message/notice", r -> {
            JsonObject me = r.me();
            for (JsonObject n : b.table("notices")) {
                if (me == null || !checked(me).contains(str(n, "id"))) {
                    return n;
                }
            }
            return obj("id", null);
        });
        b.on("message/notice/check", r -> {
            JsonObject me = r.user();
            for (JsonObject n : b.table("notices")) {
                if (!checked(me).contains(str(n, "id"))) {
                    me.getAsJsonArray("checkedNotices").add(str(n, "id"));
                    break;
                }
            }
            return true;
        });
        b.on("message/messageCount", r -> {
            long uid = r.uid();
            String type = r.arg(0);
            return messages(b, uid).stream().filter(m -> !m.get("read").getAsBoolean()
                    && (type.isEmpty() || same(m, "type", type))).count();
        });
        b.on("message/messageList", r -> {
            long uid = r.uid();
            List<JsonObject> list = messages(b, uid);
            for (JsonObject m : list) {
                read(b, uid, m);
            }
            return obj("userMessageList", arr(list));
        });
        b.on("message/messageClear", r -> {
            long uid = r.uid();
            String id = r.arg(1);
            JsonObject m = b.find("messages", id);
            if (m == null) {
                throw new Fail("500", "消息不存在");
            }
            JsonObject u = r.user();
            if (!u.has("clearedMessages")) {
                u.add("clearedMessages", new JsonArray());
            }
            u.getAsJsonArray("clearedMessages").add(id);
            return messages(b, uid).size();
        });

        // ---- applications: teaching / service provider, store, category, partner, communication ----
        b.on("teacherProviders/getApplyInfo", r -> {
            long uid = r.uid();
            for (JsonObject a : b.table("applications")) {
                if (Backend.lng(a, "userId") == uid && same(a, "applyType", r.p("applyType"))) {
                    return a;
                }
            }
            // no application yet: a blank one (no id), personal, with empty image lists
            JsonObject blank = obj("applyType", r.i("applyType", 1), "teacherType", 1, "teacherRole", false);
            for (String images : new String[]{"identify", "credential", "production", "trademark", "license"}) {
                blank.addProperty(images, "");
                blank.add(images + "Url", new JsonArray());
            }
            return blank;
        });
        b.on("teacherProviders/saveOrUpdateApply", r -> {
            long uid = r.uid();
            JsonObject in = r.json().deepCopy();
            b.remove("applications", a -> Backend.lng(a, "userId") == uid && same(a, "applyType", str(in, "applyType")));
            in.remove("id");
            in.addProperty("userId", uid);
            if (!in.has("isActive") || Backend.num(in, "isActive") == 0) {
                in.addProperty("isActive", 1);
            }
            b.insert("applications", in);
            return true;
        });
        b.on("teacherProviders/getPermissions", r -> {
            JsonObject u = r.user();
            if (str(u, "userType").contains("2")) {
                return 2;
            }
            for (JsonObject a : b.table("applications")) {
                if (Backend.lng(a, "userId") == Backend.lng(u, "id") && same(a, "applyType", 1)) {
                    return (int) Backend.num(a, "isActive");
                }
            }
            return 0;
        });
        b.on("teacherProviders/getTeacherNameAndUserPhone", r -> {
            JsonObject u = r.user();
            String name = str(u, "nickName");
            for (JsonObject a : b.table("applications")) {
                if (Backend.lng(a, "userId") == Backend.lng(u, "id") && !str(a, "name").isEmpty()) {
                    name = str(a, "name");
                }
            }
            return obj("teacherName", name, "mobile", str(u, "mobile"));
        });
        b.on("teacherProviders/getGoodsStoreInfo", r -> {
            long uid = r.uid();
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject a : b.where("storeApplications", x -> Backend.lng(x, "userId") == uid)) {
                // the logo and promo images are kept by object name; the app shows them by URL
                JsonObject out = a.deepCopy();
                List<String> images = new ArrayList<>();
                for (String name : str(a, "imageapp").split(",")) {
                    if (!name.isEmpty()) {
                        images.add(name);
                    }
                }
                out.addProperty("logoappUrl", str(a, "logoapp").isEmpty() ? "" : Shop.media(b, List.of(str(a, "logoapp"))).get(0));
                out.add("imageappUrls", arr(Shop.media(b, images)));
                stores.add(out);
            }
            return obj("goodsStoreList", arr(stores));
        });
        Backend.Handler saveStore = r -> {
            long uid = r.uid();
            JsonObject in = r.json().deepCopy();
            b.remove("storeApplications", a -> Backend.lng(a, "userId") == uid);
            in.remove("id");
            in.addProperty("userId", uid);
            in.addProperty("createTime", now());
            b.insert("storeApplications", in);
            return true;
        };
        b.on("teacherProviders/postGoodsStore", saveStore);
        b.on("teacherProviders/updateGoodStoreInfo", saveStore);
        b.on("teacherProviders/deleteGoodStore", r -> {
            long uid = r.uid();
            return b.remove("storeApplications", a -> Backend.lng(a, "userId") == uid && same(a, "id", r.p("id")));
        });
        b.on("skills/noTypeSkill", r -> {
            b.insert("categoryRequests", obj("userId", r.uid(), "name", r.arg(0), "createTime", now()));
            return true;
        });
        b.on("partner/apply", r -> {
            JsonObject in = r.json().deepCopy();
            JsonObject me = r.me();
            if (me != null) {
                in.addProperty("userId", Backend.lng(me, "id"));
            }
            in.addProperty("createTime", now());
            b.insert("partnerApplications", in);
            return true;
        });
        b.on("communication/checkUserQualification", r -> {
            long uid = r.uid();
            boolean bought = !b.where("orders", o -> Backend.lng(o, "userId") == uid && Shop.isPaid(o)).isEmpty();
            if (!bought) {
                throw new Fail("200", "购买课程后才能申请", false);
            }
            return true;
        });
        Backend.Handler communication = r -> {
            JsonObject in = r.json().deepCopy();
            in.addProperty("userId", r.uid());
            in.addProperty("createTime", now());
            b.insert("communications", in);
            return true;
        };
        b.on("communication/addStudentCommunication", communication);
        b.on("communication/insertTeacherCommunication", communication);
    }

    // ---- helpers ----

    static void checkCode(Backend b, String mobile, String code) {
        if (code.isEmpty() || !code.equals(b.smsCodes.get(mobile))) {
            throw new Fail("500", "验证码错误");
        }
        b.smsCodes.remove(mobile);
    }

    static JsonObject byMobile(Backend b, String mobile) {
        for (JsonObject u : b.table("users")) {
            if (same(u, "mobile", mobile)) {
                return u;
            }
        }
        return null;
    }

    static JsonObject newUser(Backend b, String mobile) {
        long id = b.newId();
        return b.insert("users", obj("id", id, "userId", id, "mobile", mobile, "username", mobile,
                "userCode", String.valueOf(10000000 + id), "nickName", "用户" + mobile.substring(mobile.length() - 4),
                "imageUrl", "https://media.example/avatar/" + id + ".png", "image", "avatar/" + id + ".png", "description", "", "userType", "1", "createTime", now()));
    }

    static JsonObject login(Backend b, JsonObject u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        b.tokens.put(token, (int) Backend.lng(u, "id"));
        return out(b, u, token);
    }

    /** UserBean as the app reads it: the stored user without its secrets, with the session token. */
    static JsonObject out(Backend b, JsonObject u, String token) {
        JsonObject o = u.deepCopy();
        for (String k : new String[]{"password", "thirdId", "clientId", "checkedNotices", "clearedMessages", "readMessages"}) {
            o.remove(k);
        }
        o.addProperty("token", token);
        return o;
    }

    /** A user as the social screens show one (userId, userName, userImg). */
    static JsonObject brief(Backend b, Object userId) {
        JsonObject u = b.find("users", userId);
        return obj("userId", String.valueOf(userId), "userName", u == null ? "" : str(u, "nickName"),
                "userImg", u == null ? "" : str(u, "imageUrl"), "description", u == null ? "" : str(u, "description"));
    }

    private static List<String> checked(JsonObject u) {
        if (!u.has("checkedNotices")) {
            u.add("checkedNotices", new JsonArray());
        }
        List<String> out = new ArrayList<>();
        for (JsonElement e : u.getAsJsonArray("checkedNotices")) {
            out.add(e.getAsString());
        }
        return out;
    }

    /** System messages a user sees: broadcast ones (no userId) and their own, newest first; flag 1 for one with a page (url), read once listed. */
    static List<JsonObject> messages(Backend b, long uid) {
        JsonObject u = b.find("users", uid);
        List<String> cleared = new ArrayList<>();
        List<String> read = new ArrayList<>();
        if (u != null && u.has("clearedMessages")) {
            for (JsonElement e : u.getAsJsonArray("clearedMessages")) {
                cleared.add(e.getAsString());
            }
        }
        if (u != null && u.has("readMessages")) {
            for (JsonElement e : u.getAsJsonArray("readMessages")) {
                read.add(e.getAsString());
            }
        }
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> all = b.table("messages");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject m = all.get(i);
            if ((!m.has("userId") || Backend.lng(m, "userId") == uid) && !cleared.contains(str(m, "id"))) {
                JsonObject c = m.deepCopy();
                c.remove("userId");
                c.addProperty("flag", str(m, "url").isEmpty() ? 0 : 1);
                c.addProperty("read", read.contains(str(m, "id")));
                out.add(c);
            }
        }
        return out;
    }

    private static void read(Backend b, long uid, JsonObject m) {
        JsonObject u = b.find("users", uid);
        if (!u.has("readMessages")) {
            u.add("readMessages", new JsonArray());
        }
        if (!m.get("read").getAsBoolean()) {
            u.getAsJsonArray("readMessages").add(str(m, "id"));
        }
    }

    /** Adds a system message for one user (order paid, refund, ...). */
    static void notify(Backend b, long uid, String title, String message) {
        b.insert("messages", obj("userId", uid, "type", 0, "title", title, "message", message, "img", null,
                "url", "", "createTime", now()));
    }
}
