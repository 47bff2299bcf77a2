/*
 * Handles the reply to the device-code request. It stops if the dialog's p flag is set, sends any
 * request error to d1, and otherwise copies user_code, code and interval from the body into a
 * DeviceAuthDialog.c_2 and passes it to j1.
 */
package app.handlers

import com.facebook.login.DeviceAuthDialog
import org.json.JSONException
import org.json.JSONObject
import t8.e0_2
import t8.p_2
import t8.z_2
import java.util.Locale

class DeviceCodeRequestCallback(val deviceAuthDialog: DeviceAuthDialog) :
    z_2.b_2 {
    override fun a(response: e0_2) {
        if (deviceAuthDialog.p) {
            return
        }

        val error = response.c
        if (error != null) {
            val requestError = error.i
            deviceAuthDialog.d1(requestError ?: p_2())
            return
        }

        // A null body becomes an empty object, so getString throws JSONException and the failure
        // goes to d1 wrapped in p_2.
        val resultObject = response.b ?: JSONObject()
        val requestInfo = DeviceAuthDialog.c_2()
        try {
            requestInfo.b = resultObject.getString("user_code")
            // b must be set before this line, because the link in a is built by substituting that
            // user code into the template.
            requestInfo.a = String.format(
                Locale.ENGLISH,
                "https://facebook.com/device?user_code=%1\$s&qr=1",
                requestInfo.b
            )
            requestInfo.c = resultObject.getString("code")
            requestInfo.d = resultObject.getLong("interval")
        } catch (ex: JSONException) {
            deviceAuthDialog.d1(p_2(ex))
            return
        }

        deviceAuthDialog.j1(requestInfo)
    }
}
