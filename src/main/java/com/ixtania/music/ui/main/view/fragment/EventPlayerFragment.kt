package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.state.Resource
import com.ixtania.music.data.model.LiveEventCountModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * A live event joined ([eventId]): the stream's page with the count of its viewers
 * ([viewerCount]), refreshed while it is open, in portrait or landscape ([screenOrientation]).
 */
class EventPlayerFragment : BaseFragment() {

    @JvmField var eventId: String? = null
    @JvmField var viewerCount = 0
    @JvmField var screenOrientation = "portrait"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_event_player, container, false)

    override fun onViewCreated(view: View) {
        eventId = arguments?.getString("eventId")
        // The count of viewers refreshes while the page is shown (LiveEventCountCoroutine, every 10 s).
        viewLifecycleOwner.lifecycleScope.launch { LiveEventCountCoroutine(this@EventPlayerFragment) }
    }

    /** A fresh count of the event's viewers (StateObserver kind 15): shown when there are any, where the orientation puts it. */
    fun updateLiveEventCount(resource: Resource<LiveEventCountModel>?) = app.tasks.StateObserver(this, 15).onChanged(resource)
}
