// Stand-in for the app's NdkUtils (its native library can't be had): the request-signing key.
package com.lorvelix.fit;

/**
 * The key appended to each request before it is signed. It comes from the system property
 * "fit.sign.key" (default "fit-local-sign-key"), which the stand-in server reads too.
 */
public class NdkUtils {

    public static final String SIGN_KEY_PROPERTY = "fit.sign.key";
    public static final String DEFAULT_SIGN_KEY = "fit-local-sign-key";

    public static String getSignBaseUrl() {
        return System.getProperty(SIGN_KEY_PROPERTY, DEFAULT_SIGN_KEY);
    }
}
