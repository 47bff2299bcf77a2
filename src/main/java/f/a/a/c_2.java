package f.a.a;

import android.app.Application;
import android.content.Context;

import com.amplitude.api.AmplitudeClient;

import org.json.JSONObject;

/**
 * Amplitude's {@code AmplitudeClient} under its R8 name, handing each call on: y = initialize,
 * o = enableForegroundTracking, f0 = trackSessionEvents, p = enableLogging, v = identify,
 * u = getUserId, E and b0 = setUserId, F = logEvent, c0 = setUserProperties.
 */
public final class c_2 {

    private final AmplitudeClient client;

    c_2(AmplitudeClient client) {
        this.client = client;
    }

    public c_2 y(Context context, String apiKey) {
        client.initialize(context, apiKey);
        return this;
    }

    public c_2 o(Application application) {
        client.enableForegroundTracking(application);
        return this;
    }

    public c_2 f0(boolean trackSessionEvents) {
        client.trackSessionEvents(trackSessionEvents);
        return this;
    }

    public c_2 p(boolean enableLogging) {
        client.enableLogging(enableLogging);
        return this;
    }

    public void v(i_2 identify) {
        client.identify(identify);
    }

    public String u() {
        return client.getUserId();
    }

    public c_2 E(String userId) {
        client.setUserId(userId);
        return this;
    }

    public c_2 b0(String userId) {
        client.setUserId(userId);
        return this;
    }

    public void F(String eventType, JSONObject eventProperties) {
        client.logEvent(eventType, eventProperties);
    }

    public void c0(JSONObject userProperties) {
        client.setUserProperties(userProperties);
    }
}
