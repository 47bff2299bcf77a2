package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.ixtania.music.utils.CommonUtils
import org.json.JSONObject

/**
 * Holds one socket connection and exposes server "status-response" messages through
 * statusResponse.
 */
public class SocketViewModel : ViewModel() {

    val statusResponse = MutableLiveData<String>()

    /**
     * checkStatus before connectSocket has set this fails with an exception that its catch only
     * logs.
     */
    private lateinit var socket: po.o_2

    fun connectSocket() {
        try {
            val opts: po.b_2.a_2 = po.b_2.a_2()
            opts.o = true
            // The value is in milliseconds, so this is ten seconds.
            opts.p = 10000L
            // Restricts the transport list to websocket only.
            opts.k = arrayOf(
                "websocket"
            )
            socket = po.b_2.a(opts)
            // Listeners are registered before the connection is opened so early events are not
            // missed.
            socket.c(
                "status-response",
                StatusResponseListener(this)
            )
            socket.c(
                "connect",
                ConnectionStateListener()
            )
            socket.c(
                "connect_error",
                ConnectErrorListener(this)
            )
            socket.c(
                "disconnect",
                ConnectionStateListener()
            )
            // opens the socket connection on the socket's event thread
            xo.a_2.a(po.q_2(socket))
        } catch (e: Exception) {
            CommonUtils.logErrorMessage("socketResponse", "error " + e.message)
        }
    }

    fun checkStatus(qrCode: String) {
        try {
            val gson = Gson()
            // The QR code is turned into a request object, serialized with Gson and re-parsed so
            // it can be sent as a JSONObject.
            val sendRequest = CommonUtils.parseTvLoginRequest(qrCode)
            val payload: JSONObject =
                JSONObject(
                    gson.toJson(sendRequest).toString()
                )
            CommonUtils.logDebugMessage("SocketRequest", payload.toString())
            socket.a(
                "check-status",
                payload
            )
        } catch (e: Exception) {
            CommonUtils.logErrorMessage("socketResponse", "R error " + e.message)
        }
    }

}
