// Stand-in for JPush (cn.jpush.android, an outside push service not served here): there is no push service, so
// the device never gets a registration id and getRegistrationID answers "".
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setDebugMode(boolean debugMode) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
