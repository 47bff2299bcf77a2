package com.truecaller.android.sdk.oAuth;

/**
 * Stand-in for the Truecaller SDK's OAuth callback (the SDK is not served; sign-in is not
 * rebuilt): the type app.oauth.OAuthRequestBase keeps; nothing calls a member of it.
 */
public interface TcOAuthCallback {
}
