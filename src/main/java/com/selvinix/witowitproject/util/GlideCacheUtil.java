/*
 * Clears Glide's disk cache through an eagerly created singleton.
 */
package com.selvinix.witowitproject.util;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

public class GlideCacheUtil {

    private static final GlideCacheUtil instance = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return instance;
    }

    /**
     * 清除Glide的磁盘缓存（必须在子线程）
     */
    public void clearImageDiskCache(Context context) {
        final Context appContext = context.getApplicationContext();
        // Glide refuses to clear the disk cache on the main thread, so from there the work moves
        // to a new thread; other callers run it directly and block.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            new Thread(() -> Glide.get(appContext).clearDiskCache()).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }
}
