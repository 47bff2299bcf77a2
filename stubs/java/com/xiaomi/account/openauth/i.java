// Stands in for the Xiaomi account open-auth SDK's request builder (not served; a sign-in service is
// not rebuilt), under the R8 name its caller uses. It keeps what the caller sets; the sign-in and the
// signed profile requests it starts always end cancelled (e_2), as Xiaomi sign-in is absent here.
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

public final class i {
    private long appId;
    private String redirectUri;
    private int[] scope;
    private boolean keepCookies;
    private boolean noMiui;
    private boolean siteUid;

    public i a(long appId) {
        this.appId = appId;
        return this;
    }

    public i a(String redirectUri) {
        this.redirectUri = redirectUri;
        return this;
    }

    public i a(int[] scope) {
        this.scope = scope;
        return this;
    }

    public i c(boolean keepCookies) {
        this.keepCookies = keepCookies;
        return this;
    }

    public i b(boolean noMiui) {
        this.noMiui = noMiui;
        return this;
    }

    public i a(boolean siteUid) {
        this.siteUid = siteUid;
        return this;
    }

    /** Starts the sign-in from the activity: its token result. */
    public e_2<g_2> a(Activity activity) {
        return new e_2<>();
    }

    /** A signed request of path for the app, with the token's fields: its answer's text. */
    public e_2<String> a(Context context, long appId, String path, String accessToken, String macKey, String macAlgorithm) {
        return new e_2<>();
    }
}
