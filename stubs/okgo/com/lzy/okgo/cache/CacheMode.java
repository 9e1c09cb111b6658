// Stand-in for OkGo's CacheMode (com.lzy.okgo, not served here): the modes this app uses.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Requests only; keeps nothing. */
    NO_CACHE,
    /** Requests; on failure answers onCacheSuccess with the last good body kept under the cache key. */
    REQUEST_FAILED_READ_CACHE,
    /** Answers onCacheSuccess with the last good body kept under the cache key, then requests. */
    FIRST_CACHE_THEN_REQUEST
}
