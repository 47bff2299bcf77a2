/* Stand-in for the ad SDK's request helper (an obfuscated class of an unserved ad SDK): it
 * starts the SDK's pending requests; the stand-in ad service has none to start. */
package hn;

public final class AdRequestHelper {

    private AdRequestHelper() {
    }

    public static void request() {
    }
}
