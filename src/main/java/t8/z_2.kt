package t8

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONObject

/** The Facebook SDK's GraphRequest under its R8 name: [d_2] is GraphJSONObjectCallback, its onCompleted is [d_2.c]. */
class z_2 {
    interface d_2 : GraphRequest.GraphJSONObjectCallback {
        fun c(jsonObject: JSONObject?)

        override fun onCompleted(obj: JSONObject?, response: GraphResponse?) = c(obj)
    }
}
