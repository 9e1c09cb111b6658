// Stand-in for the video trimmer's TrimType (com.videotrimmer.library, not served here).
package com.videotrimmer.library.utils;

public enum TrimType {
    MIN_MAX_DURATION
}
