package fenronor.pd.internal;

/** When the phone last moved, as sleep detection reads it. */
public final class MotionState {
    public long lastMotionTime;
}
