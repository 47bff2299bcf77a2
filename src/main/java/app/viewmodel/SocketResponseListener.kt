/*
 * Handles a socket reply by treating the first argument as a JSON object. On the main thread it
 * sets statusResponse to "success", or else to the reply's message, and then closes the socket. A
 * call with no arguments does nothing.
 */
package app.viewmodel

import com.ixtania.music.utils.CommonUtils
import io.socket.emitter.Emitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

class SocketResponseListener(private val socketViewModel: SocketViewModel) : Emitter.Listener {
    override fun call(vararg args: Any?) {
        if (args.isNotEmpty()) {
            // Throws ClassCastException if the first argument is not a JSONObject. The getString
            // calls throw JSONException if the key is absent.
            val response: JSONObject = args[0] as JSONObject
            CommonUtils.logDebugMessage("socketResponse", "status-response $response")

            if (response.getString("status").equals("success")) {
                // The update and the close run on the main thread, not on the socket's callback
                // thread.
                CoroutineScope(Dispatchers.Main).launch {
                    socketViewModel.statusResponse.value = "success"
                    socketViewModel.socket.close()
                    CommonUtils.logDebugMessage("socketResponse", "status-success $response")
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    socketViewModel.statusResponse.value = response.getString("message")
                    socketViewModel.socket.close()
                    CommonUtils.logDebugMessage("socketResponse", "status-failed $response")
                }
            }
        }
    }
}
