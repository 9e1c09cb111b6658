// Stand-in for AndroidVideoCache's HttpProxyCacheServer (com.danikula.videocache, not served here): it runs no
// local caching proxy, so getProxyUrl hands back the original URL, which plays the same content.
package com.danikula.videocache;

import android.content.Context;

import com.danikula.videocache.file.FileNameGenerator;

public class HttpProxyCacheServer {

    private HttpProxyCacheServer() {
    }

    /**
     * Unlike AndroidVideoCache, returns the URL unproxied.
     */
    public String getProxyUrl(String url) {
        return url;
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        /** Accepted for the caller; nothing is cached. */
        public Builder maxCacheSize(long maxSize) {
            return this;
        }

        /** Accepted for the caller; nothing is cached, so no file is named. */
        public Builder fileNameGenerator(FileNameGenerator fileNameGenerator) {
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }
}
