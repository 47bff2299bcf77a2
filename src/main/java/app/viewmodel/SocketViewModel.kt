/*
 * Keeps one Socket.IO connection and sends status checks over it. connectSocket must run before
 * checkStatus. It creates the socket and registers listeners for status-response, connect,
 * connect_error and disconnect, which receive this ViewModel where they need it. checkStatus emits
 * a check-status event whose payload comes from a QR code. Reconnecting, and onCleared, first
 * remove the old socket's listeners and disconnect it.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import app.constants.AppConstants
import com.ixtania.music.utils.CommonUtils
import io.socket.client.IO
import io.socket.client.Socket
import org.json.JSONObject

public class SocketViewModel : ViewModel() {

    /**
     * Exposed for the listeners that are handed this ViewModel.
     */
    val statusResponse = MutableLiveData<String>()

    /**
     * Unset until connectSocket runs; checkStatus called earlier throws on access, and its catch
     * only logs.
     */
    lateinit var socket: Socket

    fun connectSocket() {
        try {
            val opts = IO.Options()
            // forceNew gives a new connection rather than reusing one for the same URL; the
            // timeout is 10000 ms, or 10 s, and only the websocket transport is allowed.
            opts.forceNew = true
            opts.timeout = 10000L
            opts.transports = arrayOf(
                "websocket"
            )
            // Removes the old socket's handlers before replacing it, so a second connectSocket
            // does not leave two live connections feeding the listeners.
            if (::socket.isInitialized) {
                socket.off()
                socket.disconnect()
            }
            socket = IO.socket(AppConstants.tvSocket, opts)
            socket.on(
                "status-response",
                SocketResponseListener(this)
            )
            socket.on(
                "connect",
                ConnectionStateListener()
            )
            socket.on(
                "connect_error",
                SocketConnectListener(this)
            )
            socket.on(
                "disconnect",
                ConnectionStateListener()
            )
            // opens the socket connection on the socket's event thread
            socket.connect()
        } catch (e: Exception) {
            CommonUtils.logErrorMessage("socketResponse", "error " + e.message)
        }
    }

    fun checkStatus(qrCode: String) {
        try {
            val gson = Gson()
            // The QR code is parsed into a request object, serialised by Gson, then rewrapped as a
            // JSONObject for emit.
            val sendRequest = CommonUtils.parseTvLoginRequest(qrCode)
            val payload: JSONObject =
                JSONObject(
                    gson.toJson(sendRequest).toString()
                )
            CommonUtils.logDebugMessage("SocketRequest", payload.toString())
            socket.emit(
                "check-status",
                payload
            )
        } catch (e: Exception) {
            CommonUtils.logErrorMessage("socketResponse", "R error " + e.message)
        }
    }

    override fun onCleared() {
        // Guarded because the socket stays uninitialised if connectSocket was never called.
        if (::socket.isInitialized) {
            socket.off()
            socket.disconnect()
        }
        super.onCleared()
    }

}
