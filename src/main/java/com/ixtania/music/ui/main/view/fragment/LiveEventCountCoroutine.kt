/*
 * Runs as an endless loop inside a coroutine: each pass checks connectivity, asks the view model
 * for a LiveData of the event's user count and binds it to the fragment, then sleeps.
 */
package com.ixtania.music.ui.main.view.fragment

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.ixtania.music.utils.ConnectionUtil
import kotlinx.coroutines.delay
import app.repository.LiveEventViewModel

// Refreshes the live event user count every 10 seconds while a connection is available.
suspend fun LiveEventCountCoroutine(fragment: EventPlayerFragment) {
    var previousCount: LiveData<*>? = null
    while (true) {
        val connectionUtil = ConnectionUtil(fragment.context)
        if (connectionUtil.isOnline()) {
            val viewModel = ViewModelProvider(fragment).get(LiveEventViewModel::class.java)
            // Throws if the fragment's eventId is null or no LiveData comes back.
            val count = viewModel.getEventUserCount(fragment.requireContext(), fragment.eventId!!)!!
            // Drops observers on the previous LiveData so only the newest one updates the
            // fragment.
            previousCount?.removeObservers(fragment)
            previousCount = count
            count.observe(fragment) { fragment.updateLiveEventCount(it) }
        }
        delay(10000L)
    }
}
