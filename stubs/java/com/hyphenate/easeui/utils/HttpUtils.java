// Stand-in for EaseUI (app-modified): holder of the profile lookup callback.
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

public class HttpUtils {
    public interface CallBack {
        void onSuss(EaseUser user);

        void onFail(String message);
    }
}
