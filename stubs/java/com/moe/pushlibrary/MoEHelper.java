// Stands in for MoEngage's MoEHelper (MoEngage Android SDK, not served), under the R8 member
// names the app calls: d = getInstance, t = setUniqueId, v = setUserAttribute, q = setFullName,
// s = setNumber, p = setEmail, x = trackEvent (getInstance and trackEvent also under the 10.x names). It talks to no service: the user's identity and
// attributes and each tracked event are kept in memory and logged; a tracked event goes on to the
// in-app module (its trigger campaigns) with its attributes as JSON.
package com.moe.pushlibrary;

import android.content.Context;
import android.util.Log;

import com.moengage.core.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoEHelper {

    private static final String TAG = "MoEHelper";
    private static MoEHelper instance;

    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private final List<Map.Entry<String, c_2>> events = new ArrayList<>();

    private MoEHelper() {
    }

    public static synchronized MoEHelper d(Context context) {
        if (instance == null) {
            instance = new MoEHelper();
        }
        return instance;
    }

    /** d under the 10.x SDK's name. */
    public static MoEHelper getInstance(Context context) {
        return d(context);
    }

    /** x under the 10.x SDK's name and attributes type. */
    public void trackEvent(String eventName, com.moengage.core.EventAttributes attributes) {
        x(eventName, attributes);
    }

    /** The MoEngage app id the SDK is configured with. */
    public String getAppId() {
        return com.moengage.core.SdkConfig.getConfig().appId;
    }

    /** The user's unique id. */
    public void t(String uniqueId) {
        v("USER_ATTRIBUTE_UNIQUE_ID", uniqueId);
    }

    public synchronized void v(String name, String value) {
        attributes.put(name, value);
        Log.d(TAG, "user attribute " + name + " = " + value);
    }

    public void q(String fullName) {
        v("USER_ATTRIBUTE_USER_NAME", fullName);
    }

    public void s(String number) {
        v("USER_ATTRIBUTE_USER_MOBILE", number);
    }

    public void p(String email) {
        v("USER_ATTRIBUTE_USER_EMAIL", email);
    }

    public synchronized void x(String eventName, c_2 properties) {
        events.add(new java.util.AbstractMap.SimpleImmutableEntry<>(eventName, properties));
        Log.d(TAG, "event " + eventName + " " + properties);
        com.moengage.inapp.internal.InAppController.getInstance().showTriggerInAppIfPossible(com.ixtania.music.IxtaniaMusicApp.getInstance(),
                new com.moengage.core.manager.model.TrackedEvent(eventName, properties != null ? new org.json.JSONObject(properties.getAttributes()) : null));
    }

    /** The events tracked so far, oldest first: name and properties. */
    public synchronized List<Map.Entry<String, c_2>> getTrackedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** The user attributes set so far, by name. */
    public synchronized Map<String, Object> getUserAttributes() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
    }
}
