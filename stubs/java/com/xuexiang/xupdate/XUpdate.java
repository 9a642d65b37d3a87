// Stand-in for XUpdate (com.xuexiang.xupdate), written for this app's calls.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * newBuild(context).updateUrl(baseUrl).update(): asks the app's server for the latest version
 * (POST baseUrl + "api", busiCode "getVersion", body {device "2", type "1"}, as the app's own
 * version request) and, when its versionCode is above the installed one, shows a dialog with the
 * version and content whose button opens the download url. minCode above the installed version
 * makes the dialog non-cancelable. An up-to-date app or a failed request shows nothing.
 */
public final class XUpdate {
    private static final String TAG = "XUpdate";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private XUpdate() {
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private String updateUrl;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public void update() {
            if (TextUtils.isEmpty(updateUrl)) return;
            final long installed = installedVersionCode(context);
            String url = updateUrl.endsWith("/") ? updateUrl + "api" : updateUrl + "/api";
            String envelope;
            try {
                JSONObject body = new JSONObject().put("device", "2").put("type", "1");
                envelope = new JSONObject()
                        .put("timestamp", System.currentTimeMillis())
                        .put("busiCode", "getVersion")
                        .put("type", "android")
                        .put("versionCode", installed)
                        .put("body", body)
                        .toString();
            } catch (Exception e) {
                return;
            }
            Request request = new Request.Builder().url(url)
                    .post(RequestBody.create(MediaType.parse("application/json"), envelope)).build();
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.w(TAG, "version check failed: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String text = response.body() != null ? response.body().string() : "";
                    response.close();
                    try {
                        JSONObject reply = new JSONObject(text);
                        JSONObject version = reply.optJSONObject("body");
                        if (reply.optInt("code", -1) != 0 || version == null) {
                            Log.w(TAG, "version check answered: " + text);
                            return;
                        }
                        if (version.optLong("versionCode") > installed) {
                            final boolean forced = version.optLong("minCode") > installed;
                            final String name = version.optString("version");
                            final String content = version.optString("content");
                            final String apkUrl = version.optString("url");
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    offer(name, content, apkUrl, forced);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Log.w(TAG, "version check reply unreadable: " + e);
                    }
                }
            });
        }

        private void offer(String name, String content, final String apkUrl, boolean forced) {
            if (!(context instanceof Activity) || ((Activity) context).isFinishing()) return;
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle(name + "版本更新")
                    .setMessage(content)
                    .setCancelable(!forced)
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (!TextUtils.isEmpty(apkUrl)) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
                            }
                        }
                    });
            if (!forced) dialog.setNegativeButton("以后再说", null);
            dialog.show();
        }
    }

    @SuppressWarnings("deprecation")
    private static long installedVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
