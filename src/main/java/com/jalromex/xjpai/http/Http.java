/*
 * Holds two process-wide Retrofit instances that turn API interfaces into services calling
 * Constants.baseUrl, with Gson conversion and request-log and header interceptors.
 * initHttp(Context) fills http with a 5-second connect timeout, and initHttp(Context, int) fills
 * httpTimeOut with a timeout the caller chooses. Each field stays null until its initHttp runs, so
 * createApi cannot be reached through it before then.
 */
package com.jalromex.xjpai.http;

import android.content.Context;

import com.jalromex.xjpai.constants.Constants;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Http {
    public static Http http;
    public static Http httpTimeOut;
    private Retrofit mRetrofit;

    private Http(Context context) {
        // OkHttp runs application interceptors in the order they are added: the log interceptor
        // first, then the header interceptor.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestLogInterceptor())
                .addInterceptor(new RequestHeaderInterceptor())
                .connectTimeout(5, TimeUnit.SECONDS)
                .build();

        mRetrofit = new Retrofit.Builder().client(client).baseUrl(Constants.baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    /**
     * timeOut is in seconds and sets only the connect timeout; read and write timeouts keep
     * OkHttp's defaults.
     */
    private Http(Context context, int timeOut) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new RequestLogInterceptor())
                .addInterceptor(new RequestHeaderInterceptor())
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .build();

        mRetrofit = new Retrofit.Builder().client(client).baseUrl(Constants.baseUrl)
                .addConverterFactory(GsonConverterFactory.create()).build();
    }

    /**
     * A user counts as logged in when Constants.user_session is not equal to the empty string.
     */
    public static boolean isLogin() {
        return !"".equals(Constants.user_session);
    }

    public static void initHttp(Context context) {
        http = new Http(context);
    }

    public static Http initHttp(Context context,int timeOut) {
        httpTimeOut = new Http(context,timeOut);
        return httpTimeOut;
    }

    /**
     * Every call asks Retrofit for a new proxy that implements the annotated methods of clazz.
     */
    public <T> T createApi(Class<T> clazz) {
        return mRetrofit.create(clazz);
    }
}
