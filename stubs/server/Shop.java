/*
 * Answers the marketplace endpoints by reading and changing the backend's tables. Its payment
 * calls differ from the real payment services: they return placeholder merchant values and a
 * signature made from a String hash of a locally made prepay id, not a signature computed by
 * WeChat Pay or Alipay, so a real payment client would not accept them.
 */
package com.selvinix.witowitproject.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.selvinix.witowitproject.server.Backend.Fail;
import static com.selvinix.witowitproject.server.Backend.Req;
import static com.selvinix.witowitproject.server.Backend.arr;
import static com.selvinix.witowitproject.server.Backend.copy;
import static com.selvinix.witowitproject.server.Backend.lng;
import static com.selvinix.witowitproject.server.Backend.money;
import static com.selvinix.witowitproject.server.Backend.now;
import static com.selvinix.witowitproject.server.Backend.num;
import static com.selvinix.witowitproject.server.Backend.obj;
import static com.selvinix.witowitproject.server.Backend.pageBean;
import static com.selvinix.witowitproject.server.Backend.same;
import static com.selvinix.witowitproject.server.Backend.str;

/**
 * The marketplace: home catalogue, skills, stores, favourites, cart, learners, orders with prices and
 * coupons, payment, refunds, reviews, camps, VIP customization, platform fees and video lessons.
 * Catalogue prices are in fen (as the app divides them by 100); order prices are in yuan.
 * Order statuses (CheckOrderBean2.orderStatus): 1 unpaid, 2 trial, 3 paid not started, 4 cancelled,
 * 5 studying, 7 to review, 8 ended, 9 refunding, 10 refunded; a paid order's status follows its
 * class dates.
 */
final class Shop {
    private Shop() {
    }

    static void register(Backend b) {
        // ---- home ----
        b.on("index/getScrollBanner", r -> {
            if (r.arg(0).equals("share")) {
                return b.need("bannerShares", r.arg(1));
            }
            return b.where("banners", x -> same(x, "position", r.arg(0)));
        });
        b.on("index/getCategoryList", r -> b.table("categories"));
        // AllCategoryBean: every category with its skill types
        b.on("index/getCategoryListAll", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.table("categories")) {
                out.add(obj("id", c.get("id"), "name", c.get("name"), "type", c.get("type"),
                        "goodsType", arr(b.where("goodTypes", x -> same(x, "categoryId", str(c, "id"))))));
            }
            return out;
        });
        b.on("index/getRecommendGoodType", r -> b.where("goodTypes", x -> num(x, "recommend") == 1));
        b.on("index/getHotGoodType", r -> b.where("goodTypes", x -> num(x, "hot") == 1));
        b.on("index/getGoodsTypeListByCategory", r -> b.where("goodTypes", x -> same(x, "categoryId", r.p("id"))));
        b.on("index/getGoodsTypeConfigById", r -> {
            JsonObject t = b.find("goodTypes", r.p("id"));
            return t == null || !t.has("configs") ? new JsonArray() : t.get("configs");
        });
        b.on("index/getFeed", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : b.table("feed")) {
                JsonArray list = new JsonArray();
                for (JsonElement id : f.getAsJsonArray("skillIds")) {
                    JsonObject s = b.find("skills", id.getAsString());
                    if (s != null) {
                        list.add(elite(b, s));
                    }
                }
                out.add(obj("id", f.get("id"), "type", f.get("type"), "title", f.get("title"),
                        "subTitle", f.get("subTitle"), "list", list));
            }
            return out;
        });
        b.on("index/getElite", r -> elites(b, "elite"));
        b.on("index/getIngenuity", r -> elites(b, "ingenuity"));
        b.on("index/getCurrencyCoupon", r -> {
            JsonObject me = r.me();
            List<JsonObject> pack = b.where("coupons", c -> num(c, "pack") == 1
                    && (me == null || b.where("userCoupons", u -> same(u, "userId", str(me, "id")) && same(u, "cId", str(c, "cId"))).isEmpty()));
            int money = 0;
            for (JsonObject c : pack) {
                money += (int) num(c, "price");
            }
            // the pop shows the pack's total in yuan (each coupon's price stays in fen)
            return obj("money", money / 100, "couponList", arr(pack));
        });
        b.on("index/obtainCoupon", r -> {
            long uid = r.uid();
            int n = 0;
            for (JsonObject c : b.where("coupons", c -> num(c, "pack") == 1)) {
                if (b.where("userCoupons", u -> lng(u, "userId") == uid && same(u, "cId", str(c, "cId"))).isEmpty()) {
                    grant(b, uid, c);
                    n++;
                }
            }
            return n;
        });
        b.on("index/getNumberByType", r -> cart(b, r.uid()).size());
        b.on("index/notification", r -> b.cat("notification"));

        // ---- skills ----
        b.on("skillsNew/getSortType", r -> b.table("sortTypes"));
        Backend.Handler byExample = r -> {
            List<JsonObject> list = onSale(b);
            String name = r.p("skillName");
            list.removeIf(s -> !name.isEmpty() && !str(s, "skillsName").contains(name) && !str(s, "teacherName").contains(name)
                    && !str(store(b, s), "name").contains(name));
            if (r.has("typeId")) {
                list.removeIf(s -> r.p("typeId").equals("0") ? num(s, "trainingActivity") != 1 : !same(s, "typeId", r.p("typeId")));
            }
            if (r.has("teacherId")) {
                list.removeIf(s -> !same(store(b, s), "teacherId", r.p("teacherId")));
            }
            if (r.has("gradeNum")) {
                list.removeIf(s -> !same(s, "gradeNum", r.p("gradeNum")));
            }
            double lat = r.d("lat");
            double lon = r.d("lon");
            int sort = r.i("sortColumn", 0);
            if (sort == 1 && lat != 0) {
                list.sort(Comparator.comparingDouble(s -> distance(b, s, lat, lon)));
            } else if (sort == 2) {
                list.sort(Comparator.comparingLong(Shop::minPrice));
            } else if (sort == 3) {
                list.sort(Comparator.comparingDouble(s -> -num(store(b, s), "honor")));
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : list) {
                JsonObject st = store(b, s);
                double d = lat == 0 ? -1 : distance(b, s, lat, lon);
                items.add(obj("skillsId", s.get("id"), "skillsName", s.get("skillsName"), "teacherName", st.get("teacherName"),
                        "appSkillImg", first(s, "appSkillImgUrl"), "pcSkillImg", first(s, "pcSkillImgUrl"),
                        "cityDetails", st.get("cityDetails"), "distance", d < 0 ? "" : String.format("%.1f", d * 1000),
                        "minPrice", minPrice(s), "minContentId", minContent(s) == null ? null : minContent(s).get("id"),
                        "trainingActivity", (int) num(s, "trainingActivity")));
            }
            return pageBean(items, r);
        };
        b.on("skillsNew/skillsByExample", byExample);
        b.on("skillsNew/skillsByExampleV2", byExample);
        b.on("skillsNew/skillsListOrderByDis", r -> {
            List<JsonObject> list = onSale(b);
            double lat = r.d("lat");
            double lon = r.d("lon");
            if (lat == 0 && r.has("cityName")) {
                list.removeIf(s -> !str(store(b, s), "cityDetails").replace(",", "").contains(r.p("cityName")));
            }
            if (r.i("category", 0) != 0) {
                list.removeIf(s -> !same(s, "categoryId", r.p("category")));
            }
            if (lat != 0) {
                list.sort(Comparator.comparingDouble(s -> distance(b, s, lat, lon)));
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : list) {
                items.add(near(b, s, lat == 0 ? 0 : distance(b, s, lat, lon) * 1000));
            }
            return pageBean(items, r);
        });
        b.on("skillsNew/skillsListOrderBySort", r -> {
            List<JsonObject> list = onSale(b);
            list.sort(Comparator.comparingDouble(s -> -num(store(b, s), "honor")));
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : list) {
                items.add(near(b, s, 0));
            }
            return pageBean(items, r);
        });
        b.on("skillsNew/skillsListOrderByDis2", r -> {
            double lat = r.d("lat");
            double lon = r.d("lon");
            List<JsonObject> skills = new ArrayList<>();
            for (JsonObject s : onSale(b)) {
                JsonObject st = store(b, s);
                skills.add(obj("id", s.get("id"), "type", 1, "typeName", str(b.find("goodTypes", str(s, "typeId")), "name"),
                        "skillsName", s.get("skillsName"), "storeName", st.get("name"), "headImg", st.get("logoapp"),
                        "appSkillImgUrl", s.get("appSkillImgUrl"), "cityDetails", st.get("cityDetails"),
                        "address", st.get("address"), "lat", st.get("lat"), "lon", st.get("lon"),
                        "phone", st.get("storeMobile"), "mobile", st.get("storeMobile"), "teacherUserId", st.get("userId"), "teacherName", st.get("teacherName"),
                        "distance", km(lat, lon, num(st, "lat"), num(st, "lon"))));
            }
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject o : b.table("otherSkills")) {
                JsonObject c = o.deepCopy();
                c.addProperty("distance", km(lat, lon, num(o, "lat"), num(o, "lon")));
                others.add(c);
            }
            skills.sort(Comparator.comparingDouble(x -> num(x, "distance")));
            others.sort(Comparator.comparingDouble(x -> num(x, "distance")));
            return obj("skills", arr(skills), "otherSkills", arr(others));
        });
        b.on("skillsNew/compareSkillsList", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject s : onSale(b)) {
                if (same(s, "typeId", r.p("typeId")) && !same(s, "id", r.p("skillsId"))) {
                    for (JsonObject c : contents(s)) {
                        items.add(obj("skillsId", s.get("id"), "contentId", c.get("id"), "skillsName", s.get("skillsName"),
                                "teacherName", store(b, s).get("teacherName"), "appSkillImg", first(s, "appSkillImgUrl"),
                                "price", c.get("price"), "classType", c.get("classType"), "teachMode", c.get("teachMode")));
                    }
                }
            }
            return pageBean(items, r);
        });
        b.on("skillsNew/getSkillsByIds", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.list("skillsIds")) {
                JsonObject s = b.find("skills", id);
                if (s != null) {
                    out.add(detail(b, s, r.me()));
                }
            }
            return out;
        });
        b.on("skillsNew/selByContentIds", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (String cid : r.list("skillsContentIds")) {
                JsonObject[] sc = content(b, cid);
                JsonObject d = detail(b, sc[0], r.me());
                JsonArray one = new JsonArray();
                one.add(sc[1].deepCopy());
                d.add("skillsContents", one);
                out.add(d);
            }
            return out;
        });
        b.on("skillsNew/selectTeacherStoreByUserId", r -> {
            for (JsonObject st : b.table("stores")) {
                if (same(st, "userId", r.p("userId"))) {
                    return storeOut(b, st, r.me());
                }
            }
            return null;
        });
        b.on("skillsNew/skillsByTeacher", r -> boughtSkills(b, r.uid()));
        b.on("skillsNew/skillsByUser", r -> {
            JsonObject st = myStore(b, r.user());
            List<String> active = r.list("isActiveArr");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : b.table("skills")) {
                if (st != null && same(s, "storeId", str(st, "id"))
                        && (active.isEmpty() || active.contains(str(s, "isActive")))
                        && (!r.has("suspended") || same(s, "suspended", r.p("suspended")))) {
                    JsonObject o = s.deepCopy();
                    o.addProperty("minPrice", minPrice(s));
                    o.addProperty("teacherId", lng(st, "teacherId"));
                    out.add(o);
                }
            }
            return out;
        });
        b.on("skillsNew/updateSkillsSupByUser", r -> {
            JsonObject st = myStore(b, r.user());
            for (String id : r.list("skillIds")) {
                JsonObject s = b.find("skills", id);
                if (s != null && st != null && same(s, "storeId", str(st, "id"))) {
                    s.addProperty("suspended", r.i("type", 0));
                }
            }
            return true;
        });
        b.on("skills/deleteSkill", r -> {
            JsonObject st = myStore(b, r.user());
            return st != null && b.remove("skills", s -> same(s, "id", r.p("id")) && same(s, "storeId", str(st, "id"))) ? 1 : 0;
        });
        b.on("skillsNew/publishSkills", r -> {
            JsonObject st = myStore(b, r.user());
            if (st == null) {
                throw new Fail("500", "请先开通店铺");
            }
            JsonObject in = r.json().deepCopy();
            JsonObject old = in.has("id") ? b.find("skills", str(in, "id")) : null;
            if (old != null && !same(old, "storeId", str(st, "id"))) {
                throw new Fail("500", "不能修改他人的技能");
            }
            in.addProperty("storeId", lng(st, "id"));
            in.addProperty("isActive", num(in, "isActive") == 0 && in.has("isActive") ? 0 : 1);
            in.addProperty("suspended", 0);
            in.addProperty("createTime", now());
            for (String key : new String[]{"skillsContents", "tryStudyList"}) {
                if (in.has(key) && in.get(key).isJsonArray()) {
                    for (JsonElement e : in.getAsJsonArray(key)) {
                        if (!e.getAsJsonObject().has("id") || num(e.getAsJsonObject(), "id") == 0) {
                            e.getAsJsonObject().addProperty("id", b.newId());
                        }
                    }
                }
            }
            if (in.has("practicePartner") && in.get("practicePartner").isJsonObject() && num(in.getAsJsonObject("practicePartner"), "id") == 0) {
                in.getAsJsonObject("practicePartner").addProperty("id", b.newId());
            }
            if (old != null) {
                b.table("skills").set(b.table("skills").indexOf(old), in);
            } else {
                in.remove("id");
                b.insert("skills", in);
            }
            for (JsonObject c : contents(in)) {
                c.addProperty("skillsId", lng(in, "id"));
            }
            return true;
        });
        b.on("skillsNew/notice", r -> b.table("skillNotices"));
        b.on("skillsNew", r -> {
            JsonObject s = b.find("skills", r.arg(0));
            if (s == null) {
                throw new Fail("200", "技能不存在", false);
            }
            return detail(b, s, r.me());
        });

        // ---- stores and favourites ----
        b.on("skills/store", r -> storeOut(b, b.need("stores", r.arg(0)), r.me()));
        b.on("skills/goodStoreResemble", r -> {
            JsonObject me = b.need("stores", r.arg(0));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : b.table("stores")) {
                if (!same(st, "id", r.arg(0)) && same(st, "typeName", str(me, "typeName"))) {
                    out.add(obj("id", st.get("id"), "name", st.get("name"), "typeName", st.get("typeName"),
                            "honor", (int) num(st, "honor"), "imgUrl", st.get("logoapp")));
                }
            }
            return out;
        });
        b.on("favorite/addFavorite", r -> {
            long uid = r.uid();
            JsonObject st = b.need("stores", r.p("storeId"));
            if (b.where("favorites", f -> lng(f, "userId") == uid && same(f, "goodsStoreId", str(st, "id"))).isEmpty()) {
                b.insert("favorites", obj("userId", uid, "goodsStoreId", lng(st, "id"), "createTime", now()));
            }
            return true;
        });
        b.on("favorite/deleteByExample", r -> {
            long uid = r.uid();
            return b.remove("favorites", f -> lng(f, "userId") == uid && same(f, "goodsStoreId", r.arg(0)));
        });
        b.on("favorite/delete", r -> {
            long uid = r.uid();
            return b.remove("favorites", f -> lng(f, "userId") == uid && same(f, "id", r.arg(0)));
        });
        b.on("favorite/getListByUserId", r -> {
            long uid = r.uid();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : b.where("favorites", f -> lng(f, "userId") == uid)) {
                JsonObject st = b.find("stores", str(f, "goodsStoreId"));
                if (st == null) {
                    continue;
                }
                List<String> types = new ArrayList<>();
                for (JsonObject s : b.where("skills", s -> same(s, "storeId", str(st, "id")))) {
                    String t = str(b.find("goodTypes", str(s, "typeId")), "name");
                    if (!t.isEmpty() && !types.contains(t)) {
                        types.add(t);
                    }
                }
                out.add(obj("id", f.get("id"), "goodsStoreId", st.get("id"), "storeName", st.get("name"),
                        "storeIntro", st.get("description"), "storeHonor", (int) num(st, "honor"),
                        "storeLogo", st.get("logo"), "storeLogoAppUrl", st.get("logoapp"), "skillTypes", arr(types)));
            }
            return out;
        });

        // ---- cart ----
        b.on("cart/addNewCart", r -> {
            long uid = r.uid();
            JsonObject[] sc = content(b, r.p("skillCid"));
            Integer lessons = r.has("lessonNum") ? r.i("lessonNum", 1) : null;
            for (JsonObject c : cart(b, uid)) {
                if (same(c, "skuCid", r.p("skillCid"))) {
                    if (lessons != null) {
                        c.addProperty("lessonNum", lessons);
                    }
                    return true;
                }
            }
            JsonObject row = obj("userId", uid, "goodsType", r.i("goodsType", 1), "skuId", lng(sc[0], "id"),
                    "skuCid", lng(sc[1], "id"), "pnum", r.i("pnum", 1), "createTime", now());
            if (lessons != null) {
                row.addProperty("lessonNum", lessons);
            }
            b.insert("cart", row);
            return true;
        });
        b.on("cart/getNewCart", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : cart(b, r.uid())) {
                JsonObject[] sc = content(b, str(c, "skuCid"));
                JsonObject st = store(b, sc[0]);
                JsonObject o = obj("id", c.get("id"), "skuId", sc[0].get("id"), "skuCid", sc[1].get("id"),
                        "skuName", sc[0].get("skillsName"), "skuImageUrl", first(sc[0], "pcSkillImgUrl"),
                        "skuImagePhoneUrl", first(sc[0], "appSkillImgUrl"), "skuAllStart", sc[1].get("startTime"),
                        "skuAllEnd", sc[1].get("endTime"), "teacherName", st.get("teacherName"), "teacherType", st.get("teacherType"),
                        "teachMode", sc[1].get("teachMode"), "classType", sc[1].get("classType"),
                        "totalPeriod", sc[1].get("totalPeriod"), "price", lng(sc[1], "price"),
                        "suspended", (int) num(sc[0], "suspended"));
                if (c.has("lessonNum")) {
                    o.add("lessonNum", c.get("lessonNum"));
                }
                out.add(o);
            }
            return out;
        });
        b.on("cart/deleteNewCart", r -> {
            long uid = r.uid();
            return b.remove("cart", c -> lng(c, "userId") == uid && same(c, "id", r.arg(0)));
        });

        // ---- learners ----
        b.on("learner/getLearnerInfo", r -> {
            JsonObject u = r.user();
            long uid = lng(u, "id");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : b.where("learners", l -> lng(l, "userId") == uid)) {
                JsonObject o = copy(l, "id", "name", "mobile");
                boolean inSkill = !b.where("orders", o2 -> lng(o2, "userId") == uid && same(o2, "skillId", r.p("skillId"))
                        && status(o2) != 4 && learnerIds(o2).contains(str(l, "id"))).isEmpty();
                o.addProperty("status", inSkill ? 1 : 0);
                list.add(o);
            }
            return obj("learnerContact", obj("id", uid, "userName", u.get("nickName"), "mobile", u.get("mobile"), "email", ""),
                    "learnerList", arr(list));
        });
        b.on("learner/addLearner", r -> {
            long uid = r.uid();
            JsonArray ids = new JsonArray();
            JsonElement in = r.json().get("learnerList");
            if (in == null || !in.isJsonArray() || in.getAsJsonArray().size() == 0) {
                throw new Fail("500", "请填写学习者");
            }
            for (JsonElement e : in.getAsJsonArray()) {
                JsonObject l = e.getAsJsonObject();
                if (!str(l, "mobile").matches("1\\d{10}") || str(l, "name").isEmpty()) {
                    throw new Fail("500", "学习者信息不正确");
                }
                JsonObject row = b.insert("learners", obj("userId", uid, "name", l.get("name"), "mobile", l.get("mobile")));
                ids.add(row.get("id"));
            }
            return obj("learnerIds", ids, "contactId", uid);
        });
        b.on("DELETE learner", r -> {
            long uid = r.uid();
            return b.remove("learners", l -> lng(l, "userId") == uid && same(l, "id", r.arg(0)));
        });

        // ---- orders ----
        b.on("orderV2/checkOrder", r -> {
            r.user();
            Quote q = quote(b, r);
            return q.answer();
        });
        b.on("order/submitOrder", r -> submit(b, r));
        b.on("order/getOrder/example", r -> {
            long uid = r.uid();
            List<String> wanted = r.list("orderStatusList");
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> rows = listedOrders(b, uid);
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject o = rows.get(i);
                if (r.has("orderId") && !same(o, "orderId", stripPay(r.p("orderId")))) {
                    continue;
                }
                if (!wanted.isEmpty() && !wanted.contains(String.valueOf(status(o)))) {
                    continue;
                }
                out.add(orderOut(b, o));
            }
            return out;
        });
        b.on("order/cancel", r -> {
            long uid = r.uid();
            boolean done = false;
            for (JsonObject o : rowsOf(b, uid, r.arg(0), r.arg(1))) {
                if (status(o) == 1) {
                    o.addProperty("orderStatus", 4);
                    release(b, o);
                    done = true;
                }
            }
            return done;
        });
        b.on("DELETE order", r -> {
            long uid = r.uid();
            boolean done = false;
            for (JsonObject o : rowsOf(b, uid, r.arg(0), r.arg(1))) {
                int s = status(o);
                if (s == 4 || s == 7 || s == 8 || s == 10) {
                    o.addProperty("isDelete", 1);
                    done = true;
                }
            }
            return done;
        });
        b.on("order/getOrderIsActivity", r -> {
            r.user();
            String img = "";
            for (JsonObject o : b.where("orders", o -> same(o, "orderId", stripPay(r.p("orderInfoId"))))) {
                JsonObject s = b.find("skills", str(o, "skillId"));
                if (s != null && num(s, "trainingActivity") == 1) {
                    img = str(s, "trainingActivityImg");
                }
            }
            return obj("trainingActivityImg", img);
        });
        b.on("order/getOrderStatusNumByUser", r -> {
            long uid = r.uid();
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (int s = 1; s <= 11; s++) {
                counts.put(s, 0);
            }
            for (JsonObject o : listedOrders(b, uid)) {
                counts.merge(status(o), 1, Integer::sum);
            }
            List<JsonObject> out = new ArrayList<>();
            counts.forEach((k, v) -> out.add(obj("orderStatus", k, "total", v)));
            return out;
        });
        b.on("orderReport/submit", r -> {
            long uid = r.uid();
            // type 2: the buyer confirms a step (status 2) or objects to it (3); type 1: the class's teacher reports a step
            boolean teacher = r.i("type", 2) == 1;
            JsonObject row = null;
            for (JsonObject o : b.where("orders", o -> same(o, "orderId", stripPay(r.p("orderId")))
                    && (teacher ? lng(store(b, b.find("skills", str(o, "skillId"))), "userId") == uid : lng(o, "userId") == uid))) {
                row = o;
            }
            if (row == null || !isPaid(row)) {
                throw new Fail("500", "订单不存在");
            }
            if (!row.has("orderReportList")) {
                row.add("orderReportList", new JsonArray());
            }
            JsonArray reports = row.getAsJsonArray("orderReportList");
            JsonObject rep = null;
            for (JsonElement e : reports) {
                if (same(e.getAsJsonObject(), "teachProcess", r.p("teachProcess"))) {
                    rep = e.getAsJsonObject();
                }
            }
            if (rep == null) {
                // objectionNum: the objections the buyer has left for this step
                rep = obj("teachProcess", r.i("teachProcess", 1), "studentUserId", lng(row, "userId"), "orderGoodsId", str(row, "id"),
                        "teacherId", lng(b.find("skills", str(row, "skillId")), "storeId"), "objectionNum", 2);
                reports.add(rep);
            }
            int status = teacher ? 1 : r.i("status", 2);
            rep.addProperty("status", status);
            if (status == 3) {
                rep.addProperty("objectionNum", Math.max(0, (int) num(rep, "objectionNum") - 1));
            }
            row.addProperty("orderReportStatus", r.i("teachProcess", 1) == 4 && status == 2 ? 2 : 1);
            return reports;
        });

        // ---- coupons ----
        b.on("coupons/couponsList", r -> {
            long uid = r.uid();
            JsonArray c0 = new JsonArray();
            JsonArray c1 = new JsonArray();
            JsonArray c2 = new JsonArray();
            for (JsonObject uc : b.where("userCoupons", u -> lng(u, "userId") == uid)) {
                JsonObject c = couponOut(b, uc);
                (num(uc, "status") == 1 ? c1 : expired(c) ? c2 : c0).add(c);
            }
            return obj("c0", c0, "c1", c1, "c2", c2, "c3", new JsonArray());
        });

        // ---- refunds ----
        b.on("refund/selRefundApplyPrice", r -> {
            JsonObject row = refundable(b, r);
            return obj("price", String.format("%.2f", refundAmount(row)), "msg", b.cat("refundReasons"));
        });
        b.on("refund/addRefundApply", r -> {
            JsonObject row = refundable(b, r);
            double amount = refundAmount(row);
            for (JsonObject o : b.where("orders", o -> same(o, "orderId", str(row, "orderId")) && isPaid(o) && !o.has("refundApply"))) {
                o.addProperty("statusBeforeRefund", status(o));
                o.add("refundApply", obj("createTime", now(), "refundAmount", o == row ? amount : refundAmount(o),
                        "refundReason", r.p("refundReason"), "refundStatus", 1, "name", r.p("name")));
                o.addProperty("refundStatus", 1);
                o.addProperty("orderStatus", 9);
            }
            Account.notify(b, lng(row, "userId"), "退款申请已提交", "订单" + str(row, "orderId") + "的退款申请已提交，请等待处理");
            return true;
        });
        b.on("refund/cancelRefundApply", r -> {
            long uid = r.uid();
            boolean done = false;
            for (JsonObject o : b.where("orders", o -> lng(o, "userId") == uid && same(o, "orderId", stripPay(r.p("orderId"))))) {
                if (o.has("refundApply") && num(o, "refundStatus") == 1) {
                    o.remove("refundApply");
                    o.addProperty("refundStatus", 0);
                    o.addProperty("orderStatus", 0);
                    o.remove("statusBeforeRefund");
                    done = true;
                }
            }
            return done;
        });

        // ---- reviews, complaints, reports ----
        b.on("comment/addComment", r -> {
            JsonObject u = r.user();
            long uid = lng(u, "id");
            int type = r.i("type", 3);
            if (r.p("content").trim().isEmpty() && type != 3) {
                throw new Fail("500", "请填写内容");
            }
            JsonObject c = obj("type", type, "userId", uid, "username", u.get("nickName"), "headImg", u.get("imageUrl"),
                    "content", r.p("content"), "grade", r.i("grade", 5), "skillId", r.p("skillId"), "orderId", r.p("orderId"),
                    "anonymity", r.i("anonymity", 0), "images", arr(media(b, r.list("imgUrls"))), "videos", arr(media(b, r.list("videoUrls"))),
                    "mediaWidth", r.i("mediaWidth", 0), "mediaHeight", r.i("mediaHeight", 0), "createTime", now());
            b.insert("comments", c);
            if (type == 3 && r.has("orderId")) {
                for (JsonObject o : b.where("orders", o -> lng(o, "userId") == uid && same(o, "orderId", stripPay(r.p("orderId"))))) {
                    o.addProperty("commFlag", 1);
                }
            }
            return true;
        });
        b.on("comment/geList", r -> {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> all = b.where("comments", c -> same(c, "type", 3) && same(c, "skillId", r.p("skillsId")));
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject c = copy(all.get(i), "id", "username", "headImg", "content", "createTime", "grade", "images", "videos");
                if (num(all.get(i), "anonymity") == 1) {
                    c.addProperty("username", "匿名用户");
                    c.addProperty("headImg", "");
                }
                list.add(c);
            }
            return r.i("flag", 0) == 1 ? list.subList(0, Math.min(3, list.size())) : pageBean(list, r);
        });

        // ---- payment ----
        b.on("weChatPay/appBeforePay", r -> {
            JsonObject pay = prepay(b, r, "wechat");
            // WeChat Pay's app payment needs the merchant's registered appid and partnerid, a
            // prepayid issued by WeChat Pay, and a sign computed over these parameters with the
            // merchant key. Here the appid and partnerid are fixed values, and sign is only the
            // hex String.hashCode of the prepay id, so the WeChat SDK would reject the request.
            return obj("appid", "wx-stub", "partnerid", "1900000109", "prepayid", pay.get("prepayId"),
                    "noncestr", UUID.randomUUID().toString().replace("-", ""), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "sign", Integer.toHexString(str(pay, "prepayId").hashCode()), "orderId", pay.get("orderId"));
        });
        b.on("aliPay/goAlipayForClient", r -> {
            JsonObject pay = prepay(b, r, "alipay");
            // A real Alipay app-pay order string is URL-encoded, carries a real app_id and
            // sign_type, and is signed with the merchant's private key over the sorted parameters.
            // Here app_id is fixed, biz_content is raw JSON that is not encoded, and sign is the
            // hex hash of the prepay id.
            return "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + obj("out_trade_no", pay.get("orderId"), "total_amount", String.format("%.2f", num(pay, "amount")),
                    "subject", "witowit", "product_code", "QUICK_MSECURITY_PAY")
                    + "&sign=" + Integer.toHexString(str(pay, "prepayId").hashCode());
        });

        // ---- camps ----
        b.on("own/skills/getAllSkills", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : b.table("camps")) {
                long min = Long.MAX_VALUE;
                for (JsonObject course : courses(c)) {
                    min = Math.min(min, lng(course, "price"));
                }
                out.add(obj("id", c.get("id"), "skillsName", c.get("skillsName"), "teachingProgramme", c.get("teachingProgramme"),
                        "minPrice", min == Long.MAX_VALUE ? 0 : min, "menuTags", c.get("menuTags")));
            }
            return out;
        });
        b.on("own/order/checkOrder", r -> {
            r.user();
            Quote q = campQuote(b, r);
            JsonObject out = q.answer();
            out.add("ownCourses", arr(q.courses));
            JsonObject skills = q.camp == null ? null : q.camp.deepCopy();
            if (skills != null) {
                // CampCheckOrderBean.SkillsBean: the camp's tags and the lessons ordered
                int lessons = 0;
                for (String n : r.list("lessonNum")) {
                    lessons += n.equals("null") ? 1 : Math.max(1, (int) Double.parseDouble(n));
                }
                skills.add("tags", q.camp.get("menuTags"));
                skills.addProperty("totalPeriod", lessons);
            }
            out.add("skills", skills);
            return out;
        });
        b.on("own/order/submitOrder", r -> {
            long uid = r.uid();
            Quote q = campQuote(b, r);
            String orderId = newOrderId();
            b.insert("orders", obj("kind", "camp", "orderId", orderId, "orderInfoId", orderId, "userId", uid,
                    "skillId", q.camp.get("id"), "skuId", q.camp.get("id"), "skuCid", q.courses.get(0).get("id"),
                    "price", money(q.total / 100.0), "formerPrice", money(q.before / 100.0), "couPrice", money((q.before - q.total) / 100.0),
                    "courseIds", arr(r.list("skillsContentIds")), "learner", r.p("learner"), "cId", q.cId == -1 ? null : q.cId,
                    "orderStatus", 1, "isDelete", 0, "commFlag", 0, "orderReportStatus", 0, "refundStatus", 0, "createTime", now()));
            useCoupon(b, uid, q.cId, orderId);
            return orderId;
        });
        b.on("own/skills/submitOwnTryTrainOrder", r -> {
            long uid = r.uid();
            JsonObject camp = b.need("camps", r.p("skillId"));
            JsonObject signedUp = tryout(b, uid, str(camp, "id"));
            if (signedUp != null) {
                return tryoutOut(b, signedUp);
            }
            List<String> names = r.list("studentNameList");
            JsonObject t = b.insert("tryouts", obj("userId", uid, "skillId", camp.get("id"), "status", 1,
                    "studentIdList", arr(r.list("studentIdList")), "studentsName", String.join(",", names),
                    "createDate", now(), "ownTryTrainDetail", camp.get("ownTryTrainDetail")));
            return tryoutOut(b, t);
        });
        b.on("own/skills/getOwnTryTrain", r -> {
            long uid = r.uid();
            JsonObject t = tryout(b, uid, r.p("skillId"));
            return t == null ? null : tryoutOut(b, t);
        });
        b.on("own/skills/getOwnTryTrainCou", r -> {
            long uid = r.uid();
            JsonObject t = tryout(b, uid, r.p("skillId"));
            if (t == null) {
                throw new Fail("500", "未报名试训");
            }
            long price = tryoutPrice(b, t);
            JsonObject out = coupons(b, uid, price, str(t, "skillId"), r.has("couId") ? r.i("couId", -1) : -1).answer();
            out.addProperty("price", out.get("totalPrice").getAsLong());
            return out;
        });
        b.on("own/skills/getTryTrainOrderId", r -> {
            long uid = r.uid();
            JsonObject t = tryout(b, uid, r.p("skillId"));
            if (t == null) {
                throw new Fail("500", "未报名试训");
            }
            Quote q = coupons(b, uid, tryoutPrice(b, t), str(t, "skillId"), r.has("couId") ? r.i("couId", -1) : -1);
            String orderId = newOrderId();
            b.insert("orders", obj("kind", "tryout", "orderId", orderId, "orderInfoId", orderId, "userId", uid,
                    "skillId", t.get("skillId"), "price", money(q.total / 100.0), "cId", q.cId, "orderStatus", 1, "createTime", now()));
            useCoupon(b, uid, q.cId, orderId);
            t.addProperty("status", 4);
            t.addProperty("orderId", orderId);
            return obj("orderId", orderId, "orderInfoId", orderId, "price", money(q.total / 100.0), "orderStatus", 1);
        });
        // CampBean: a camp with its course types and the platform coupons it takes
        b.on("own/skills", r -> {
            JsonObject camp = b.need("camps", r.arg(0)).deepCopy();
            camp.add("couponsList", arr(b.where("coupons", c -> num(c, "typeIds") == 0)));
            return camp;
        });
        b.on("own/skills/getPayOwnCustomizationList", r -> {
            long uid = r.uid();
            return b.where("customizations", c -> lng(c, "userId") == uid && same(c, "skillId", r.p("skillId")));
        });

        // ---- VIP customization ----
        b.on("vip/getVipInformation", r -> {
            JsonObject me = r.me();
            JsonObject vip = me == null ? null : me.has("vip") ? me.getAsJsonObject("vip") : null;
            return obj("user", vip, "vipInformation", b.cat("vipInformation"));
        });
        b.on("vip/customizeList", r -> {
            long uid = r.uid();
            return b.where("customizations", c -> lng(c, "userId") == uid && !c.has("skillId"));
        });
        b.on("vip/addVipOrder", r -> {
            long uid = r.uid();
            JsonObject type = null;
            for (JsonElement e : b.cat("vipInformation").getAsJsonArray()) {
                if (same(e.getAsJsonObject(), "id", r.p("typeId"))) {
                    type = e.getAsJsonObject();
                }
            }
            if (type == null) {
                throw new Fail("500", "会员类型不存在");
            }
            String orderId = newOrderId();
            b.insert("orders", obj("kind", "vip", "orderId", orderId, "orderInfoId", orderId, "userId", uid,
                    "typeId", type.get("id"), "price", money(num(type, "nowPrice") / 100.0), "orderStatus", 1, "createTime", now()));
            return orderId;
        });
        b.on("vip/checkOrderStatus", r -> {
            r.user();
            for (JsonObject o : b.where("orders", o -> same(o, "orderId", stripPay(r.p("orderId"))))) {
                return isPaid(o);
            }
            return false;
        });

        // ---- platform fees (deposit 1, software service 2) ----
        b.on("serverCostOrder/selectByType", r -> {
            long uid = r.uid();
            List<JsonObject> fees = b.where("serverCosts", f -> same(f, "type", r.p("type")));
            if (fees.isEmpty()) {
                throw new Fail("500", "没有该费用");
            }
            JsonObject fee = fees.get(0).deepCopy();
            double paid = 0;
            String orderId = null;
            for (JsonObject o : b.where("orders", o -> lng(o, "userId") == uid && same(o, "kind", "serverCost")
                    && same(o, "feeId", str(fee, "id")))) {
                if (isPaid(o)) {
                    paid += num(o, "price");
                } else if (status(o) == 1) {
                    orderId = str(o, "orderId");
                }
            }
            fee.addProperty("orderId", orderId);
            fee.addProperty("finishEarnestMoney", String.format("%.2f", paid));
            if (paid * 100 >= num(fee, "price")) {
                fee.addProperty("price", 0);
            }
            return fee;
        });
        b.on("serverCostOrder/submitOrder", r -> {
            long uid = r.uid();
            JsonObject fee = b.need("serverCosts", r.p("id"));
            String orderId = newOrderId();
            b.insert("orders", obj("kind", "serverCost", "orderId", orderId, "orderInfoId", orderId, "userId", uid,
                    "feeId", fee.get("id"), "price", money(num(fee, "price") / 100.0), "orderStatus", 1, "createTime", now()));
            return orderId;
        });

        // ---- recorded video lessons ----
        b.on("recording/skills/getRecording", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : b.table("recordings")) {
                list.add(copy(v, "id", "name", "type", "isFree", "viewer", "skillsImgList"));
            }
            return pageBean(list, r);
        });
        b.on("recording/skills", r -> {
            JsonObject v = b.need("recordings", r.arg(0));
            v.addProperty("viewer", lng(v, "viewer") + 1);
            return v;
        });
    }

    // ---- skills ----

    static List<JsonObject> onSale(Backend b) {
        return b.where("skills", s -> num(s, "isActive") == 2);
    }

    static JsonObject store(Backend b, JsonObject skill) {
        JsonObject st = b.find("stores", str(skill, "storeId"));
        return st == null ? new JsonObject() : st;
    }

    static JsonObject myStore(Backend b, JsonObject user) {
        for (JsonObject st : b.table("stores")) {
            if (same(st, "userId", str(user, "id"))) {
                return st;
            }
        }
        return null;
    }

    static List<JsonObject> contents(JsonObject skill) {
        List<JsonObject> out = new ArrayList<>();
        for (String key : new String[]{"skillsContents", "tryStudyList"}) {
            if (skill.has(key) && skill.get(key).isJsonArray()) {
                for (JsonElement e : skill.getAsJsonArray(key)) {
                    out.add(e.getAsJsonObject());
                }
            }
        }
        if (skill.has("practicePartner") && skill.get("practicePartner").isJsonObject()) {
            out.add(skill.getAsJsonObject("practicePartner"));
        }
        return out;
    }

    /** {skill, content} of a class id; the content is the stored one (capacity counters change on it). */
    static JsonObject[] content(Backend b, String contentId) {
        for (JsonObject s : b.table("skills")) {
            for (JsonObject c : contents(s)) {
                if (same(c, "id", contentId)) {
                    return new JsonObject[]{s, c};
                }
            }
        }
        throw new Fail("500", "课程不存在: " + contentId);
    }

    static JsonObject minContent(JsonObject skill) {
        JsonObject min = null;
        if (skill.has("skillsContents")) {
            for (JsonElement e : skill.getAsJsonArray("skillsContents")) {
                if (min == null || num(e.getAsJsonObject(), "price") < num(min, "price")) {
                    min = e.getAsJsonObject();
                }
            }
        }
        return min;
    }

    static long minPrice(JsonObject skill) {
        JsonObject c = minContent(skill);
        return c == null ? 0 : lng(c, "price");
    }

    static long maxPrice(JsonObject skill) {
        long max = 0;
        if (skill.has("skillsContents")) {
            for (JsonElement e : skill.getAsJsonArray("skillsContents")) {
                max = Math.max(max, lng(e.getAsJsonObject(), "price"));
            }
        }
        return max;
    }

    static String first(JsonObject o, String listKey) {
        JsonElement e = o.get(listKey);
        return e != null && e.isJsonArray() && e.getAsJsonArray().size() > 0 ? e.getAsJsonArray().get(0).getAsString() : "";
    }

    static double km(double lat1, double lon1, double lat2, double lon2) {
        if (lat1 == 0 && lon1 == 0) {
            return 0;
        }
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return Math.round(6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)) * 100) / 100.0;
    }

    static double distance(Backend b, JsonObject skill, double lat, double lon) {
        JsonObject st = store(b, skill);
        return km(lat, lon, num(st, "lat"), num(st, "lon"));
    }

    /** SkillDetailBean2: the skill with its store's teacher fields, prices and the coupons it takes. */
    static JsonObject detail(Backend b, JsonObject s, JsonObject me) {
        JsonObject d = s.deepCopy();
        JsonObject st = store(b, s);
        d.addProperty("storeIsActive", (int) num(st, "isActive"));
        for (String k : new String[]{"teacherType", "teacherName", "teacherHeadImg", "teacherIntro", "teacherHonor", "cityDetails"}) {
            if (!d.has(k) && st.has(k)) {
                d.add(k, st.get(k).deepCopy());
            }
        }
        if (!d.has("teacherHonor")) {
            d.addProperty("teacherHonor", str(st, "honor"));
        }
        d.addProperty("teacherUserId", lng(st, "userId"));
        JsonObject tu = b.find("users", str(st, "userId"));
        d.addProperty("teacherUserName", tu == null ? str(st, "teacherName") : str(tu, "nickName"));
        d.addProperty("minPrice", minPrice(s));
        d.addProperty("maxPrice", maxPrice(s));
        d.remove("isActive");
        JsonArray coupons = new JsonArray();
        for (JsonObject c : b.table("coupons")) {
            if (num(c, "typeIds") == 0 || same(c, "typeIds", str(s, "typeId"))) {
                coupons.add(c.deepCopy());
            }
        }
        d.add("couponsList", coupons);
        return d;
    }

    /** NearSearchBean.ListBean (distance in metres, as its adapters read it). */
    static JsonObject near(Backend b, JsonObject s, double metres) {
        JsonObject st = store(b, s);
        return obj("id", s.get("id"), "skillsName", s.get("skillsName"), "teacherName", st.get("teacherName"),
                "appSkillImgUrl", s.get("appSkillImgUrl"), "pcSkillImgUrl", s.get("pcSkillImgUrl"),
                "cityDetails", st.get("cityDetails"), "distance", metres, "minPrice", minPrice(s),
                "teacherHonor", (int) num(st, "honor"), "skillsContents", s.get("skillsContents"));
    }

    static JsonObject elite(Backend b, JsonObject s) {
        int period = 0;
        JsonObject c = minContent(s);
        if (c != null) {
            period = (int) num(c, "totalPeriod");
        }
        return obj("skillsId", s.get("id"), "skillsName", s.get("skillsName"), "teacherName", store(b, s).get("teacherName"),
                "imgUrl", s.get("appSkillImgUrl"), "img", first(s, "appSkillImgUrl"),
                "labels", s.has("labels") ? s.get("labels") : new JsonArray(), "minPrice", minPrice(s), "totalPeriod", period);
    }

    static List<JsonObject> elites(Backend b, String flag) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : onSale(b)) {
            if (num(s, flag) == 1) {
                out.add(elite(b, s));
            }
        }
        return out;
    }

    static JsonObject storeOut(Backend b, JsonObject st, JsonObject me) {
        JsonObject o = st.deepCopy();
        o.addProperty("storeId", lng(st, "id"));
        o.addProperty("honor", str(st, "honor"));
        JsonObject fav = null;
        if (me != null) {
            for (JsonObject f : b.where("favorites", f -> same(f, "userId", str(me, "id")) && same(f, "goodsStoreId", str(st, "id")))) {
                fav = f;
            }
        }
        o.add("favorite", fav == null ? null : fav.get("id"));
        return o;
    }

    static List<JsonObject> boughtSkills(Backend b, long uid) {
        List<JsonObject> out = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (JsonObject o : b.where("orders", o -> lng(o, "userId") == uid && same(o, "kind", "skill") && isPaid(o))) {
            JsonObject s = b.find("skills", str(o, "skillId"));
            if (s != null && !seen.contains(str(s, "id"))) {
                seen.add(str(s, "id"));
                out.add(obj("skillsId", s.get("id"), "skillsName", s.get("skillsName"), "skillsPrice", minPrice(s),
                        "appSkillImg", first(s, "appSkillImgUrl")));
            }
        }
        return out;
    }

    /** The user's skill and camp orders that "my orders" lists (not deleted). */
    static List<JsonObject> listedOrders(Backend b, long uid) {
        return b.where("orders", o -> lng(o, "userId") == uid && (same(o, "kind", "skill") || same(o, "kind", "camp")) && num(o, "isDelete") == 0);
    }

    static List<JsonObject> cart(Backend b, long uid) {
        return b.where("cart", c -> lng(c, "userId") == uid);
    }

    // ---- coupons and prices ----

    static void grant(Backend b, long uid, JsonObject coupon) {
        b.insert("userCoupons", obj("userId", uid, "cId", coupon.get("cId"), "status", 0, "createTime", now()));
    }

    static JsonObject couponOut(Backend b, JsonObject uc) {
        JsonObject c = null;
        for (JsonObject x : b.table("coupons")) {
            if (same(x, "cId", str(uc, "cId"))) {
                c = x.deepCopy();
            }
        }
        if (c == null) {
            c = new JsonObject();
        }
        c.remove("pack");
        c.addProperty("ucId", lng(uc, "id"));
        c.addProperty("status", (int) num(uc, "status"));
        return c;
    }

    static boolean expired(JsonObject coupon) {
        return !str(coupon, "endTime").isEmpty() && str(coupon, "endTime").compareTo(now()) < 0;
    }

    /** A price in fen with the user's coupons split into usable (c0) and unusable (c3). */
    static final class Quote {
        long total;
        long before;
        int cId = -1;
        JsonArray c0 = new JsonArray();
        JsonArray c3 = new JsonArray();
        List<JsonObject> courses = new ArrayList<>();
        JsonObject camp;
        List<JsonObject[]> items = new ArrayList<>();
        List<Integer> lessons = new ArrayList<>();
        int learners;

        JsonObject answer() {
            return obj("conList", obj("c0", c0, "c1", new JsonArray(), "c2", new JsonArray(), "c3", c3),
                    "totalPrice", total, "totalCount", total);
        }
    }

    static Quote coupons(Backend b, long uid, long price, String skillId, int wantedCId) {
        Quote q = new Quote();
        q.before = price;
        q.total = price;
        JsonObject skill = skillId == null ? null : b.find("skills", skillId);
        for (JsonObject uc : b.where("userCoupons", u -> lng(u, "userId") == uid && num(u, "status") == 0)) {
            JsonObject c = couponOut(b, uc);
            if (expired(c)) {
                continue;
            }
            boolean fits = (num(c, "typeIds") == 0 || (skill != null && same(c, "typeIds", str(skill, "typeId"))))
                    && num(c, "conditionsPrice") <= price && price > 0;
            (fits ? q.c0 : q.c3).add(c);
            if (fits && same(c, "cId", wantedCId) && q.cId == -1) {
                q.cId = wantedCId;
                q.total = Math.max(0, price - lng(c, "price"));
            }
        }
        if (wantedCId != -1 && q.cId == -1) {
            throw new Fail("500", "优惠券不可用");
        }
        return q;
    }

    /** The price of orderV2/checkOrder and order/submitOrder: classes × lessons (one-to-one) × learners. */
    static Quote quote(Backend b, Req r) {
        long uid = r.uid();
        List<String> ids = r.list("skillsContentIds");
        List<String> lessonNums = r.list("lessonNum");
        List<String> learners = r.list("learner");
        if (ids.isEmpty()) {
            throw new Fail("500", "请选择课程");
        }
        if (learners.isEmpty()) {
            throw new Fail("500", "请选择学习者");
        }
        for (String l : learners) {
            JsonObject row = b.find("learners", l);
            if (row == null || lng(row, "userId") != uid) {
                throw new Fail("500", "学习者不存在");
            }
        }
        long total = 0;
        List<JsonObject[]> items = new ArrayList<>();
        List<Integer> lessons = new ArrayList<>();
        String skillId = null;
        for (int i = 0; i < ids.size(); i++) {
            JsonObject[] sc = content(b, ids.get(i));
            if (num(sc[0], "suspended") == 1 || num(sc[0], "isActive") != 2) {
                throw new Fail("999", "暂停授课中");
            }
            int n = 1;
            if (i < lessonNums.size() && !lessonNums.get(i).equals("null") && !lessonNums.get(i).isEmpty()) {
                n = Math.max(1, (int) Double.parseDouble(lessonNums.get(i)));
            }
            boolean free = r.i("isTryStudy", 0) == 1;
            total += free ? 0 : lng(sc[1], "price") * n * learners.size();
            items.add(sc);
            lessons.add(n);
            skillId = str(sc[0], "id");
        }
        Quote q = coupons(b, uid, total, ids.size() == 1 ? skillId : null, r.has("cId") ? r.i("cId", -1) : -1);
        q.items = items;
        q.lessons = lessons;
        q.learners = learners.size();
        return q;
    }

    static Quote campQuote(Backend b, Req r) {
        long uid = r.uid();
        List<String> ids = r.list("skillsContentIds");
        List<String> lessonNums = r.list("lessonNum");
        long total = 0;
        JsonObject camp = null;
        List<JsonObject> picked = new ArrayList<>();
        int learners = Math.max(1, r.list("learner").size());
        for (int i = 0; i < ids.size(); i++) {
            for (JsonObject c : b.table("camps")) {
                for (JsonObject course : courses(c)) {
                    if (same(course, "id", ids.get(i))) {
                        int n = i < lessonNums.size() && !lessonNums.get(i).equals("null") ? Math.max(1, (int) Double.parseDouble(lessonNums.get(i))) : 1;
                        total += lng(course, "price") * n * learners;
                        picked.add(course);
                        camp = c;
                    }
                }
            }
        }
        if (picked.isEmpty()) {
            throw new Fail("500", "请选择课程");
        }
        Quote q = coupons(b, uid, total, null, r.has("cId") ? r.i("cId", -1) : -1);
        q.courses = picked;
        q.camp = camp;
        return q;
    }

    static List<JsonObject> courses(JsonObject camp) {
        List<JsonObject> out = new ArrayList<>();
        if (camp.has("typeList")) {
            for (JsonElement t : camp.getAsJsonArray("typeList")) {
                for (JsonElement c : t.getAsJsonObject().getAsJsonArray("courseList")) {
                    out.add(c.getAsJsonObject());
                }
            }
        }
        return out;
    }

    static void useCoupon(Backend b, long uid, int cId, String orderId) {
        if (cId == -1) {
            return;
        }
        for (JsonObject uc : b.where("userCoupons", u -> lng(u, "userId") == uid && same(u, "cId", cId) && num(u, "status") == 0)) {
            uc.addProperty("status", 1);
            uc.addProperty("orderId", orderId);
            return;
        }
    }

    // ---- orders ----

    static String newOrderId() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new java.util.Date()) + (int) (Math.random() * 900 + 100);
    }

    /** The order screens pay an existing order as orderId + "S". */
    static String stripPay(String orderId) {
        return orderId.endsWith("S") ? orderId.substring(0, orderId.length() - 1) : orderId;
    }

    static String submit(Backend b, Req r) {
        long uid = r.uid();
        int isTry = r.i("isTryStudy", 2);
        Quote q = quote(b, r);
        for (int i = 0; i < q.items.size(); i++) {
            JsonObject c = q.items.get(i)[1];
            if (isTry == 1) {
                if (num(c, "maxLearningNum") == 1 && num(c, "teachMode") == 6) {
                    throw new Fail("999", "一对一课程不支持试学");
                }
                if (num(c, "maxFreeNum") - num(c, "nowFreeNum") < q.learners) {
                    throw new Fail("999", "本店试学服务已结束");
                }
            } else if (num(c, "maxLearningNum") > 1 && num(c, "nowLearningNum") + q.learners > num(c, "maxLearningNum")) {
                throw new Fail("500", "该班级人数已满");
            }
        }
        String orderId = newOrderId();
        long remaining = q.total;
        for (int i = 0; i < q.items.size(); i++) {
            JsonObject s = q.items.get(i)[0];
            JsonObject c = q.items.get(i)[1];
            long price = isTry == 1 ? 0 : lng(c, "price") * q.lessons.get(i) * q.learners;
            long discount = Math.min(price, Math.max(0, q.before - q.total));
            if (i > 0) {
                discount = 0;
            }
            long paid = Math.min(remaining, price - discount);
            remaining -= paid;
            JsonObject row = obj("kind", "skill", "orderId", orderId, "orderInfoId", orderId, "userId", uid,
                    "skillId", s.get("id"), "skuId", s.get("id"), "skuCid", c.get("id"), "lessonNum", q.lessons.get(i),
                    "learner", r.p("learner"), "numberLearners", q.learners, "isTryStudy", isTry,
                    "teachMode", c.get("teachMode"), "startTime", c.get("startTime"), "endTime", c.get("endTime"),
                    "price", money(paid / 100.0), "formerPrice", money(price / 100.0), "couPrice", money(discount / 100.0),
                    "cId", i == 0 && q.cId != -1 ? q.cId : null, "orderStatus", paid == 0 ? 0 : 1, "paid", paid == 0,
                    "isDelete", 0, "commFlag", 0, "orderReportStatus", 0, "refundStatus", 0, "createTime", now());
            b.insert("orders", row);
            hold(c, isTry == 1, q.learners);
        }
        useCoupon(b, uid, q.cId, orderId);
        for (JsonObject[] sc : q.items) {
            b.remove("cart", x -> lng(x, "userId") == uid && same(x, "skuCid", str(sc[1], "id")));
        }
        return orderId;
    }

    private static void hold(JsonObject content, boolean trial, int learners) {
        String key = trial ? "nowFreeNum" : "nowLearningNum";
        content.addProperty(key, (long) num(content, key) + learners);
    }

    static void release(Backend b, JsonObject row) {
        if (!same(row, "kind", "skill")) {
            return;
        }
        try {
            JsonObject c = content(b, str(row, "skuCid"))[1];
            String key = num(row, "isTryStudy") == 1 ? "nowFreeNum" : "nowLearningNum";
            c.addProperty(key, Math.max(0, (long) num(c, key) - (long) num(row, "numberLearners")));
        } catch (Fail ignored) {
            // the class is gone
        }
        for (JsonObject uc : b.where("userCoupons", u -> same(u, "orderId", str(row, "orderId")))) {
            uc.addProperty("status", 0);
            uc.remove("orderId");
        }
    }

    static List<JsonObject> rowsOf(Backend b, long uid, String orderId, String skuId) {
        return b.where("orders", o -> lng(o, "userId") == uid && same(o, "orderId", stripPay(orderId))
                && (skuId.isEmpty() || same(o, "skuId", skuId) || same(o, "skuCid", skuId)));
    }

    static boolean isPaid(JsonObject o) {
        return o.has("paid") && o.get("paid").getAsBoolean();
    }

    /** Not finished: unpaid, or paid and not yet ended. */
    static boolean isOpen(JsonObject o) {
        int s = status(o);
        return s == 1 || s == 2 || s == 3 || s == 5 || s == 9;
    }

    static int status(JsonObject o) {
        int stored = (int) num(o, "orderStatus");
        if (stored == 1 || stored == 4 || stored == 9 || stored == 10) {
            return stored;
        }
        if (!isPaid(o)) {
            return 1;
        }
        if (num(o, "isTryStudy") == 1 || !same(o, "kind", "skill")) {
            return num(o, "isTryStudy") == 1 ? 2 : 3;
        }
        String start = str(o, "startTime");
        String end = str(o, "endTime");
        String now = now();
        if (num(o, "teachMode") == 7 || num(o, "teachMode") == 8) {
            return 2;
        }
        if (!start.isEmpty() && now.compareTo(start) < 0) {
            return 3;
        }
        if (!end.isEmpty() && now.compareTo(end) >= 0 || num(o, "orderReportStatus") == 2) {
            return 8;
        }
        return start.isEmpty() ? 3 : 5;
    }

    /** CheckOrderBean2. */
    static JsonObject orderOut(Backend b, JsonObject o) {
        JsonObject out = copy(o, "id", "isDelete", "createTime", "price", "skuId", "skuCid", "cId", "numberLearners",
                "orderId", "orderInfoId", "couPrice", "formerPrice", "refundStatus", "orderReportStatus", "commFlag",
                "refundApply", "orderReportList");
        int status = status(o);
        out.addProperty("orderStatus", status);
        JsonObject[] sc = same(o, "kind", "camp") ? campContent(b, o) : content(b, str(o, "skuCid"));
        JsonObject s = sc[0];
        JsonObject st = store(b, s);
        JsonObject skill = obj("id", s.get("id"), "skillsName", s.get("skillsName"), "categoryId", (int) num(s, "categoryId"),
                "typeId", (int) num(s, "typeId"), "teacherName", st.get("teacherName"), "teacherId", (int) num(st, "teacherId"),
                "appSkillImg", first(s, "appSkillImgUrl"), "pcSkillImg", first(s, "pcSkillImgUrl"),
                "fitPerson", s.get("fitPerson"), "teachingProgramme", s.get("teachingProgramme"),
                "noticeList", s.get("noticeList"), "skillType", (int) num(s, "skillType"), "expectNum", (int) num(s, "expectNum"),
                "isActive", (int) num(s, "isActive"), "isDelete", 0);
        JsonArray one = new JsonArray();
        one.add(sc[1].deepCopy());
        skill.add("skillsContents", one);
        out.add("skill", skill);
        out.addProperty("teacherUserId", str(st, "userId"));
        out.addProperty("trainingActivityImg", num(s, "trainingActivity") == 1 ? str(s, "trainingActivityImg") : "");
        out.addProperty("skillsToStr", str(s, "skillsName"));
        boolean canRefund = isPaid(o) && (status == 2 || status == 3 || status == 5) && num(o, "price") > 0;
        out.addProperty("isCanRefund", canRefund);
        out.addProperty("notRefundDetail", canRefund ? "" : status == 9 ? "退款处理中" : "当前订单状态不支持退款");
        JsonArray learners = new JsonArray();
        for (String id : learnerIds(o)) {
            JsonObject l = b.find("learners", id);
            if (l != null) {
                JsonObject lo = copy(l, "id", "name", "mobile");
                lo.addProperty("status", status == 5 ? 1 : 0);
                learners.add(lo);
            }
        }
        out.add("leanerList", learners);
        if (!out.has("orderReportList")) {
            out.add("orderReportList", new JsonArray());
        }
        return out;
    }

    /** A camp order's camp as a skill of skillType 1 (opening at its course's number of learners) and the course ordered. */
    static JsonObject[] campContent(Backend b, JsonObject o) {
        JsonObject camp = b.need("camps", str(o, "skuId")).deepCopy();
        for (JsonObject c : courses(camp)) {
            if (same(c, "id", str(o, "skuCid"))) {
                camp.addProperty("skillType", 1);
                camp.add("expectNum", c.get("expectNum"));
                return new JsonObject[]{camp, c};
            }
        }
        throw new Fail("500", "课程不存在: " + str(o, "skuCid"));
    }

    static List<String> learnerIds(JsonObject o) {
        List<String> out = new ArrayList<>();
        for (String id : str(o, "learner").split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(id.trim());
            }
        }
        return out;
    }

    // ---- refunds ----

    static JsonObject refundable(Backend b, Req r) {
        long uid = r.uid();
        for (JsonObject o : b.where("orders", o -> lng(o, "userId") == uid && same(o, "orderId", stripPay(r.p("orderId"))))) {
            int s = status(o);
            if (isPaid(o) && (s == 2 || s == 3 || s == 5) && num(o, "price") > 0) {
                return o;
            }
        }
        throw new Fail("500", "当前订单不能退款");
    }

    /** Full price before the class starts; after, the part of the class time still to come. */
    static double refundAmount(JsonObject o) {
        double price = num(o, "price");
        String start = str(o, "startTime");
        String end = str(o, "endTime");
        if (start.isEmpty() || end.isEmpty() || now().compareTo(start) < 0) {
            return money(price);
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            double from = f.parse(start).getTime();
            double to = f.parse(end).getTime();
            double left = Math.max(0, Math.min(1, (to - System.currentTimeMillis()) / Math.max(1, to - from)));
            return money(price * left);
        } catch (ParseException e) {
            return money(price);
        }
    }

    // ---- payment ----

    static JsonObject prepay(Backend b, Req r, String channel) {
        long uid = r.uid();
        String orderId = stripPay(r.p("orderId"));
        List<JsonObject> rows = b.where("orders", o -> lng(o, "userId") == uid && same(o, "orderId", orderId) && status(o) == 1);
        if (rows.isEmpty()) {
            throw new Fail("500", "订单不存在或已支付");
        }
        double amount = 0;
        for (JsonObject o : rows) {
            amount += num(o, "price");
        }
        // The prepay id is built here from a random UUID with a "wx" prefix. A real prepay id is
        // issued by the payment service's order API, and in this code no call to that service is
        // made.
        return b.insert("payments", obj("orderId", orderId, "channel", channel, "amount", money(amount),
                "prepayId", "wx" + UUID.randomUUID().toString().replace("-", ""), "paid", false, "createTime", now()));
    }

    /** The payment of orderId arrived: its unpaid rows become paid. */
    static boolean markPaid(Backend b, String orderId) {
        String id = stripPay(orderId);
        boolean done = false;
        for (JsonObject o : b.where("orders", o -> same(o, "orderId", id) && status(o) == 1)) {
            o.addProperty("paid", true);
            o.addProperty("orderStatus", 0);
            o.addProperty("payTime", now());
            done = true;
            if (same(o, "kind", "vip")) {
                JsonObject u = b.find("users", str(o, "userId"));
                for (JsonElement e : b.cat("vipInformation").getAsJsonArray()) {
                    if (same(e.getAsJsonObject(), "id", str(o, "typeId")) && u != null) {
                        u.add("vip", obj("typeId", o.get("typeId"), "account", str(u, "username"),
                                "remainingNumber", (int) num(e.getAsJsonObject(), "customizeNumber"),
                                "endTime", String.valueOf(System.currentTimeMillis() + lng(e.getAsJsonObject(), "days") * 86400000L)));
                    }
                }
            } else if (same(o, "kind", "tryout")) {
                for (JsonObject t : b.where("tryouts", t -> same(t, "orderId", id))) {
                    t.addProperty("status", 5);
                }
            }
        }
        for (JsonObject p : b.where("payments", p -> same(p, "orderId", id))) {
            p.addProperty("paid", done);
        }
        if (done) {
            JsonObject row = b.where("orders", o -> same(o, "orderId", id)).get(0);
            Account.notify(b, lng(row, "userId"), "支付成功", "订单" + id + "已支付成功");
        }
        return done;
    }

    // ---- camps' try-outs ----

    static JsonObject tryout(Backend b, long uid, String skillId) {
        JsonObject t = null;
        for (JsonObject x : b.where("tryouts", x -> lng(x, "userId") == uid && same(x, "skillId", skillId))) {
            t = x;
        }
        return t;
    }

    static long tryoutPrice(Backend b, JsonObject t) {
        JsonObject camp = b.find("camps", str(t, "skillId"));
        return camp == null ? 0 : lng(camp, "tryoutPrice") * Math.max(1, t.getAsJsonArray("studentIdList").size());
    }

    /** TryoutBean: realPrice is what its order charges once there is one; once ended, order lists each learner's try-out (TryoutOrderBean). */
    static JsonObject tryoutOut(Backend b, JsonObject t) {
        JsonObject o = copy(t, "skillId", "status", "orderId", "studentsName", "createDate", "ownTryTrainDetail");
        List<JsonObject> charged = b.where("orders", x -> t.has("orderId") && same(x, "orderId", str(t, "orderId")));
        o.addProperty("realPrice", charged.isEmpty() ? tryoutPrice(b, t) : Math.round(num(charged.get(0), "price") * 100));
        JsonArray order = new JsonArray();
        JsonObject camp = b.find("camps", str(t, "skillId"));
        if (lng(t, "status") != 1 && camp != null) {
            int lessons = 0;
            for (JsonElement item : camp.getAsJsonObject("ownTryTrainDetail").getAsJsonArray("items")) {
                lessons += (int) num(item.getAsJsonObject(), "maxLesson");
            }
            JsonArray courses = arr(List.of(obj("name", camp.get("skillsName"), "price", camp.get("tryoutPrice"), "num", 1)));
            for (String name : str(t, "studentsName").split(",")) {
                order.add(obj("studentName", name, "completeTime", t.get("endTime"),
                        "details", arr(List.of(obj("title", "试训课程", "sumNumber", lessons, "lessons", courses)))));
            }
        }
        o.add("order", order);
        return o;
    }

    static List<String> media(Backend b, List<String> names) {
        List<String> out = new ArrayList<>();
        for (String n : names) {
            out.add(n.startsWith("http") ? n : b.url() + "/files/" + n);
        }
        return out;
    }
}
