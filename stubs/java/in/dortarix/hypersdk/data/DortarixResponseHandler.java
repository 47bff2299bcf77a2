// Stands in for the in.dortarix payment SDK (not served): the handle an SDK event hands its
// listener for answering the SDK. Nothing here waits for an answer, so an answer is only logged.
package in.dortarix.hypersdk.data;

import android.util.Log;
import org.json.JSONObject;

public class DortarixResponseHandler {
    public void onResponse(JSONObject response) {
        Log.d("DortarixSdk", "answer " + response);
    }
}
