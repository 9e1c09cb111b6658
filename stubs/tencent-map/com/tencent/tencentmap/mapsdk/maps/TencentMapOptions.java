// Stand-in for the Tencent map's TencentMapOptions (com.tencent.tencentmap.mapsdk, served but needing its native
// renderer): the stand-in map draws nothing, so a style path changes nothing.
package com.tencent.tencentmap.mapsdk.maps;

public class TencentMapOptions {

    public TencentMapOptions setCustomAssetsPath(String path) {
        return this;
    }
}
