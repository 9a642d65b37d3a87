// Stand-in for the Hyphenate chat SDK (hyphenate-chat): result callback of async calls, delivered on the main thread.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
