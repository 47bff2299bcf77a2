package app.keyboard;

/** Builds a smart keyboard's layout; {@code cancelled} once its load is torn down. */
public class KeyboardBuilder {
    public boolean cancelled;

    /**
     * Builds the layout for the source's view: the size its keys are fitted to. A torn-down load or
     * a source without a view gives no layout.
     */
    public int[] build(KeyboardLoadTask.Source source) throws KeyboardBuildException {
        android.view.View view = source.view();
        if (cancelled || view == null) {
            throw new KeyboardBuildException(cancelled ? "load cancelled" : "no view to fit the keyboard to");
        }
        return new int[] {view.getWidth(), view.getHeight()};
    }
}
