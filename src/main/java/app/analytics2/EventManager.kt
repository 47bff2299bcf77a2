package app.analytics2

import analytics.events.ExternalNameEvent
import com.ixtania.music.ui.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EventManager {

    @JvmField
    val listeners: ArrayList<AttributeListener> = ArrayList()
    @JvmField
    val ignoredEventNames: ArrayList<String> = ArrayList()

    init {
        // The newest constructed instance replaces the shared one, even outside getInstance.
        instance = this
        ignoredEventNames.add("video_player_skip_forward")
        ignoredEventNames.add("search_result_filter")
        ignoredEventNames.add("video_player_skip_backward")
        ignoredEventNames.add("3 Dots Clicked")
        ignoredEventNames.add("video_player_lock_tapped")
        ignoredEventNames.add("Video Player Actions")
        ignoredEventNames.add("video_player_brightness_action")
        ignoredEventNames.add("video_player_audio_action")
    }

    object InstanceHolder {
        /**
         * Not synchronized, so concurrent first calls can build two instances.
         */
        fun getInstance(): EventManager {
            if (instance == null) {
                instance = EventManager()
            }
            return instance as EventManager
        }
    }

    fun sendEvent(iEvent: UserAttribute) {
        // Each call starts a new IO coroutine, so listener order across calls is not guaranteed.
        CoroutineScope(Dispatchers.IO).launch {
            // Any non-empty name passes, and an ignored name passes too, so the ignore list never
            // filters anything here.
            if (!"".equals(iEvent.name, ignoreCase = true) || ignoredEventNames.contains(iEvent.name)) {
                for (listener in listeners) {
                    listener.onAttributeRemoved(iEvent)
                }
                // Set from the IO thread after all listeners ran.
                BaseActivity.lastEventName = iEvent.name
            }
        }
    }

    fun sendEventAsync(iEvent: ExternalNameEvent) {
        CoroutineScope(Dispatchers.IO).launch {
            for (listener in listeners) {
                listener.sendUserAttribute(iEvent)
            }
        }
    }

    companion object {
        @JvmField
        var instance: EventManager? = null
    }
}
