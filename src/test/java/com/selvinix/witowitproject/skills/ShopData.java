package com.selvinix.witowitproject.skills;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.selvinix.witowitproject.AppTestSupport;
import com.selvinix.witowitproject.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Server calls made as a signed-in user, to set up and read what a test needs. */
final class ShopData extends AppTestSupport {

    /**
     * Static helpers only; it extends AppTestSupport to reach backend.
     */
    private ShopData() {
    }

    /** The "data" of the server's answer to this call made as the user (a JSON body for POST). */
    static JsonElement asUser(UserBean user, String method, String pathAndQuery, String json) {
        // GET and DELETE get a null body, since OkHttp rejects a body on GET and requires one on
        // POST.
        RequestBody body = json == null ? null : RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // try-with-resources closes the response after its body is read.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + "/hrjy-api/" + pathAndQuery)
                .header("token", user.getToken()).method(method, body).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("data");
        } catch (Exception e) {
            // Any network or parse failure becomes unchecked, so tests can call this inline.
            throw new IllegalStateException(e);
        }
    }

    /** The class (skuCid) of each row of the user's cart on the server. */
    static List<Integer> cartContents(UserBean user) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement row : asUser(user, "GET", "cart/getNewCart?goodsType=1", null).getAsJsonArray()) {
            out.add(row.getAsJsonObject().get("skuCid").getAsInt());
        }
        return out;
    }

    /**
     * Deletes every cart row with this skuCid; it does nothing when none matches.
     */
    static void removeFromCart(UserBean user, int contentId) {
        for (JsonElement row : asUser(user, "GET", "cart/getNewCart?goodsType=1", null).getAsJsonArray()) {
            if (row.getAsJsonObject().get("skuCid").getAsInt() == contentId) {
                asUser(user, "DELETE", "cart/deleteNewCart/" + row.getAsJsonObject().get("id").getAsString(), null);
            }
        }
    }
}
