/*
 * Uploads local files in two steps. A getOssSignature call through the app's Http API yields a
 * host and a folder, and the file bytes are then PUT with OkHttp to host + dir + timestamp + file
 * name. Single uploads report through CallBack. doSubmit chains uploads one at a time through
 * submitFrom, collecting the URLs and stopping at the first error. Failures and PUT outcomes are
 * posted to the main looper through MAIN, so callbacks for them may touch views.
 */
package com.jalromex.xjpai.utils.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.http.Http;
import com.jalromex.xjpai.http.JsonCreatUtils;
import com.jalromex.xjpai.model.OOSTokenDto;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads local files to the file store: asks the server for an upload place (getOssSignature:
 * host and dir), PUTs the file there and reports the file's URL. Callbacks run on the main thread.
 */
public class FilePut {
    /**
     * error and the PUT response handler post through this main-looper Handler, so their callbacks
     * never run on an OkHttp thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * One client is shared by every upload, so its connections and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface CallBack {
        void onSuccess(String url);

        void onError(String code, String msg);

        /**
         * Receives the whole file's byte length once, right before onSuccess; no partial progress
         * is reported.
         */
        void onProcess(long progress);
    }

    public interface CallBacks {
        void onSuccess(List<String> datas);

        void onError(String code, String message);

        void onProcess(long progress);
    }

    public static void doSubmitImg(Context context, String path, CallBack callBack) {
        upload(path, callBack);
    }

    /**
     * Uploads the files one after another; the URLs come back in the order of the paths.
     */
    public static void doSubmit(List<String> paths, CallBacks callBacks) {
        // Starts at index 0 with an empty list; an empty paths list calls onSuccess with an empty
        // list at once, on the caller's thread.
        submitFrom(paths, 0, new ArrayList<String>(), callBacks);
    }

    private static void submitFrom(final List<String> paths, final int index, final List<String> urls,
                                   final CallBacks callBacks) {
        // All paths are done, and urls holds one URL per path in the same order.
        if (index == paths.size()) {
            callBacks.onSuccess(urls);
            return;
        }
        upload(paths.get(index), new CallBack() {
            @Override
            public void onSuccess(String url) {
                // The next upload starts only after this one succeeds, which keeps the URLs in
                // path order. An error ends the chain, and the URLs gathered so far are not
                // reported.
                urls.add(url);
                submitFrom(paths, index + 1, urls, callBacks);
            }

            @Override
            public void onError(String code, String msg) {
                callBacks.onError(code, msg);
            }

            @Override
            public void onProcess(long progress) {
                // Forwarded per file, so each call carries one file's own size, not a running
                // total.
                callBacks.onProcess(progress);
            }
        });
    }

    private static void upload(String path, final CallBack callBack) {
        // A null path becomes an empty path, which is never a file, so it is reported as 404.
        final File file = new File(path == null ? "" : path);
        if (!file.isFile()) {
            error(callBack, "404", "文件不存在");
            return;
        }
        Http.http.createApi(AuthApi.class)
                .getOssSignature(JsonCreatUtils.getInstance().jsonSingle(BusicodeContants.getOssSignature))
                .enqueue(new com.jalromex.xjpai.http.CallBack<OOSTokenDto>() {
                    @Override
                    public void success(OOSTokenDto token) {
                        // Makes sure exactly one slash follows the host; dir is appended as the
                        // server sent it.
                        String host = token.getHost().endsWith("/") ? token.getHost() : token.getHost() + "/";
                        // The millisecond timestamp prefix keeps two uploads of the same file name
                        // from getting the same URL.
                        final String url = host + token.getDir() + System.currentTimeMillis() + "_" + file.getName();
                        // The body streams the file's raw bytes as application/octet-stream.
                        Request request = new Request.Builder().url(url)
                                .put(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
                        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // A network failure drops the exception and reports a fixed code
                                // through the main thread.
                                error(callBack, "500001", "图片上传失败");
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                // The status is read and the response closed on the OkHttp thread
                                // before posting, so the connection is released.
                                final boolean ok = response.isSuccessful();
                                final int code = response.code();
                                response.close();
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (ok) {
                                            // Reports the whole file length as done just before
                                            // success.
                                            callBack.onProcess(file.length());
                                            callBack.onSuccess(url);
                                        } else {
                                            callBack.onError(String.valueOf(code), "图片上传失败");
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // A failed signature request passes the server's code and message on.
                        error(callBack, String.valueOf(code), msg);
                    }
                });
    }

    /**
     * Posts even when already on the main thread, so onError always runs later and never inside
     * the caller's own call.
     */
    private static void error(final CallBack callBack, final String code, final String msg) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(code, msg);
            }
        });
    }
}
