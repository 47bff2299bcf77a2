// Stands in for the in.dortarix payment SDK's native bridge (not served). The SDK's payment page
// is absent, so each call that reaches it is only logged.
package in.dortarix.hypersdk.core;

import android.util.Log;

public class JBridge {
    public static void runBridgeCall(JBridge bridge, String method, String args, int id, String callback, String error, boolean wait) {
        Log.d("DortarixSdk", "jbridge " + method + " " + args + " #" + id);
    }

    /** The bridge's posted step (R8 name) that hands a script to the SDK's page; there is none, so it is logged. */
    public static void q(JBridge bridge, String script) {
        Log.d("DortarixSdk", "jbridge script " + script);
    }
}
