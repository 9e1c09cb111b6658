/*
 * Creates the chat notification channel and posts a notification for each incoming conversation
 * message. On Android O and later, Glide loads the sender's avatar and the notification is built
 * in its callback, so posting happens later and off the calling path. Below O, it is built and
 * posted at once, without a large icon. The static mChannel is created once, by init or lazily by
 * postChatNotification or test, and is registered with NotificationManager before each post.
 * Tapping a chat notification opens ConversationActivity for that sender.
 */
package com.selvinix.witowitproject.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selvinix.witowitproject.R;
import com.selvinix.witowitproject.db.ConversationBean;
import com.selvinix.witowitproject.ui.activity.ConversationActivity;
import com.selvinix.witowitproject.ui.activity.MainActivity;

public class NotificationUtil {
    /**
     * Stays null until init, postChatNotification on O and later, or test creates it.
     */
    private static NotificationChannel mChannel;

    /**
     * The channel and every builder use this id, so notifications land in this channel.
     */
    public static String CHAT_CHANNEL_ID = "selvinix_channel_01";

    public static void init( Context context) {
        // Creates the channel only once, and only where the channel API exists.
        if (mChannel == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mChannel = new NotificationChannel(CHAT_CHANNEL_ID, "技趣多消息通知", NotificationManager.IMPORTANCE_HIGH);
            // 配置通知渠道的属性
            mChannel.setDescription("这是技趣多私信消息通知，建议开启");
            //设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.setShowBadge(true);
            mChannel.enableLights(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.createNotificationChannel(mChannel);
        }
    }

    public static void postChatNotification(Context context, ConversationBean item){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Bundle bundle = new Bundle();
        // The tapped notification passes the sender id and name as the extras userId and name.
        bundle.putString("userId",item.getSendUserId());
        bundle.putString("name",item.getUsername());
        Intent intent = new Intent(context,ConversationActivity.class);
        intent.putExtras(bundle);
        // A request code taken from the current time keeps each PendingIntent apart. With
        // FLAG_UPDATE_CURRENT, an equal code would reuse an earlier PendingIntent and overwrite
        // its extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification=null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (mChannel == null) {
                // Used only if init has not run. If a channel with this id is already registered,
                // the system keeps the importance it was first given.
                mChannel = new NotificationChannel(CHAT_CHANNEL_ID, "技趣多消息通知", NotificationManager.IMPORTANCE_MAX);
                // 配置通知渠道的属性
                mChannel.setDescription("这是技趣多私信消息通知，建议开启");
                //设置通知出现时的闪灯（如果 android 设备支持的话）
                mChannel.setShowBadge(true);
                mChannel.enableLights(true);
            }
            // The load is asynchronous. contentIntent and notificationManager are captured for the
            // callback, and nothing is posted until the load succeeds or fails.
            Glide.with(context)
                    .asBitmap()
                    .load(item.getHeadImg())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Registering again each time is harmless for an existing id and
                            // ensures the channel exists before notify.
                            notificationManager.createNotificationChannel(mChannel);
                                // Content text is the message only for type "1". Any other type,
                                // for example "2", shows "[图片]".
                                Notification notification = new NotificationCompat.Builder(context, CHAT_CHANNEL_ID)
                                        .setVisibility(Notification.VISIBILITY_PUBLIC)
                                        .setContentTitle(item.getUsername())
                                        .setContentText(item.getType().equals("1") ? item.getMsg() : "[图片]")
                                        .setSmallIcon(R.mipmap.ic_launcher)
                                        .setAutoCancel(true)
                                        .setLargeIcon(resource)
                                        .setDefaults(Notification.DEFAULT_ALL)
                                        .setCategory("msg")
                                        .setPriority(Notification.PRIORITY_DEFAULT)
                                        .setContentIntent(contentIntent)
                                        .build();
                                // The id comes from the current time. A later notify with the same
                                // id would replace this entry instead of adding one.
                                notificationManager.notify((int) System.currentTimeMillis() / 1000, notification);
                            }

                        // Failure goes through onResourceReady, so channel registration and
                        // building stay in one place.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // 头像加载失败时发出不带大图标的通知
                            onResourceReady(null, null);
                        }
                    });
        } else {
            // Before O there are no channels: the plain platform builder is used and the
            // notification is posted immediately.
            notification = new Notification.Builder(context)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setContentTitle(item.getUsername())
                    .setContentText(item.getType().equals("1") ? item.getMsg() : "[图片]")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setPriority(Notification.PRIORITY_DEFAULT)
                    .setContentIntent(contentIntent)
                    .setCategory("msg")
                    .build();
            notificationManager.notify((int) System.currentTimeMillis() / 1000, notification);
        }

    }

    /**
     * Loads a fixed remote image and posts a sample notification that opens MainActivity.
     */
    public static void test(Context context){
        String img ="https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fup.enterdesk.com%2Fedpic_source%2Fc7%2F8a%2F03%2Fc78a030abf9940543004b4fea7ef3902.jpeg&refer=http%3A%2F%2Fup.enterdesk.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1648190164&t=e04e7fc21d8d9ac646561f6a1d457096";
                Glide.with(context)
                .asBitmap()
                .load(img)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.putExtras(bundle);
                        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        Notification notification;
                        // Uses the same lazy channel creation as postChatNotification.
                        if (mChannel == null) {
                            mChannel = new NotificationChannel(CHAT_CHANNEL_ID, "技趣多消息通知", NotificationManager.IMPORTANCE_MAX);
                            // 配置通知渠道的属性
                            mChannel.setDescription("这是技趣多私信消息通知，建议开启");
                            //设置通知出现时的闪灯（如果 android 设备支持的话）
                            mChannel.setShowBadge(true);
                            mChannel.enableLights(true);
                        }
                        notificationManager.createNotificationChannel(mChannel);
                        notification = new NotificationCompat.Builder(context, CHAT_CHANNEL_ID)
                                .setVisibility(Notification.VISIBILITY_PUBLIC)
                                .setContentTitle("测试title")
                                .setContentText("详情")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setLargeIcon(resource)
                                .setAutoCancel(true)
                                .setDefaults(Notification.DEFAULT_ALL)
                                .setCategory("msg")
                                .setPriority(Notification.PRIORITY_DEFAULT)
                                .setContentIntent(contentIntent)
                                .build();
                        // The fixed id 1 makes each repeated test replace the previous test
                        // notification.
                        notificationManager.notify(1, notification);
                    }
                });
    }

}
