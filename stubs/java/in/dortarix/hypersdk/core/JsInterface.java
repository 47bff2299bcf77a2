// Stands in for the in.dortarix payment SDK's script interface (not served). The SDK's payment
// page is absent, so each call that reaches it is only logged.
package in.dortarix.hypersdk.core;

import android.util.Log;

public class JsInterface {
    public static void runPairCall(JsInterface js, String method, String args) {
        Log.d("DortarixSdk", "js " + method + " " + args);
    }

    /** The interface's posted step (R8 name) that answers the SDK's page with a result; logged. */
    public static void b(JsInterface js, org.json.JSONObject result, String callback) {
        Log.d("DortarixSdk", "js " + callback + " " + result);
    }
}
