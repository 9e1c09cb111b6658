/*
 * Builds cache file names from video URLs. When the file name before the last dot has more than 18
 * characters and none of the last 18 are a slash or followed by a '?', it keeps those 18
 * characters plus everything from the dot on. Any other URL becomes an MD5 of the whole URL,
 * followed by a short extension if there is one.
 */
package com.selvinix.witowitproject.ui.view;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

/**
 * 视频缓存文件名生成
 */

public class MyFileNameGenerator implements FileNameGenerator {

    private static final int MAX_EXTENSION_LENGTH = 4;

    @Override
    public String generate(String url) {
        final String fileNameWithoutExtension;
        String extension = getExtension(url);
        int index = url.lastIndexOf('.');
        if (url.length() > 18 && index > 18 && url.lastIndexOf('/') < index - 18 && url.indexOf('?', index - 18) == -1) {
            fileNameWithoutExtension = url.substring(index - 18);
            return fileNameWithoutExtension;
        } else {
            fileNameWithoutExtension = ProxyCacheUtils.computeMD5(url);
            return !TextUtils.isEmpty(extension) ? fileNameWithoutExtension + "." + extension : fileNameWithoutExtension;
        }
    }

    private String getExtension(String url) {
        String extension = "";
        int dotIndex = url.lastIndexOf('.');
        int separatorIndex = url.lastIndexOf('/');
        // The test dotIndex + 6 > length allows at most 4 characters after the dot. With the dot
        // at 31 in a 35-character URL, 37 > 35, so the extension is "mp4". A dot that comes before
        // the last slash gives an empty string.
        if (dotIndex != -1 && dotIndex > separatorIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length()) {
            extension = url.substring(dotIndex + 1, url.length());
        }
        return extension;
    }
}
