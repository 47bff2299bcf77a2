// Stands in for the Xiaomi account open-auth SDK's token result (not served; a sign-in service is not
// rebuilt), under the R8 name its caller uses: access token, MAC key and MAC algorithm. The stand-in's
// sign-in never succeeds, so none is ever made.
package com.xiaomi.account.openauth;

public final class g_2 {
    private final String accessToken;
    private final String macKey;
    private final String macAlgorithm;

    g_2(String accessToken, String macKey, String macAlgorithm) {
        this.accessToken = accessToken;
        this.macKey = macKey;
        this.macAlgorithm = macAlgorithm;
    }

    public String a() {
        return accessToken;
    }

    public String b() {
        return macKey;
    }

    public String c() {
        return macAlgorithm;
    }
}
