// Stand-in for the video trimmer's TrimVideo (com.videotrimmer.library, not served here): opens TrimmerActivity
// for a video and reads the path it answers. Trimming and compressing need the device's codecs, so the options
// are accepted and not applied (see TrimmerActivity).
package com.videotrimmer.library.utils;

import android.app.Activity;
import android.content.Intent;

import com.videotrimmer.library.ui.TrimmerActivity;

public class TrimVideo {

    public static final int VIDEO_TRIMMER_REQ_CODE = 324;
    public static final String EXTRA_VIDEO_PATH = "trim_video_path";
    public static final String TRIMMED_VIDEO_PATH = "trimmed_video_path";

    public static ActivityBuilder activity(String path) {
        return new ActivityBuilder(path);
    }

    public static String getTrimmedVideoPath(Intent intent) {
        return intent.getStringExtra(TRIMMED_VIDEO_PATH);
    }

    public static final class ActivityBuilder {

        private final String path;

        ActivityBuilder(String path) {
            this.path = path;
        }

        public ActivityBuilder setCompressOption(CompressOption compressOption) {
            return this;
        }

        public ActivityBuilder setHideSeekBar(boolean hide) {
            return this;
        }

        public ActivityBuilder setTrimType(TrimType trimType) {
            return this;
        }

        public ActivityBuilder setMinToMax(long minSeconds, long maxSeconds) {
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, TrimmerActivity.class);
            intent.putExtra(EXTRA_VIDEO_PATH, path);
            activity.startActivityForResult(intent, VIDEO_TRIMMER_REQ_CODE);
        }
    }
}
