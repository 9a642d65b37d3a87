/*
 * Writes each request's URL and body text to the log, then sends the same request on.
 */
package com.jalromex.xjpai.http;

import com.jalromex.xjpai.utils.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request's address and body.
 */
public class RequestLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The body is written into this separate buffer for reading; a request without a body logs
        // its URL followed by a space.
        Buffer buffer = new Buffer();
        if (request.body() != null) {
            request.body().writeTo(buffer);
        }
        LogUtil.e("RequestLogInterceptor", request.url() + " " + buffer.readUtf8());
        return chain.proceed(request);
    }
}
