// Stand-in for the video trimmer's CompressOption (com.videotrimmer.library, not served here).
package com.videotrimmer.library.utils;

public class CompressOption {

    public final int frameRate;
    public final int bitRate;
    public final int width;
    public final int height;

    public CompressOption(int frameRate, int bitRate, int width, int height) {
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        this.width = width;
        this.height = height;
    }
}
