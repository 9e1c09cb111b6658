/*
 * Downloads an update APK on a background thread and opens the system installer. startApkDownLoad
 * shows a start toast, streams the response from OkGo's OkHttp client into update.apk under the
 * app's external Downloads folder, then posts install to the main thread; any failure shows a
 * retry toast instead.
 */
package com.selvinix.witowitproject.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载新版本安装包并打开系统安装界面
 */
public class DownLoadutil {

    public static void startApkDownLoad(Context context, String url) {
        // The application context is kept because the thread may outlive the calling Activity.
        Context appContext = context.getApplicationContext();
        ToastHelper.getInstance().displayToastWithQuickClose("开始下载新版本");
        new Thread(() -> {
            // The fixed file name makes each download overwrite the previous one.
            File apk = new File(appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            Request request = new Request.Builder().url(url).build();
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    // An HTTP error goes through the same catch and failure toast as a network
                    // error.
                    throw new Exception("HTTP " + response.code());
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                new Handler(Looper.getMainLooper()).post(() -> install(appContext, apk));
            } catch (Exception e) {
                ToastHelper.getInstance().displayToastWithQuickClose("下载失败，请稍后重试");
            }
        }).start();
    }

    private static void install(Context context, File apk) {
        // The authority is the package name plus ".FileProvider" and must match a declared
        // FileProvider; the read-permission flag lets the installer open the content URI.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
