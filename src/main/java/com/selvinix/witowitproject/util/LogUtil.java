/*
 * Writes error-level logs through android.util.Log only while Constants.is_debug is true.
 */
package com.selvinix.witowitproject.util;

import android.util.Log;

import com.selvinix.witowitproject.Constants;

public class LogUtil {

    public static void e(String tag, String msg) {
        if (Constants.is_debug) {
            Log.e(tag, msg);
        }
    }
}
