/*
 * Lazily builds one PushStorage from the first context passed in and the SDK config, then hands
 * that same object to every later caller.
 */
package com.moengage.mi.push

import android.content.Context
import com.moengage.core.SdkConfig

internal object MiRepositoryProvider {
    /**
     * Cached repository, created lazily under [lock].
     */
    @Volatile
    private var repository: PushStorage? = null
    private val lock = Any()

    fun getRepository(context: Context): PushStorage {
        // The second check under the lock stops threads that were waiting from each building their
        // own storage.
        repository ?: synchronized(lock) {
            repository ?: PushStorage(context, SdkConfig.getConfig()).also {
                repository = it
            }
        }
        return repository!!
    }
}
