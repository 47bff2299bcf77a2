// Stands in for the in.dortarix payment SDK's JavaScript bridge (not served). The SDK's payment
// page is absent, so no script calls arrive; each call that reaches the bridge is only logged.
package in.dortarix.hypersdk.core;

import android.util.Log;
import org.json.JSONObject;

public class AndroidInterface {
    public static void runBridgeCall(AndroidInterface bridge, String method, JSONObject args, int id, boolean wait, String callback, String error) {
        Log.d("DortarixSdk", "bridge " + method + " " + args + " #" + id);
    }

    public static void runPairUpdate(AndroidInterface bridge, String key, String value) {
        Log.d("DortarixSdk", "bridge set " + key + "=" + value);
    }

    public static void runInterfaceCall(AndroidInterface bridge, String method, String args, String callback, String error) {
        Log.d("DortarixSdk", "bridge " + method + " " + args);
    }

    public static void runJsonCall(AndroidInterface bridge, JSONObject args, String method, String callback, String error) {
        Log.d("DortarixSdk", "bridge " + method + " " + args);
    }

    public static void runPairCall(AndroidInterface bridge, String method, String args) {
        Log.d("DortarixSdk", "bridge " + method + " " + args);
    }
}
