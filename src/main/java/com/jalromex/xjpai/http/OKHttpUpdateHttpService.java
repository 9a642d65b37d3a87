/*
 * Supplies XUpdate with the app's own version lookup and its no-update notice. asyncPost asks
 * AuthApi for the version record and hands its fields to XUpdate's callback; onNoNewVersion shows
 * a toast only while the static isManual flag is set.
 */
package com.jalromex.xjpai.http;

import android.content.Context;
import android.widget.Toast;

import com.jalromex.xjpai.api.AuthApi;
import com.jalromex.xjpai.constants.BusicodeContants;
import com.jalromex.xjpai.model.auth.VersionDto;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * The app's side of XUpdate's version checks: the app's own version request, and what the user is
 * told when there is no newer version. isManual keeps whether the running check was asked for by
 * the user (AboutActivity) rather than made when the login screen opens.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    /**
     * Static and shared by every instance; callers set it before starting a check, and it keeps
     * its last value until set again.
     */
    public static boolean isManual = false;

    /**
     * The version record for device "2" and type "1" from the app's server (both checks pass
     * Constants.baseUrl, the server Http already asks).
     */
    @Override
    public void asyncPost(String url, final Callback callBack) {
        Http.http.createApi(AuthApi.class)
                .getVersion(JsonCreatUtils.getInstance().jsonParamTwo(BusicodeContants.getVersion, "device", "2", "type", "1"))
                .enqueue(new CallBack<VersionDto>() {
                    @Override
                    public void success(VersionDto response) {
                        if (response != null) {
                            // XUpdate receives versionCode, minCode, version, content and url in
                            // that order; with a null body its callback is not called.
                            callBack.onSuccess(response.getVersionCode(), response.getMinCode(), response.getVersion(),
                                    response.getContent(), response.getUrl());
                        }
                    }

                    @Override
                    public void fail(int code, String msg) {
                    }
                });
    }

    /**
     * Only a check the user asked for says so; the one on the login screen stays silent.
     */
    @Override
    public void onNoNewVersion(Context context) {
        if (isManual) {
            Toast.makeText(context, "当前已经是最新版本", Toast.LENGTH_SHORT).show();
        }
    }
}
