package engine;

/** The playback engine a player controller drives, under the name the player files use. */
public interface PlaybackEngine {

    /** Told of the session's items as the engine plays them (PlayerController.setSessionListener). */
    interface ItemListener {
    }
}
