/*
 * Keeps one shared helper that holds Firebase event listeners and forwards incoming push payloads
 * to the push controller. passPushPayload first reads the enabled flag from the Firebase SDK
 * config and drops the payload when that flag is off. Every public method logs and swallows any
 * exception instead of throwing.
 */
package com.moengage.firebase

import android.content.Context
import com.moengage.core.internal.logger.Logger2
import com.moengage.firebase.internal.FirebaseSdkInstanceProvider
import com.moengage.firebase.listener.FirebaseEventListener
import com.moengage.pushbase.internal.PushBaseController

class MoEFireBaseHelper private constructor() {
    private val tag = "FCM_5.0.01_MoEFireBaseHelper"
    /**
     * A HashSet, so adding the same listener twice keeps only one entry.
     */
    private val listeners = HashSet<FirebaseEventListener>()

    fun addListener(listener: FirebaseEventListener) {
        try {
            Logger2.info("$tag addListener() : Adding a listener.")
            listeners.add(listener)
        } catch (e: Exception) {
            Logger2.error("$tag addListener() : ", e)
        }
    }

    /**
     * Returns the backing set itself, typed as read-only, so callers also see listeners that are
     * added later.
     */
    fun getListeners(): Set<FirebaseEventListener> = listeners

    fun passPushPayload(context: Context, payload: Map<String, String>) {
        try {
            if (!FirebaseSdkInstanceProvider.getInstance(context).getConfig().isEnabled) {
                Logger2.info("$tag passPushPayload() : SDK disabled")
                return
            }

            PushBaseController.getInstance().handlePayload(context, payload)
        } catch (e: Exception) {
            Logger2.error("$tag passPushPayload() : Exception: ", e)
        }
    }

    companion object {

        private var instance: MoEFireBaseHelper? = null

        @JvmStatic
        fun getInstance(): MoEFireBaseHelper {
            if (instance == null) {
                synchronized(MoEFireBaseHelper::class.java) {
                    // Checked again inside the lock so that a thread which waited for the lock
                    // does not build a second instance.
                    if (instance == null) {
                        instance = MoEFireBaseHelper()
                    }
                }
            }
            return instance!!
        }
    }
}
