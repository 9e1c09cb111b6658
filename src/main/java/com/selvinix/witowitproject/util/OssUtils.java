/*
 * Uploads picked media files to an object-storage bucket through one shared OSSClient whose
 * short-lived credentials come from an HTTP token endpoint. initOSS must run before upImages. It
 * builds a credential provider that fetches keys with a GET request and parses the JSON reply with
 * Gson, then creates the static client with its timeout, concurrency and retry settings. upImages
 * turns each LocalMedia into a blocking put-object call on its own thread pool and emits an
 * UploadExt on the main thread for each upload. It holds the generated object key and the source
 * item.
 */
package com.selvinix.witowitproject.util;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvinix.witowitproject.App;
import com.selvinix.witowitproject.bean.BaseBean;
import com.selvinix.witowitproject.bean.STSTokenBean;
import com.selvinix.witowitproject.bean.UploadExt;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OssUtils {

    private final static String oss_endpoint = "oss-cn-beijing.aliyuncs.com";
    // 获取oss的授权码
    private final static String TOKEN_URL = "https://app.example/api/index/getToken/1";
    /**
     * Every upload goes into this bucket; object keys are generated per file in upImages.
     */
    private final static String bucketName = "selvinix";
    /**
     * Shared client set only by initOSS; upImages returns null while this is still null.
     */
    public static OSSClient oss;
    private static final String TAG = OssUtils.class.getSimpleName();

    public static void initOSS() {
        Log.e("zp", "test111");
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    // When the system property witowit.server is set, the same token path is
                    // appended to it; otherwise the fixed TOKEN_URL is used.
                    URL stsUrl = new URL(System.getProperty("witowit.server") == null ? TOKEN_URL : System.getProperty("witowit.server") + "/api/index/getToken/1");
                    HttpURLConnection conn = (HttpURLConnection) stsUrl.openConnection();
                    conn.setRequestMethod("GET");
                    conn.setReadTimeout(5 * 1000);
                    // Any status other than 200 skips parsing and falls through to return null.
                    if (conn.getResponseCode() == 200) {
                        InputStream input = conn.getInputStream();
                        String jsonText = NetworkUtil.readInputStream(input);
                        // 封装为OSSFederationToken

                        final Type type = new TypeToken<BaseBean<STSTokenBean>>() {
                        }.getType();
                        // The reply is a BaseBean wrapper whose data object carries the access id,
                        // the secret and the session token.
                        BaseBean<STSTokenBean> bean = new Gson().fromJson(jsonText, type);


                        // A reply with no data object throws here; the catch below logs it and the
                        // method returns null.
                        return new OSSFederationToken(bean.getData().getAccessId(), bean.getData().getAccessSecret(), bean.getData().getToken(), 5 * 60 * 1000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("zp", "失败");
                }
                return null;
            }
        };

        ClientConfiguration conf = new ClientConfiguration();
        // Connect timeout is 25 s, socket timeout 15 s, at most 9 concurrent requests and 2
        // retries on error.
        conf.setConnectionTimeout(25 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(9);
        conf.setMaxErrorRetry(2);
        // The endpoint argument is the witowit.server property when set, otherwise oss_endpoint.
        oss = new OSSClient(App.getAppContext(), System.getProperty("witowit.server", oss_endpoint), credentialProvider, conf);

    }


    public static Observable<UploadExt> upImages(List<LocalMedia> pathList) {

        // Both precondition failures return null instead of an Observable, so callers must
        // null-check the result before subscribing.
        if (oss == null) {
            Log.e(TAG, "oss == null 没有初始化OSS");
            return null;
        }
        if (pathList == null || pathList.size() == 0) {
            Log.e(TAG, "pathList == null  图片数组不能为空");
            return null;
        }

        // A new pool is made per call, sized to the core count, so on 8 cores at most 8 uploads
        // from this call run at once.
        ExecutorService executorService = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        return Observable.fromIterable(pathList)
                .flatMap(new Function<LocalMedia, ObservableSource<UploadExt>>() {
                    @Override
                    public ObservableSource<UploadExt> apply(LocalMedia localMedia) throws Throwable {
                        // Each item gets its own one-element Observable subscribed on the pool, so
                        // flatMap runs uploads in parallel and emits results in completion order,
                        // not list order.
                        return Observable.just(localMedia).map(new Function<LocalMedia, UploadExt>() {
                            @Override
                            public UploadExt apply(LocalMedia s) throws Throwable {
                                try {

                                    // The key is the current millis, an underscore and the file
                                    // name, for example 123456_a.jpg, so two uploads of the same
                                    // file in different milliseconds do not overwrite each other.
                                    long time = System.currentTimeMillis();
                                    // 文件名 objectKey
                                    String mFileName = time + "_" + s.getFileName();
                                    // 构造上传请求 bucketname objectkey  uri
                                    PutObjectRequest put = new PutObjectRequest(bucketName, mFileName, s.getRealPath());
                                    // putObject blocks until the upload finishes, which is why it
                                    // runs on a pool thread.
                                    oss.putObject(put);
                                    UploadExt upLoadTask = new UploadExt();
                                    upLoadTask.setUploadName(mFileName);
                                    upLoadTask.setMainBean(s);
                                    return upLoadTask;
                                } catch (ClientException e) {
                                    e.printStackTrace();
                                } catch (ServiceException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        }).subscribeOn(Schedulers.from(executorService));
                    }
                }).subscribeOn(Schedulers.io())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Throwable {

                        // Runs on completion, error or disposal; shutdown lets running uploads
                        // finish but takes no new tasks.
                        executorService.shutdown();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }
}
