package com.google.firebase.messaging

import android.content.Intent
import com.google.android.gms.tasks.Task

/**
 * firebase-messaging's [EnhancedIntentService] under its R8 name. [a] is its start command's
 * completion: once the intent's task is done, the service finishes that start (the library's
 * private finishTask, reached by reflection).
 */
abstract class h_2 : EnhancedIntentService() {
    companion object {
        @JvmStatic
        fun a(service: h_2, intent: Intent, task: Task<*>) {
            EnhancedIntentService::class.java.getDeclaredMethod("finishTask", Intent::class.java)
                .apply { isAccessible = true }.invoke(service, intent)
        }
    }
}
