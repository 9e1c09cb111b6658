/*
 * Collects stateless Android helpers for display units and screen size, app version, font-scaled
 * contexts, text length, local video metadata, list intersection, opening the app's settings page,
 * and scaling or composing bitmaps. Each method works only from its arguments and the given
 * Context, with no state shared between them.
 */
package com.selvinix.witowitproject.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.Settings;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DisplayUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds a positive result to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 当前应用的版本名（versionName）
     */
    public static String getPackageName(Context context) {
        // Returns the versionName, the same value as getVersionName.
        return getVersionName(context);
    }

    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            // An unknown package or a missing versionName both give an empty string instead of
            // null.
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 按指定的字体缩放生成 Context，供 Activity.attachBaseContext 使用
     */
    public static Context attachBaseContext(Context context, float fontScale) {
        // The configuration is copied so that setting fontScale leaves the Context's own
        // configuration unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = fontScale;
        return context.createConfigurationContext(configuration);
    }

    public static void recreate(Activity activity) {
        activity.recreate();
    }

    /**
     * 文字长度：汉字等非ASCII字符算2，其他算1
     */
    public static int calculateLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            // Counts UTF-16 chars: "ab中" gives 4, an emoji stored as a surrogate pair gives 4, and
            // null text throws NullPointerException.
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }

    /**
     * 读取本地视频的宽、高（已按旋转角度交换）和时长（毫秒），失败返回 null
     */
    public static JsonObject getPlayTime(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(uri.getPath());
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            if (width == null || height == null || duration == null) {
                return null;
            }
            // For a 90 or 270 degree rotation width and height are swapped, so a 1920x1080 stream
            // tagged 90 reports width 1080 and height 1920.
            boolean rotated = "90".equals(rotation) || "270".equals(rotation);
            JsonObject object = new JsonObject();
            object.addProperty("width", Integer.parseInt(rotated ? height : width));
            object.addProperty("height", Integer.parseInt(rotated ? width : height));
            object.addProperty("duration", Long.parseLong(duration));
            return object;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static <T> List<T> getIntersection(List<T> list1, List<T> list2) {
        List<T> result = new ArrayList<>();
        for (T t : list1) {
            // The result keeps list1's order, matches by equals and drops repeats, so [a, a, b]
            // and [a, b] give [a, b].
            if (list2.contains(t) && !result.contains(t)) {
                result.add(t);
            }
        }
        return result;
    }

    /**
     * 打开本应用的系统设置页（去开启权限）
     */
    public static void gotoSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a non-Activity Context such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Bitmap imageScale(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Separate x and y factors stretch to the requested size without keeping the aspect ratio;
        // the last argument turns on filtering.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 微信小程序分享封面：5:4 白底画布，取原图中间 width x height 的区域居中绘制
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bitmap, int width, int height) {
        int srcWidth = Math.min(width, bitmap.getWidth());
        int srcHeight = Math.min(height, bitmap.getHeight());
        int left = (bitmap.getWidth() - srcWidth) / 2;
        int top = (bitmap.getHeight() - srcHeight) / 2;
        Rect src = new Rect(left, top, left + srcWidth, top + srcHeight);

        int outWidth = srcWidth;
        // The canvas is as wide as the crop and 4/5 as tall, and the crop is scaled by at most 1
        // to fit: a 1000x800 bitmap with 500x500 crops from (250,150), the canvas is 500x400,
        // scale is 0.8 and the crop is drawn 400x400 from x = 50.
        int outHeight = srcWidth * 4 / 5;
        float scale = Math.min((float) outWidth / srcWidth, (float) outHeight / srcHeight);
        float drawWidth = srcWidth * scale;
        float drawHeight = srcHeight * scale;
        RectF dst = new RectF((outWidth - drawWidth) / 2, (outHeight - drawHeight) / 2,
                (outWidth + drawWidth) / 2, (outHeight + drawHeight) / 2);

        // srcWidth below 5 makes outHeight 0, and createBitmap rejects a zero height, hence the
        // minimum of 1.
        Bitmap result = Bitmap.createBitmap(outWidth, Math.max(outHeight, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, src, dst, null);
        return result;
    }
}
