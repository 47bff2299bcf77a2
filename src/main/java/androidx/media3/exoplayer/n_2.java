package androidx.media3.exoplayer;

import app.ui.observer.PlaybackMessageException;

/** ExoPlayer's PlayerMessage under its R8 name: its target handles its type and payload when delivered. */
public final class n_2 {
    /** A message's target (PlayerMessage.Target). */
    public interface Target {
        void handleMessage(int messageType, Object payload) throws PlaybackMessageException;
    }

    public final Target target;
    public final int type;
    public final Object payload;
    public boolean delivered;

    public n_2(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }
}
