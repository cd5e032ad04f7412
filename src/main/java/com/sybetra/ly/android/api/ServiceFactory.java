/*
 * Builds Retrofit service proxies that all share one OkHttp client and one Gson instance, each
 * created on first use and kept in a static field. The client runs a body-level logging
 * interceptor and then an interceptor that adds auth and device headers from AppContext to each
 * request. Gson routes numeric fields, boxed or primitive, through the Default0 adapters. The call
 * adapter returns calls as RxJava 2 types.
 */
package com.sybetra.ly.android.api;

import android.os.Build;
import android.text.TextUtils;

import com.sybetra.ly.android.AppContext;
import com.sybetra.ly.android.api.converter.CustomGsonConverterFactory;
import com.sybetra.ly.android.api.converter.DoubleDefault0Adapter;
import com.sybetra.ly.android.api.converter.IntegerDefault0Adapter;
import com.sybetra.ly.android.api.converter.LongDefault0Adapter;

import com.sybetra.ly.android.util.MyDeviceUtil;
import com.sybetra.ly.android.util.TLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class ServiceFactory {
    private static Interceptor interceptor;
    private static HttpLoggingInterceptor loggingInterceptor;
    private static final String TAG = "network_log";
    private static OkHttpClient okHttpClient;
    private static Gson gson;


    public static <T> T createService(String baseUrl, Class<T> clazz) {
        // A new Retrofit is built on each call, but the client and Gson come from the shared
        // fields, so only the base URL and service interface differ.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .addConverterFactory(CustomGsonConverterFactory
                        .create(buildGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseUrl).build();
        return retrofit.create(clazz);
    }

    /**
     * Shares the okHttpClient field with getOkHttpClient, so whichever runs first builds the
     * client and both then return that same instance.
     */
    public static OkHttpClient getOkHttpClientSSL() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(getHttpLoggingInterceptor())
                    .addInterceptor(getInterceptor())
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(getHttpLoggingInterceptor())
                    .addInterceptor(getInterceptor())
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .readTimeout(10L, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public static HttpLoggingInterceptor getHttpLoggingInterceptor() {
        if (loggingInterceptor == null) {
            // Each log line goes through TLog under the network_log tag; BODY level includes
            // headers and full request and response bodies.
            loggingInterceptor = new HttpLoggingInterceptor(message -> TLog.logi(TAG, message));
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }
        return loggingInterceptor;
    }

    public static Interceptor getInterceptor() {
        if (interceptor == null) {
            interceptor = chain -> {
                Request req = chain.request();
                //拼装header参数
                String token = AppContext.getInstance().getToken();
                // Only a non-empty token gets the prefix, e.g. abc becomes "Bearer abc".
                if (!TextUtils.isEmpty(token)) {
                    token = String.format("Bearer %s", token);
                }
                Request build = req.newBuilder()
                        .addHeader("User-Agent", "android")
                        .addHeader("Authorization", token)
                        .addHeader("Device-Type", "Android")
                        .addHeader("Device-Token", AppContext.getInstance().getDeviceToken())
                        .addHeader("Os-Version", Build.VERSION.SDK_INT + "")
                        .addHeader("App-Version", MyDeviceUtil.getCurrentVersionCode(AppContext.getInstance()) + "")
                        .method(req.method(), req.body()).build();
                return chain.proceed(build);
            };
        }
        return interceptor;
    }


    public static Gson buildGson() {
        if (gson == null)
            gson = new GsonBuilder()
                    .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter())
                    .registerTypeAdapter(int.class, new IntegerDefault0Adapter())
                    .registerTypeAdapter(Double.class, new DoubleDefault0Adapter())
                    .registerTypeAdapter(double.class, new DoubleDefault0Adapter())
                    .registerTypeAdapter(Long.class, new LongDefault0Adapter())
                    .registerTypeAdapter(long.class, new LongDefault0Adapter())
                    .create();
        return gson;
    }

}
