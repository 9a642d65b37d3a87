// Stand-in for XUpdate (com.xuexiang.xupdate), written for this app's calls.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * newBuild(context).updateUrl(baseUrl).update(): asks the registered IUpdateHttpService for the
 * latest version and, when its versionCode is above the installed one, shows a dialog with the
 * version and content whose button opens the download url. minCode above the installed version
 * makes the dialog non-cancelable. An up-to-date app goes to the service's onNoNewVersion.
 */
public final class XUpdate {
    private static IUpdateHttpService httpService;

    private XUpdate() {
    }

    public static void setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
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
            if (TextUtils.isEmpty(updateUrl) || httpService == null) return;
            final long installed = installedVersionCode(context);
            httpService.asyncPost(updateUrl, new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(long versionCode, long minCode, String version, String content, String url) {
                    if (versionCode > installed) {
                        offer(version, content, url, minCode > installed);
                    } else {
                        httpService.onNoNewVersion(context);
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
                                // Here the url goes to whatever app handles ACTION_VIEW; XUpdate
                                // itself downloads the apk and starts its installation.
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
