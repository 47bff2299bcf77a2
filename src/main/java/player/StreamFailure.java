package player;

import androidx.media3.common.PlaybackException;

/**
 * A stream's playback failure, as the players hand it to their failure event (callStreamFailedEvent
 * from onPlayerError): media3's PlaybackException under the name the live event player's event takes.
 */
public class StreamFailure extends PlaybackException {
    public StreamFailure(String message, Throwable cause, int errorCode) {
        super(message, cause, errorCode);
    }
}
