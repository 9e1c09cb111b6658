// Stand-in for Sophix (com.taobao.sophix, Aliyun's hot-patch service, not served here): there is no patch
// server, so querying finds no patch to load.
package com.taobao.sophix;

public class SophixManager {

    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
