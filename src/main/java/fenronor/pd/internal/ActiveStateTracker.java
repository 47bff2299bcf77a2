package fenronor.pd.internal;

/** Whether the user is using the phone (screen on), and since when. */
public final class ActiveStateTracker {
    private static final ActiveStateTracker INSTANCE = new ActiveStateTracker();

    public boolean active;
    public long changedAt;

    public static ActiveStateTracker getInstance() {
        return INSTANCE;
    }

    public void setActive(boolean active) {
        if (this.active != active) {
            this.active = active;
            changedAt = System.currentTimeMillis();
        }
    }
}
