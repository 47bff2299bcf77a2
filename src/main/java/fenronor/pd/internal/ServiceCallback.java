package fenronor.pd.internal;

/** The sleep timeout: asked whether it applies, and told when it runs out. */
public interface ServiceCallback {
    boolean isEnabled();

    void onSleepTimeout();
}
