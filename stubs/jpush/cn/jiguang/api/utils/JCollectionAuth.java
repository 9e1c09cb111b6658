// Stand-in for JCore's JCollectionAuth (cn.jiguang.api, an outside push service not served here): the push
// service collects nothing here, so the user's consent has nothing to switch.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
    }
}
