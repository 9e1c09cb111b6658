/*
 * Builds WeChat share messages, either a mini-program card or a web link, and hands them to the
 * WeChat SDK. The public overloads take a ready Bitmap, a drawable resource id or an image URL.
 * The URL forms first load the picture through Glide and then call the Bitmap form from the load
 * callback, so that share happens later, off the caller's call stack. The Bitmap forms scale and
 * JPEG-compress the thumbnail under a byte limit and end in send. send registers with the SDK,
 * checks that WeChat is installed, and posts the request to the chosen scene.
 */
package com.selvinix.witowitproject.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享：小程序（发给好友）或链接（scene 0 好友，1 朋友圈）。
 * The WeChat app id and the mini-program's original id are placeholders, like the app id
 * used by the login and pay screens.
 */
public class ShareUtil {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_USER_NAME = "YOUR_WECHAT_MINI_PROGRAM_ID";
    /**
     * Byte ceilings that compress aims for: 32 KB for link thumbnails and 128 KB for mini-program
     * cards. compress stops lowering quality at 10, so a very detailed image can still end up
     * above them.
     */
    private static final int WEB_THUMB_LIMIT = 32 * 1024;
    private static final int MINI_THUMB_LIMIT = 128 * 1024;

    /**
     * Always goes to a chat session, never to Moments. A null thumb sends the card without
     * thumbData; otherwise the picture is scaled to at most 500 px on its longer side before the
     * 128 KB limit is applied.
     */
    public static void shareProgram(Context context, String path, String webpageUrl, String title, Bitmap thumb, String description) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = webpageUrl;
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = MINI_PROGRAM_USER_NAME;
        miniProgram.path = path;
        WXMediaMessage message = new WXMediaMessage(miniProgram);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            message.thumbData = compress(thumb, 500, MINI_THUMB_LIMIT);
        }
        send(context, message, SendMessageToWX.Req.WXSceneSession);
    }

    public static void shareProgram(Context context, String path, String webpageUrl, String title, String thumbUrl, String description) {
        // Any Glide failure still calls back with null, so the card is then shared without a
        // picture instead of being dropped.
        loadThumb(context, thumbUrl, bitmap -> shareProgram(context, path, webpageUrl, title, bitmap, description));
    }

    public static void shareUrl(Context context, String url, String title, Bitmap thumb, String description, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // Link thumbnails are cut down to at most 150 px on the longer side, because their
            // byte limit is four times smaller than that of mini-program cards.
            message.thumbData = compress(thumb, 150, WEB_THUMB_LIMIT);
        }
        send(context, message, scene);
    }

    public static void shareUrl(Context context, String url, String title, int thumbRes, String description, int scene) {
        // If the resource cannot be decoded, decodeResource gives null and the link is shared
        // without a thumbnail.
        shareUrl(context, url, title, BitmapFactory.decodeResource(context.getResources(), thumbRes), description, scene);
    }

    public static void shareUrl(Context context, String url, String title, String thumbUrl, String description, int scene) {
        loadThumb(context, thumbUrl, bitmap -> shareUrl(context, url, title, bitmap, description, scene));
    }

    private static void send(Context context, WXMediaMessage message, int scene) {
        // A new API object is created and registered on every send. When WeChat is missing, only
        // the toast appears and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastHelper.getInstance().displayToastShort("您还未安装微信客户端");
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds makes each request's transaction id distinct; two
        // shares within the same millisecond would share one id.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
    }

    private interface ThumbCallback {
        void onThumb(Bitmap bitmap);
    }

    private static void loadThumb(Context context, String thumbUrl, ThumbCallback callback) {
        // The application context ties the load to the app rather than to the calling screen's
        // lifecycle. The 500x500 target asks Glide for a picture already near the largest size
        // that compress keeps.
        Glide.with(context.getApplicationContext()).asBitmap().load(thumbUrl).into(new CustomTarget<Bitmap>(500, 500) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onThumb(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onThumb(null);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * 缩放到最长边不超过 maxSide，再降低JPEG质量直到不超过 limit 字节
     */
    private static byte[] compress(Bitmap bitmap, int maxSide, int limit) {
        // The scale is capped at 1, so small images are never enlarged. Example: a 1000x600
        // picture with maxSide 150 gives scale 0.15 and a 150x90 result, while a 100x80 picture
        // stays as it is.
        float scale = Math.min(1f, (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        // Math.max(1, ...) keeps very thin images valid. For example, 3000x10 with maxSide 150
        // would otherwise round its height down to 0.
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality steps through 90, 80 … 10, so there are at most eight re-encodings after the
        // first. The buffer is reset each time so that only the last attempt's bytes are returned.
        while (out.size() > limit && quality > 10) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return out.toByteArray();
    }
}
