// Stands in for Google Sign-In's client (a sign-in service, not rebuilt). No Google account can be
// signed in here: the sign-in intent names no screen that exists, so a caller's activity result
// comes back cancelled (or the start fails) and the OTP path stays the way in; signOut has no
// account to drop.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {

    /** The request a caller starts for a result: nothing answers it. */
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** Signs the (never signed-in) account out. */
    public void signOut() {
    }
}
