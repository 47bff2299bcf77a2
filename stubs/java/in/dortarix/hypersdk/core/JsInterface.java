// Stands in for the in.dortarix payment SDK's script interface (not served). The SDK's payment
// page is absent, so each call that reaches it is only logged.
package in.dortarix.hypersdk.core;

import android.util.Log;

public class JsInterface {
    public static void runPairCall(JsInterface js, String method, String args) {
        Log.d("DortarixSdk", "js " + method + " " + args);
    }
}
