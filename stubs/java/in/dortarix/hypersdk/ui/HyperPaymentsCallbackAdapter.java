// Stands in for the in.dortarix payment SDK (not served): the listener of the SDK's events.
package in.dortarix.hypersdk.ui;

import in.dortarix.hypersdk.data.DortarixResponseHandler;
import org.json.JSONObject;

public abstract class HyperPaymentsCallbackAdapter {
    /** An SDK event: {"event": "hide_loader" | "process_result", ...}. */
    public abstract void onEvent(JSONObject event, DortarixResponseHandler handler);
}
