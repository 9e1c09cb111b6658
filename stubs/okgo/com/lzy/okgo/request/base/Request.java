// Stand-in for OkGo's Request (com.lzy.okgo, not served here): builds the OkHttp call, runs it on OkHttp's
// dispatcher, keeps the last good body per cache key and answers the callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected final HttpParams params = new HttpParams();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, long value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }

    public R params(String key, double value, boolean... isReplace) {
        params.put(key, value, isReplace);
        return (R) this;
    }


    /** The URL with the text params in its query string. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    /** A builder with the URL, method and body of this request. */
    protected abstract okhttp3.Request.Builder newRequestBuilder();

    /** Sends the request and ignores the answer. */
    public void execute() {
        // The library's no-argument execute runs the call synchronously and returns the OkHttp
        // response; here it sends the call in the background and drops the answer.
        execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }

    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        final Handler delivery = okGo.getDelivery();
        final okhttp3.Request request;
        final String key;
        try {
            key = cacheKey != null ? cacheKey : urlWithParams().toString();
            okhttp3.Request.Builder builder = newRequestBuilder().tag(tag);
            HttpHeaders all = new HttpHeaders();
            all.put(okGo.getCommonHeaders());
            all.put(headers);
            for (Map.Entry<String, String> header : all.getHeaders().entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            request = builder.build();
        } catch (RuntimeException e) {
            delivery.post(() -> callback.onError(Response.<String>error(-1, e)));
            return;
        }
        // Only FIRST_CACHE_THEN_REQUEST reads the cache first; IF_NONE_CACHE_REQUEST still goes to
        // the network here, where the library answers from a cached body without requesting.
        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            final String cached = okGo.getCache(key);
            if (cached != null) {
                delivery.post(() -> callback.onCacheSuccess(Response.success(cached, 200, true)));
            }
        }
        final Call call = okGo.getOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(-1, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                final String body;
                try (ResponseBody responseBody = response.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    fail(response.code(), e);
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(response.code(), new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                if (cacheMode != CacheMode.NO_CACHE) {
                    okGo.putCache(key, body);
                }
                // Only onSuccess, onCacheSuccess or onError is called here; the library's
                // callbacks also get onStart before the call and onFinish after it.
                deliver(() -> callback.onSuccess(Response.success(body, response.code(), false)));
            }

            private void fail(int code, Exception e) {
                final String cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE ? okGo.getCache(key) : null;
                if (cached != null) {
                    deliver(() -> callback.onCacheSuccess(Response.success(cached, 200, true)));
                } else {
                    deliver(() -> callback.onError(Response.<String>error(code, e)));
                }
            }

            private void deliver(Runnable runnable) {
                delivery.post(() -> {
                    if (!call.isCanceled()) {
                        runnable.run();
                    }
                });
            }
        });
    }
}
