/*
 * Rebuilds each outgoing request with JSON Content-Type and Accept headers before passing it on.
 */
package com.jalromex.xjpai.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Marks every request as JSON from the Android app.
 */
public class RequestHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any value already set under that name instead of adding a second one.
        return chain.proceed(chain.request().newBuilder()
                .header("Content-Type", "application/json;charset=UTF-8")
                .header("Accept", "application/json")
                .build());
    }
}
