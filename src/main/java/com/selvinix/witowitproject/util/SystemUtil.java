/*
 * System-level helpers. They check and open the app's notification settings, let a PopupWindow lay
 * out over the status bar, and detect Huawei's EMUI. The last two work differently by Android
 * version or fall back through reflection, and every reflection failure is caught so that callers
 * only see a default result.
 */
package com.selvinix.witowitproject.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.PopupWindow;

import androidx.core.app.NotificationManagerCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class SystemUtil {

    /**
     * Gives the app's overall notification switch as NotificationManagerCompat reports it, not the
     * state of single channels.
     */
    public static boolean isOpenNotify(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void goToSetNotify(Context context) {
        Intent intent;
        // Android 8 and later open the notification page directly, with the package passed as an
        // extra. Older versions open the app details page, selected by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets this start from a non-activity context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 让 PopupWindow 铺满并盖住状态栏
     */
    public static void fitPopupWindowOverStatusBar(PopupWindow popupWindow, boolean needFullScreen) {
        // Android 10 offers a public setter. Earlier versions write the private field
        // mLayoutInScreen by reflection; if that fails, the stack trace is printed and the popup
        // keeps its normal layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupWindow.setIsLaidOutInScreen(needFullScreen);
            return;
        }
        try {
            Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field.setAccessible(true);
            field.set(popupWindow, needFullScreen);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否华为 EMUI 系统
     */
    public static boolean isEmui() {
        try {
            // The system property is read through the hidden SystemProperties class. A failure or
            // an empty value falls through to the manufacturer check, which returns true only when
            // the manufacturer is HUAWEI in any letter case.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            String emui = (String) get.invoke(null, "ro.build.version.emui");
            if (!TextUtils.isEmpty(emui)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
