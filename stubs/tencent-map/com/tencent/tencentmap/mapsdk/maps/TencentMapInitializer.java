// Stand-in for the Tencent map's TencentMapInitializer (com.tencent.tencentmap.mapsdk; not in the served SDK):
// the stand-in map sends nothing anywhere, so the privacy consent changes nothing.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapInitializer {

    public static void setAgreePrivacy(boolean agree) {
    }
}
