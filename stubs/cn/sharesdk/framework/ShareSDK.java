// Stand-in for the ShareSDK sign-in and share API (not served): the platforms by name.
package cn.sharesdk.framework;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gives one Platform object per name, made when first asked for. getPlatformList lists the ones
 * made so far.
 */
public class ShareSDK {

    private static final Map<String, Platform> platforms = new LinkedHashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static synchronized Platform[] getPlatformList() {
        return platforms.values().toArray(new Platform[0]);
    }
}
