package inapp.view;

/**
 * The in-app module's engine that builds a campaign's views (containers, images, media, nudges).
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class InAppViewEngine {
    public final String tag = "InApp_7.1.4_ViewEngine";

    /** Whether a campaign's media plays muted. */
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isMuted() {
        return muted;
    }

    /** Shows ([show]) or hides the campaign's media controls laid in [layout] (a tap on the media). */
    public void attachLayout(android.widget.FrameLayout layout, boolean show) {
        layout.setVisibility(show ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    /** Shows ([show]) or hides the campaign's media controller over [layout] (a tap on the media). */
    public void showMediaController(android.widget.FrameLayout layout, boolean show) {
        logging.Logger.print(new ShowMediaControllerBeginLog(this));
        attachLayout(layout, show);
    }

    /** Shows the button that changes the current state: mute while sound plays, unmute while muted. */
    public static void updateMuteButtons(boolean muted, android.view.View muteButton, android.view.View unmuteButton) {
        muteButton.setVisibility(muted ? android.view.View.GONE : android.view.View.VISIBLE);
        unmuteButton.setVisibility(muted ? android.view.View.VISIBLE : android.view.View.GONE);
    }
}
