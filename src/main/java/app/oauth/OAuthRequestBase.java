/*
 * Abstract base for the settings of an OAuth request. The context, app id, callback and request
 * code are fixed when it is built, while state, nonce, scopes and locale stay mutable.
 */
package app.oauth;

import android.content.Context;

import com.truecaller.android.sdk.oAuth.TcOAuthCallback;

import java.util.Locale;

public abstract class OAuthRequestBase {
    public final String appId;
    public final Context context;
    public final TcOAuthCallback callback;
    public final int requestCode;
    /**
     * The constructor leaves these four fields null, so callers must assign them after
     * construction.
     */
    public String state;
    public String nonce;
    public String[] scopes;
    public Locale locale;

    public OAuthRequestBase(Context context, String appId, TcOAuthCallback callback, int requestCode) {
        this.context = context;
        this.appId = appId;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
