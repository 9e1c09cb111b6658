package com.selvinix.witowitproject.socket;

import com.lzy.okgo.OkGo;

import okhttp3.OkHttpClient;

/**
 * 私信 WebSocket 用的 OkHttpClient：即 App.initOkGO 为 OkGo 建的那个，与其他请求走同一服务器设置
 */
public class SocketClient {

    public static OkHttpClient getClient() {
        return OkGo.getInstance().getOkHttpClient();
    }
}
