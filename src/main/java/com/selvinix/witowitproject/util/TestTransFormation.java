/*
 * A Glide transformation that scales a bitmap to the screen width read at construction, keeping
 * its aspect ratio. equals, hashCode and updateDiskCacheKey all include that width, so Glide
 * caches results for different screen widths separately, while requests with equal widths share
 * them.
 */
package com.selvinix.witowitproject.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 加载中占位图：按屏幕宽度等比缩放
 */
public class TestTransFormation extends BitmapTransformation {

    private static final String ID = "com.selvinix.witowitproject.util.TestTransFormation";
    private final int targetWidth;

    public TestTransFormation(Context context) {
        this.targetWidth = DisplayUtils.getScreenWidth(context);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // A bitmap that already has the target width is returned unchanged. A zero width is
        // returned as is too, which also avoids dividing by zero below.
        if (toTransform.getWidth() == targetWidth || toTransform.getWidth() == 0) {
            return toTransform;
        }
        // Example: a 540x300 bitmap on a 1080 px wide screen gives a height of 300 × 1080 / 540 =
        // 600. The result is never below 1.
        int targetHeight = Math.max(1, Math.round((float) toTransform.getHeight() * targetWidth / toTransform.getWidth()));
        return Bitmap.createScaledBitmap(toTransform, targetWidth, targetHeight, true);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TestTransFormation && ((TestTransFormation) o).targetWidth == targetWidth;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + targetWidth;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The width is written as four big-endian bytes after the id, so keys for different widths
        // never collide.
        messageDigest.update(ByteBuffer.allocate(4).putInt(targetWidth).array());
    }
}
