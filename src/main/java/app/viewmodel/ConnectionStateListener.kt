package app.viewmodel

import com.ixtania.music.utils.CommonUtils
import io.socket.emitter.Emitter

/** Logs the TV socket's connect and disconnect events. */
class ConnectionStateListener : Emitter.Listener {
    override fun call(vararg args: Any?) {
        CommonUtils.logDebugMessage("socketResponse", "state " + args.joinToString())
    }
}
