package app.repository

import app.network.VolleyCallback
import org.json.JSONArray
import org.json.JSONObject

class NoOpCallback : VolleyCallback {

    override fun onObjectResponse(response: JSONObject?) {
        // Do nothing - callbacks ignored
    }

    override fun onArrayResponse(response: JSONArray?) {
        // Do nothing - callbacks ignored
    }
}
