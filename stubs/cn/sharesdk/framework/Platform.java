// Stand-in for the ShareSDK sign-in and share API (not served): one sign-in/share platform.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * A third-party platform (Wechat, QQ, SinaWeibo...). Its apps and servers can't be reached from
 * here: no client app counts as installed, and sign-in (showUser) and share report onError to the
 * listener. The account (getDb) therefore stays empty.
 */
public class Platform {

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;
    public static final int SHARE_MUSIC = 5;
    public static final int SHARE_EMOJI = 9;

    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Whether the platform's own app is installed: none is here.
     */
    public boolean isClientValid() {
        return false;
    }

    /**
     * true turns off signing in through the platform's app (web sign-in only).
     */
    public void SSOSetting(boolean disabled) {
        this.ssoDisabled = disabled;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Signs in and fetches the user's profile (for account null); the result goes to the listener.
     */
    public void showUser(String account) {
        if (listener != null) {
            listener.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " can't be reached"));
        }
    }

    public void share(ShareParams params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(name + " can't be reached"));
        }
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    /**
     * What to share: the entries of the map (title, text, imagePath, imageUrl, url, shareType...).
     */
    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return "ShareParams" + params;
        }
    }
}
