/*
 * Wraps the shared Amplitude client for user ids, user properties and events. The string and
 * boolean setters keep the last value sent in AnalyticsPrefs under an "Amplitude_"-prefixed key,
 * and they call identify only when that cached value is empty or differs, so repeated calls send
 * nothing. sendAttribute uses setOnce and bypasses that cache. initialize sets up the same client
 * that every other method reaches through Amplitude.getInstance(). hasRealUserId and setRealUserId
 * treat a null, empty or "0" id as no real id.
 */
package com.ixtania.myplay.activity.util.analytics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ixtania.myplay.MyFcmMessageListenerService;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.util.AppLogger;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Identify;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AmplitudeTracker {


  /**
   * Trace: the first call with ("plan", "gold") finds no cached value, so it sends identify and
   * stores "gold"; a repeat with "gold" matches the cache and does nothing; ("plan", "silver")
   * differs and sends again. TextUtils.isEmpty is true for null, so a key that was never cached
   * always sends.
   */
  public static final void setStringAttribute(final Context context, final String attrName, final String attrValue) {
          AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(context);
          if (TextUtils.isEmpty(prefs.getString("Amplitude_" + attrName))
                  || (!prefs.getString("Amplitude_" + attrName).equals(attrValue))){

              Identify id = new Identify();
              id.set(attrName, attrValue);
              Amplitude.getInstance().identify(id);
              AppLogger.logNotice("Amplitude Attribute ::::: " + attrName + " :: " + attrValue);
              prefs.putString("Amplitude_" + attrName, attrValue);
          }
  }

    /**
     * The cache compares the string form "true" or "false". It uses the same "Amplitude_" key as
     * setStringAttribute, so a string attribute and a boolean attribute with the same name share
     * one cache entry.
     */
    public static final void setBooleanAttribute(final Context context, final String attrName, final boolean attrValue) {
        AnalyticsPrefs prefs = AnalyticsPrefs.getInstance(context);
        if (TextUtils.isEmpty(prefs.getString("Amplitude_" + attrName))
                || (!prefs.getString("Amplitude_" + attrName).equals(String.valueOf(attrValue)))){

            Identify id = new Identify();
            id.set(attrName, attrValue);
            Amplitude.getInstance().identify(id);
            AppLogger.logNotice("Amplitude Attribute ::::: " + attrName + " :: " + attrValue);
            prefs.putString("Amplitude_" + attrName, String.valueOf(attrValue));
        }
    }


    /**
     * setOnce asks Amplitude to set the property only if the profile has no value for it yet.
     * Nothing is cached locally, so every call sends an identify.
     */
    public static final void sendAttribute(final Context context, final String attrName, final String attrValue) {
        Identify id = new Identify();
        id.setOnce(attrName, attrValue);
        Amplitude.getInstance().identify(id);
        AppLogger.logNotice("Amplitude Attribute ::::: " + attrName + " :: " + attrValue);
    }

  /**
   * Returns the client's id exactly as held, which can be null or "0". Use hasRealUserId to test
   * it.
   */
  public static final String getRealUserId(){
      return Amplitude.getInstance().getUserId();
  }


    /**
     * Session event tracking is switched on before initialize, which takes the API key from string
     * resources. Foreground tracking is registered on the Application rather than on the passed
     * activity.
     */
    public static final void initialize(Activity activity) {
        Amplitude.getInstance().trackSessionEvents(true);
              AmplitudeClient ampClient = Amplitude.getInstance();
              ampClient.initialize(activity, activity.getString(R.string.amplitude_api_key));
              ampClient.enableForegroundTracking(activity.getApplication());
              Amplitude.getInstance().enableLogging(false);
    }

/**
 * A null, empty or "0" id gives false. Any exception thrown while reading the id is reported and
 * also gives false.
 */
public static final boolean hasRealUserId(){
    try {
        if(Amplitude.getInstance() != null) {
            String id = Amplitude.getInstance().getUserId();
            AppLogger.logNotice("Amplitude ::::::: RealUserId ::: " + id);
            if (!TextUtils.isEmpty(id) && !id.equals("0")){
                return true;
            }
        }
    } catch (Exception e) {
        AppLogger.reportException(e);
    }

    return false;
}

    /**
     * Sets the id without the null, empty and "0" checks that setRealUserId applies.
     */
    public static final void setUserId(final String userId){
        Amplitude.getInstance().setUserId(userId);
    }

    /**
     * A null attribute map logs the event with no event properties.
     */
    public static final void logEvent(final String event, final HashMap<String, Object> attributes){

        if(attributes == null){
            Amplitude.getInstance().logEvent(event, new JSONObject());
        } else {
            // Strings are checked for ", " before ",". So "a, b" becomes ["a","b"] and not ["a","
            // b"], while "x,y" becomes ["x","y"]. A mixed "a, b,c" is split only on ", " and gives
            // ["a","b,c"].
            JSONObject eventProperties = new JSONObject();
            try {
                for (String key : attributes.keySet()) {
                    if (attributes.get(key) instanceof String) {
                        String value = (String) attributes.get(key);
                        if (value.contains(", ")) {
                            try {
                                String[] values = value.split(", ");
                                JSONArray arr = new JSONArray();
                                for (int i = 0; i < values.length; i ++) {
                                    arr.put(values[i]);
                                }
                                eventProperties.put(key, arr);
                            } catch (JSONException e) {
                                AppLogger.reportException(e);
                                // If building the array fails, the original comma-separated string
                                // is stored under the key instead.
                                eventProperties.put(key, value);
                            }
                        } else if (value.contains(",")) {
                            try {
                                String[] values = value.split(",");
                                JSONArray arr = new JSONArray();
                                for (int i = 0; i < values.length; i ++) {
                                    arr.put(values[i]);
                                }
                                eventProperties.put(key, arr);
                            } catch (JSONException e) {
                                AppLogger.reportException(e);
                                eventProperties.put(key, value);
                            }
                        } else {
                            eventProperties.put(key, attributes.get(key));
                        }
                    } else {
                        // Values that are not strings, such as numbers or booleans, are put
                        // unchanged.
                        eventProperties.put(key, attributes.get(key));
                    }
                }
            } catch (JSONException e) {

            }
            // If the outer loop stops on a JSONException, the properties added before it are still
            // logged with the event.
            Amplitude.getInstance().logEvent(event, eventProperties);
        }




    }

    public static void logNoOp(final Context context, final String name, final String category){
		//Do nothing
    }

    /**
     * Sends an identify that removes the user property named by event. No event is logged.
     */
    public static void logSimpleEvent(final Context context, final String event, final String category){
				Identify ioe= new Identify();
				ioe.unset(event);
				Amplitude.getInstance().identify(ioe);
    }

    public static final void setRealUserId(String userId){
        // Null, empty and "0" ids are ignored, so such values leave the current Amplitude id in
        // place.
        if (!TextUtils.isEmpty(userId) && !userId.equals("0")){
            AppLogger.logNotice("Amplitude ::::::: setRealUserId ::: " + userId);
        	 Amplitude.getInstance().setUserId(userId);
        }
    }

    public static final void setIxtaniaId(Context context, String hgid) {
        // Only a non-empty id other than "0" is forwarded as the Ixtania_Id attribute. The push
        // identity update runs in every case.
        if (!TextUtils.isEmpty(hgid) && !hgid.equals("0")){
            CommonAnalytics.setUserAttribute(context, "Ixtania_Id", hgid);
        }
        MyFcmMessageListenerService.updateUserIdentity(context);
    }

    public static final void setUserProperties(JSONObject userProperties){
        // A null properties object is ignored.
        if(userProperties != null){
            Amplitude.getInstance().setUserProperties(userProperties);
        }
    }

}
