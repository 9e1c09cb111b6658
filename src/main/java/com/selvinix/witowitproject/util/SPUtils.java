/*
 * Reads and writes one private SharedPreferences file and keeps the stored user record in step
 * with OkGo's common "token" header. Some methods take a Context and others use the app context,
 * but all open the same file. Every write uses commit, which blocks until the data is on disk.
 * saveUserInfo(UserBean) also posts a login-success MsgBean on RxBus when the user differs from
 * the stored one.
 */
package com.selvinix.witowitproject.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.Constants;
import com.selvinix.witowitproject.bean.MsgBean;
import com.selvinix.witowitproject.bean.UserBean;

public final class SPUtils {
    private static final String name = "selvinix";
    private static final int mode = Context.MODE_PRIVATE;

    public static void saveBoolean(String key, boolean boo) {
        App.getAppContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE).edit()
                .putBoolean(key, boo).commit();
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences pref = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    public static void saveString(String key, String value) {
        App.getAppContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE).edit()
                .putString(key, value).commit();
    }

    /**
     * The returned editor writes nothing until the caller calls commit or apply.
     */
    public static SharedPreferences.Editor getEditor() {
        return App.getAppContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE).edit();
    }

    /**
     * A null or empty string removes the token header and is still stored as is; a malformed JSON
     * string throws from Gson before anything is saved.
     */
    public static void saveUserInfo(String userInfo) {
        SharedPreferences pref = App.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);

        if (!TextUtils.isEmpty(userInfo)) {
            UserBean myInfo = new Gson().fromJson(userInfo, UserBean.class);
            OkGo.getInstance().getCommonHeaders().put("token", myInfo.getToken());
        } else {
            OkGo.getInstance().getCommonHeaders().remove("token");
        }

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("user_info", userInfo);
        editor.commit();
    }

    public static void saveUserInfo(UserBean userBean) {
        // An event is sent unless a stored user exists with the same type, id, nickname and image
        // URL.
        boolean isSend = true;

        if (getUserInfo() != null) {
            UserBean userInfo = getUserInfo();

            // For example, a user whose token changed but whose other four fields match gets no
            // event, yet the new token is still saved and put in the header below.
            if (userInfo.getUserType().equals(userBean.getUserType()) &&
                    userInfo.getId() == userBean.getId() &&
                    userInfo.getNickName().equals(userBean.getNickName()) &&
                    userInfo.getImageUrl().equals(userBean.getImageUrl())) {
                isSend = false;
            }
        }

        SharedPreferences pref = App.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("user_info", new Gson().toJson(userBean));
        editor.commit();
        if (isSend) {
            RxBus.getIntanceBus().post(new MsgBean().setCode(Constants.LOGIN_SUCCESS).setData(userBean));

        }

        // The header is updated on every call, whether or not the event was posted.
        OkGo.getInstance().getCommonHeaders().put("token", userBean.getToken());

    }

    /**
     * Returns null when nothing is stored or the stored JSON cannot be parsed.
     */
    public static UserBean getUserInfo() {

        UserBean userBean = null;
        SharedPreferences pref = App.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
        String userInfo = pref.getString("user_info", "");
        if (!TextUtils.isEmpty(userInfo)) {
            try {
                userBean = new Gson().fromJson(userInfo, UserBean.class);
            } catch (Exception e) {
                return null;
            }
        }
        return userBean;
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(name, mode);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }


    /**
     * The second argument is the default returned when the key is absent.
     */
    public static boolean getBoolean(String key, boolean type) {
        return App.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE).getBoolean(key, type);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, mode);
        return sharedPreferences.getInt(key, defValue);
    }


    /**
     * Returns the given default when the key is absent.
     */
    public static String getString(String key, String type) {
        return App.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, type);
    }

    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, mode);
        return sharedPreferences.getLong(key, defValue);
    }


}
