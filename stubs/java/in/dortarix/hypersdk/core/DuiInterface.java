// Stands in for the in.dortarix payment SDK's page interface (not served). The SDK's payment page
// is absent: a script for its web view is loaded there, and the page's pending steps are only
// logged.
package in.dortarix.hypersdk.core;

import android.util.Log;
import in.dortarix.hypersdk.safe.DortarixWebView;

public class DuiInterface {
    /** Runs the script on the SDK's web view. */
    public static void runOnWebView(String script, DortarixWebView webView, String callback) {
        webView.evaluateJavascript(script, null);
    }

    public static void runPendingAction(DuiInterface dui) {
        Log.d("DortarixSdk", "page step, no payment page");
    }

    public static void runDeferredAction(DuiInterface dui) {
        Log.d("DortarixSdk", "deferred page step, no payment page");
    }

    /** The page's step that DeferredAction kind 12 posts (R8 name); there is no payment page, so it is only logged. */
    public static void e(DuiInterface dui) {
        Log.d("DortarixSdk", "page step, no payment page");
    }

    /** Runs a script on the SDK's web view (R8 name; app.push.DispatchRunnable's last kind). */
    public static void m(DuiInterface dui, String script, DortarixWebView webView) {
        webView.evaluateJavascript(script, null);
    }

    /** The SDK's step with the activity it runs in (R8 name); the SDK's UI is not rebuilt. */
    public static void g(DuiInterface dui, android.app.Activity activity) {
    }

    /** Its step with a message (R8 name l); the SDK's UI is not rebuilt. */
    public static void l(DuiInterface dui, String message) {
    }
}
