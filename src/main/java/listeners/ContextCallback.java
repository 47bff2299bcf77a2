/*
 * Callback whose single method receives an Android Context and LoginData.
 */
package listeners;

import android.content.Context;

import account.LoginData;

public interface ContextCallback {

    void onResult(Context context, LoginData loginData);
}
