// Stands in for the in.dortarix payment SDK's service (not served; a payment service is not
// rebuilt): it hands the SDK's events to the app's listener on the main thread. The SDK's
// payment page is absent; HyperServiceHolder decides each payment's result (unpaid, unless a
// test's own call says otherwise) and this service delivers it.
package in.dortarix.hypersdk.core;

import android.content.Context;
import android.util.Log;
import androidx.fragment.app.FragmentActivity;
import in.dortarix.hypersdk.data.DortarixResponseHandler;
import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;
import org.json.JSONException;
import org.json.JSONObject;

public class DortarixServices {
    private final FragmentActivity activity;
    private HyperPaymentsCallbackAdapter callback;

    public DortarixServices(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setCallback(HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
    }

    /** The SDK's posted step that hands its page a message; the page is absent, so it is only logged. */
    public static void f(DortarixServices services, String message) {
        Log.d("DortarixServices", "no payment page for " + message);
    }

    /** The SDK's posted step that ties its page to an activity: the page is absent, so nothing is shown. */
    public static void i(DortarixServices services, FragmentActivity activity) {
        Log.d("DortarixServices", "no payment page to show in " + activity.getClass().getSimpleName());
    }

    /** Ends the session: no further event reaches the listener. */
    public void terminate() {
        callback = null;
    }

    /** Delivers a payment's result: the loader hidden, then the result, unless the screen is gone. */
    public static void runWithPayload(DortarixServices services, JSONObject result) {
        if (services.callback == null || services.activity.isFinishing()) return;
        DortarixResponseHandler handler = new DortarixResponseHandler();
        try {
            services.callback.onEvent(new JSONObject().put("event", "hide_loader"), handler);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        services.callback.onEvent(result, handler);
    }

    /** A pending step of the SDK's page; there is no page here, so it is only logged. */
    public static void runPendingAction(DortarixServices services) {
        Log.d("DortarixSdk", "pending action, no payment page");
    }

    /** Starts the SDK's tracking for the context; the stand-in's tracker only logs. */
    public static void runWithTracker(DortarixServices services, Context context, SdkTracker tracker) {
        Log.d("DortarixSdk", "tracker for " + context.getPackageName());
    }

    /** The service's step that DeferredAction kind 13 posts (R8 name); there is no payment page, so it is only logged. */
    public static void d(DortarixServices services) {
        Log.d("DortarixSdk", "service step, no payment page");
    }

    /** Its step with a result (R8 name l): handed on as runWithPayload does. */
    public static void l(DortarixServices services, JSONObject result) {
        runWithPayload(services, result);
    }
}
