// Stand-in for ShareSDK (MobSDK) Platform: sign-in and share of one platform.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * A sign-in/share platform; the account comes from the system properties xjpai.share.<name>.userId
 * / .userName / .userIcon / .userGender / .openId (no userId: authorize() reports onError).
 */
public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    private String setting(String key) {
        String v = System.getProperty("xjpai.share." + name + "." + key);
        return v == null || v.isEmpty() ? null : v;
    }

    /** The platform's client counts as installed when an account is configured for it. */
    public boolean isClientValid() {
        return setting("userId") != null;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public void authorize() {
        final PlatformActionListener l = listener;
        final String userId = setting("userId");
        if (userId == null) {
            post(() -> {
                if (l != null) l.onError(this, ACTION_AUTHORIZING, new Throwable("no " + name + " account configured"));
            });
            return;
        }
        db.put("userID", userId);
        db.put("nickname", setting("userName"));
        db.put("icon", setting("userIcon"));
        db.put("gender", setting("userGender"));
        db.put("openId", setting("openId"));
        final HashMap<String, Object> res = new HashMap<>();
        res.put("id", userId);
        res.put("nickname", db.getUserName());
        res.put("icon", db.getUserIcon());
        res.put("openId", db.get("openId"));
        post(() -> {
            if (l != null) l.onComplete(this, ACTION_AUTHORIZING, res);
        });
    }

    /**
     * removeCookie is ignored here and only the stored account is cleared, whereas ShareSDK also
     * clears the platform's web sign-in cookies when it is true.
     */
    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    /**
     * The params are ignored and every share reports onComplete with an empty map, while ShareSDK
     * sends the content to the platform and can report onError or onCancel.
     */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        post(() -> {
            if (l != null) l.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        });
    }

    /**
     * Listeners here are called on the main thread, whereas ShareSDK calls PlatformActionListener
     * on a background thread.
     */
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class ShareParams {
        private String title;
        private String titleUrl;
        private String text;
        private String url;
        private String imageUrl;
        private int shareType;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getTitleUrl() { return titleUrl; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getImageUrl() { return imageUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public int getShareType() { return shareType; }
        public void setShareType(int shareType) { this.shareType = shareType; }
    }
}
