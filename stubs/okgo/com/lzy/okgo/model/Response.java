// Stand-in for OkGo's Response (com.lzy.okgo, not served here).
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final int code;
    private final Throwable exception;
    private final boolean fromCache;

    private Response(T body, int code, Throwable exception, boolean fromCache) {
        this.body = body;
        this.code = code;
        this.exception = exception;
        this.fromCache = fromCache;
    }

    public static <T> Response<T> success(T body, int code, boolean fromCache) {
        return new Response<>(body, code, null, fromCache);
    }

    public static <T> Response<T> error(int code, Throwable exception) {
        return new Response<>(null, code, exception, false);
    }

    public T body() {
        return body;
    }

    /** The HTTP status code; -1 when no response came back. */
    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
