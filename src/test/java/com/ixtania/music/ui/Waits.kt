package com.ixtania.music.ui

import android.os.Looper
import backend.CatalogServer
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Waits that end on the app's state, whatever the machine's speed. */
object Waits {
    /** The most any wait takes, on the wall clock, before it gives up. */
    const val BOUND_MS = 60_000L

    /**
     * Runs the main looper through [appMillis] of app time (its timers fire), then on until the
     * app is quiet: the main looper has nothing due and the backend stand-in answers no request,
     * ten checks in a row.
     */
    @JvmStatic
    @JvmOverloads
    fun settle(appMillis: Long = 3_000) {
        for (i in 0 until appMillis / 100) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
        quiet()
    }

    /** Runs the main looper until the app is quiet (see [settle]). */
    @JvmStatic
    fun quiet() {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + BOUND_MS
        var calm = 0
        while (calm < 10 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            calm = if (looper.isIdle && CatalogServer.busy() == 0) calm + 1 else 0
            looper.idle()
        }
    }
}
