/*
 * Handles each reply to the token poll. It returns at once when the dialog's f flag is set, and
 * otherwise splits errors by code: 1349174 and 1349172 call i1, 1349152 calls a_2.a on the current
 * info's b and then k1(w) or c1 when w is null, 1349173 calls c1, and any other code goes to d1.
 */
package app.handlers

import com.facebook.login.DeviceAuthDialog
import i9.a_2
import org.json.JSONException
import org.json.JSONObject
import t8.e0_2
import t8.p_2
import t8.z_2

class DeviceTokenPollCallback(val deviceAuthDialog: DeviceAuthDialog) :
    z_2.b_2 {
    override fun a(response: e0_2) {
        if (deviceAuthDialog.f.get()) {
            return
        }
        val error = response.c
        if (error != null) {
            val errorCode = error.c
            if (errorCode == 1349174 || errorCode == 1349172) {
                deviceAuthDialog.i1()
                return
            }
            if (errorCode == 1349152) {
                val info = deviceAuthDialog.i
                if (info != null) {
                    a_2.a(info.b)
                }
                val state = deviceAuthDialog.w
                if (state != null) {
                    deviceAuthDialog.k1(state)
                } else {
                    deviceAuthDialog.c1()
                }
                return
            }
            if (errorCode == 1349173) {
                deviceAuthDialog.c1()
                return
            }
            val requestError = error.i
            // When the error carries no request error in i, a new p_2 is sent to d1 instead.
            deviceAuthDialog.d1(requestError ?: p_2())
            return
        }

        try {
            // A null body becomes an empty object, so the missing access_token throws and the
            // failure reaches d1.
            val resultObject = response.b ?: JSONObject()
            val accessToken = resultObject.getString("access_token")
            deviceAuthDialog.f1(
                accessToken,
                resultObject.getLong("expires_in"),
                resultObject.optLong("data_access_expiration_time")
            )
        } catch (ex: JSONException) {
            deviceAuthDialog.d1(p_2(ex))
        }
    }
}
