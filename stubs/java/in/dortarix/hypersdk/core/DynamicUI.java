// Stands in for the in.dortarix payment SDK's screen renderer (not served). The SDK's payment
// screens are absent, so what reaches it is only logged.
package in.dortarix.hypersdk.core;

import android.util.Log;

public class DynamicUI {
    public static void runWithPayload(DynamicUI ui, String payload) {
        Log.d("DortarixSdk", "screen " + payload);
    }

    public static void runPendingAction(DynamicUI ui) {
        Log.d("DortarixSdk", "screen step, no payment screen");
    }

    public static void runDeferredAction(DynamicUI ui) {
        Log.d("DortarixSdk", "deferred screen step, no payment screen");
    }
}
