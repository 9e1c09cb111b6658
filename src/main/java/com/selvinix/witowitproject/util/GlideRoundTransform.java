/*
 * Rounds bitmap corners for Glide with a radius given in dp, converted to pixels once in the
 * constructor. equals, hashCode and the disk cache key all include that radius, so Glide's caches
 * keep images of different radii apart.
 */
package com.selvinix.witowitproject.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆角，半径单位 dp
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.selvinix.witowitproject.util.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        this.radius = DisplayUtils.dp2px(context, dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The target size is not used; the bitmap is rounded at the size earlier transforms
        // produced.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
        // The key is the ID's UTF-8 bytes followed by the radius as four big-endian bytes.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
