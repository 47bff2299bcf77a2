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
                listener.onAttributeAdded(iEvent)
            }
        }
    }

    /** Same as [sendEvent], under the names other callers use. */
    fun addEvent(iEvent: UserAttribute) = sendEvent(iEvent)
    fun uploadEventSource(iEvent: UserAttribute) = sendEvent(iEvent)

    /** Hands a user attribute to every listener as an addition, on an IO coroutine. */
    fun sendUserAttribute(attribute: UserAttribute) {
        CoroutineScope(Dispatchers.IO).launch {
            for (listener in listeners) {
                listener.onAttributeAdded(attribute)
            }
        }
    }

    /** Sends the map as the user's properties (one "User Properties" attribute). */
    fun setUserProperties(properties: Map<String, *>) {
        val attributes = HashMap<String, String>()
        for ((key, value) in properties) attributes[key] = value?.toString() ?: ""
        sendUserAttribute(object : UserAttribute {
            override val name: String = "User Properties"
            override fun getAttributes(): HashMap<String, String> = attributes
        })
    }

    companion object {
        private var current: EventManager? = null

        /**
         * The shared manager. Reading it before any manager exists makes one; every new manager
         * replaces it (see init), and callers may assign it.
         */
        @get:JvmName("currentInstance")
        @set:JvmName("replaceInstance")
        var instance: EventManager
            get() = current ?: EventManager()
            set(value) {
                current = value
            }

        var shared: EventManager
            get() = instance
            set(value) {
                instance = value
            }

        var sharedInstance: EventManager
            get() = instance
            set(value) {
                instance = value
            }

        @JvmStatic
        fun getInstance(): EventManager = instance

        @JvmStatic
        fun get(): EventManager = instance

        @JvmStatic
        fun setInstance(manager: EventManager) {
            instance = manager
        }
    }

    /** A plain map of the user's values (e.g. the profile's "Mobile No") as the user's properties. */
    fun sendEvent(attributes: HashMap<String, String>) {
        setUserProperties(attributes)
    }

    /** After a logout: the user's ids (now the device's own) go out as the user's properties. */
    fun appLoginPopupNo(attributes: HashMap<String, String>) {
        setUserProperties(attributes)
    }

    /** Sends the map as the user's properties (e.g. the favourited albums and their count). */
    fun pushEvent(attributes: HashMap<String, String>) {
        setUserProperties(attributes)
    }

    /** Sends the map as the user's properties (e.g. whether the network gave the number: he_available). */
    fun sendEvents(attributes: HashMap<String, String>) {
        setUserProperties(attributes)
    }

    /** Sends the map as the user's properties (e.g. the favourited songs and their count). */
    fun execute(attributes: HashMap<String, String>) {
        setUserProperties(attributes)
    }
}
