// Stand-in for XUpdate (com.xuexiang.xupdate), written for this app's calls: the app's part of a version check,
// registered with XUpdate.setIUpdateHttpService.
package com.xuexiang.xupdate.proxy;

import android.content.Context;

public interface IUpdateHttpService {
    /** Asks the server at url for its newest version and hands it to callBack on the main thread. */
    void asyncPost(String url, Callback callBack);

    /** The check that context started found no version newer than the installed one. */
    void onNoNewVersion(Context context);

    /**
     * XUpdate's real Callback gets raw response text for a parser instead.
     */
    interface Callback {
        /** The newest version: its code, the lowest code still allowed, its name, what it brings, the download url. */
        void onSuccess(long versionCode, long minCode, String version, String content, String url);
    }
}
