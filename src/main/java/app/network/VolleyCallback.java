/*
 * Receives a JSON reply either as an array or as an object; only the object handler declares parse
 * and JSON exceptions.
 */
package app.network;

import java.text.ParseException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface VolleyCallback {
    void onArrayResponse(JSONArray jSONArray);

    void onObjectResponse(JSONObject jSONObject) throws ParseException, JSONException;
}
