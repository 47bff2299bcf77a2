// Stands in for the in.dortarix payment SDK (not served; a payment service is not rebuilt). No
// payment can be made here: processing a session's sdk_payload ends, as when the user leaves the
// SDK's payment page, with an error result of status "user_aborted" for the payload's order.
// Only a test's own call to answerNextWith may have the next payment end otherwise.
package in.dortarix.hyperinteg;

import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import in.dortarix.hypersdk.core.DortarixServices;
import in.dortarix.hypersdk.core.PayloadTask;
import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;
import org.json.JSONException;
import org.json.JSONObject;

public class HyperServiceHolder {
    private static String nextStatus = null;

    private final DortarixServices services;

    public HyperServiceHolder(FragmentActivity activity) {
        this.services = new DortarixServices(activity);
    }

    /**
     * For tests: the status the next processed payment ends with ("charged" counts as paid); null
     * clears it (each test that starts the app does, so no answer outlives its test).
     */
    public static void answerNextWith(String status) {
        nextStatus = status;
    }

    public void setCallback(HyperPaymentsCallbackAdapter callback) {
        services.setCallback(callback);
    }

    /**
     * Takes the session's sdk_payload ({requestId, service, payload: {orderId, ...}}) and, on the
     * main thread, reports the loader hidden and then the result of the order.
     */
    public void process(JSONObject sdkPayload) {
        String status = nextStatus != null ? nextStatus : "user_aborted";
        nextStatus = null;
        JSONObject payload = sdkPayload.optJSONObject("payload");
        JSONObject result = new JSONObject();
        try {
            result.put("event", "process_result");
            result.put("error", !"charged".equals(status));
            result.put("requestId", sdkPayload.optString("requestId"));
            result.put("orderId", payload == null ? "" : payload.optString("orderId"));
            result.put("payload", new JSONObject().put("status", status)
                    .put("paymentInstrumentGroup", "").put("paymentInstrument", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // The SDK's service delivers it (DortarixServices.runWithPayload, task id 1).
        new Handler(Looper.getMainLooper()).post(new PayloadTask(1, services, result));
    }
}
