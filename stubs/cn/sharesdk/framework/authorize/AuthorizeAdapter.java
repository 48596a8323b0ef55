// Stand-in for the ShareSDK sign-in and share API (not served): customizes the web sign-in page.
package cn.sharesdk.framework.authorize;

import android.view.View;

/**
 * Lets the app adjust ShareSDK's web sign-in page: onCreate runs when the page is built, and may
 * hide the title bar and the ShareSDK logo. The page itself is never shown here (no platform
 * can be reached), so the views exist but are not on screen.
 */
public class AuthorizeAdapter {

    private View titleLayout;
    private boolean logoHidden;

    public void onCreate() {
    }

    public View getTitleLayout() {
        return titleLayout;
    }

    public void hideShareSDKLogo() {
        logoHidden = true;
    }
}
