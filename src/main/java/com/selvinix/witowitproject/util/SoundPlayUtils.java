/*
 * Builds one shared SoundPool at most, used for short notification-type sounds with up to two
 * streams at a time. init does nothing once the pool exists and loads no sounds itself.
 */
package com.selvinix.witowitproject.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * 提示音播放池，App 启动时创建
 */
public class SoundPlayUtils {

    private static SoundPool soundPool;

    public static void init(Context ctx) {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder()
                    .setMaxStreams(2)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .build())
                    .build();
        }
    }
}
