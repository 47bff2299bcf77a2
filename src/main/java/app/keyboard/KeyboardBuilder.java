package app.keyboard;

/** Builds a smart keyboard's layout; {@code cancelled} once its load is torn down. */
public class KeyboardBuilder {
    public boolean cancelled;
}
