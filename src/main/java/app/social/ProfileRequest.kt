package app.social

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject

/** Facebook's Graph profile request under the name the merged dispatchers use. */
object ProfileRequest {
    /** Given the profile's JSON once the Graph request completes. */
    interface JsonCallback : GraphRequest.GraphJSONObjectCallback {
        fun onJsonLoaded(obj: JSONObject?)

        override fun onCompleted(obj: JSONObject?, response: GraphResponse?) = onJsonLoaded(obj)
    }
}
