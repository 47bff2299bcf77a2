package app.session

import android.os.RemoteException
import app.async.SessionCore

/** The legacy media session's bridge: a [LegacyTask] runs a legacy controller's request. */
class LegacySessionBridge {
    fun interface LegacyTask {
        @Throws(RemoteException::class)
        fun execute(controller: SessionCore.ControllerInfo)
    }
}
