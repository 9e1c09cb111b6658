// Stand-in for the video trimmer's screen (com.videotrimmer.library, not served here): trimming needs the
// device's video codecs, so it answers at once with the video it was given (a path or a Uri), untrimmed.
package com.videotrimmer.library.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.videotrimmer.library.utils.TrimVideo;

public class TrimmerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        Object video = extras == null ? null : extras.get(TrimVideo.EXTRA_VIDEO_PATH);
        if (video == null) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putExtra(TrimVideo.TRIMMED_VIDEO_PATH, video.toString()));
        }
        finish();
    }
}
