/*
 * Builds on first use the app's single Retrofit service for Urls.BASE_URL and hands the same one
 * to every caller. An OkHttp interceptor adds the login token header to each outgoing request, and
 * the callback executor posts every Retrofit callback onto the main thread, so callers may touch
 * views there. The service is fixed after construction; only the token read per request changes.
 */
package com.alvanix.shop.https;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.alvanix.shop.application.MyApplication;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;

/**
 * The one Retrofit client of the app, at Urls.BASE_URL; answers are fastjson JSONObjects.
 */
public class GetDataFromServer {

    private static GetDataFromServer instance;
    private final GetDataFromServerInterface service;

    private GetDataFromServer() {
        OkHttpClient client = new OkHttpClient.Builder()
                // 登录token放在请求头，每次请求时读取，登录或退出后立即生效
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    if (!TextUtils.isEmpty(MyApplication.Authori)) {
                        // header() replaces any "token" header the call itself set; with an empty
                        // token the request goes out unchanged.
                        request = request.newBuilder().header("token", MyApplication.Authori).build();
                    }
                    return chain.proceed(request);
                })
                .build();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        service = new Retrofit.Builder()
                .baseUrl(Urls.BASE_URL)
                .client(client)
                .addConverterFactory(new Retrofit2ConverterFactory())
                // 回调在主线程
                .callbackExecutor(mainHandler::post)
                .build()
                .create(GetDataFromServerInterface.class);
    }

    /**
     * synchronized keeps two threads from both seeing null and building two clients.
     */
    public static synchronized GetDataFromServer getInstance(Context context) {
        if (instance == null) {
            instance = new GetDataFromServer();
        }
        return instance;
    }

    public GetDataFromServerInterface getService() {
        return service;
    }
}
