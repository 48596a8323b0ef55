// Stand-in for the ShareSDK sign-in and share API (not served): a platform's signed-in account.
package cn.sharesdk.framework;

/**
 * The account a platform sign-in gave: token, user id, name and picture. Empty until a sign-in
 * succeeds.
 */
public class PlatformDb {

    private String token;
    private String userId;
    private String userName;
    private String userIcon;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    void removeAccount() {
        token = null;
        userId = null;
        userName = null;
        userIcon = null;
    }
}
