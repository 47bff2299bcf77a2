package app.cloudbridge;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;

/** The cloud-bridge settings' answer: the Facebook SDK keeps the gateway's settings it holds. */
public final class SettingsCallback implements GraphRequest.Callback {
    @Override
    public void onCompleted(GraphResponse response) {
        AppEventsCAPIManager.INSTANCE.getCAPIGSettingsFromGraphResponse$facebook_core_release(response);
    }
}
