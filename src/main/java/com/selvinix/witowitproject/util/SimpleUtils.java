/*
 * Saves images to storage and keeps list selection state in step when an item is deleted. savePic
 * downloads a URL with Glide and, on a worker thread, hands the bitmap to saveToGallery, which
 * writes a JPEG into the shared Pictures collection and reports success or failure as a toast.
 * saveBitmapToSdCard writes straight into the app's own external Pictures folder and returns the
 * result to the caller. removePosition rewrites a SparseBooleanArray of checked positions after
 * one row has been removed.
 */
package com.selvinix.witowitproject.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class SimpleUtils {

    /**
     * 下载网络图片并保存到系统相册
     */
    public static void savePic(String url, Context context, int requestCode, String fileName) {
        Context appContext = context.getApplicationContext();
        // The application context lets the download finish even if the calling screen closes
        // first.
        Glide.with(appContext).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Encoding and writing the JPEG happen on a new thread, because Glide delivers the
                // bitmap on the main thread.
                new Thread(() -> {
                    boolean saved = saveToGallery(appContext, resource, fileName);
                    ToastHelper.getInstance().displayToastWithQuickClose(saved ? "保存成功" : "保存失败");
                }).start();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failed download gives the same failure text as a failed save.
                ToastHelper.getInstance().displayToastShort("保存失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private static boolean saveToGallery(Context context, Bitmap bitmap, String fileName) {
        try {
            // From Android 10 on, the image goes through MediaStore into Pictures with no direct
            // file path. Older versions write a file in the public Pictures directory and then ask
            // the media scanner to index it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                // A null uri means MediaStore refused the entry, so no stream is opened.
                if (uri == null) {
                    return false;
                }
                try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                    // Quality 100 keeps the downloaded image at full JPEG quality. A null stream
                    // counts as failure.
                    return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            // An existing file with the same name is overwritten.
            File file = new File(dir, fileName);
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    return false;
                }
            }
            // Without this broadcast, older gallery apps would not show the new file until a later
            // scan.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 保存到应用私有图片目录 Pictures/selvinix/name.jpeg
     */
    public static boolean saveBitmapToSdCard(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        File dir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "selvinix");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The .jpeg suffix is always added, so callers pass the name without an extension. A file
        // with the same name is replaced.
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".jpeg"))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 列表删除一项后，按位置记录的选中状态随之前移：删除项的状态去掉，其后各项的位置减一
     */
    public static void removePosition(SparseBooleanArray positions, int position) {
        // A new array is filled first, because the source is read by index and putting shifted
        // keys back into it during the loop would change what later indexes point to. Example:
        // {1:true, 3:true, 5:false} with position 3 removed becomes {1:true, 4:false}.
        SparseBooleanArray shifted = new SparseBooleanArray();
        for (int i = 0; i < positions.size(); i++) {
            int key = positions.keyAt(i);
            if (key < position) {
                shifted.put(key, positions.valueAt(i));
            } else if (key > position) {
                shifted.put(key - 1, positions.valueAt(i));
            }
        }
        positions.clear();
        for (int i = 0; i < shifted.size(); i++) {
            positions.put(shifted.keyAt(i), shifted.valueAt(i));
        }
    }
}
