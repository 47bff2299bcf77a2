package player;

/** media3's MediaItem (the item an event was submitted for) under the name the player files use (an R8 name); it holds the served value. */
public final class Event {
    public final androidx.media3.common.MediaItem value;

    public Event(androidx.media3.common.MediaItem value) {
        this.value = value;
    }
}
