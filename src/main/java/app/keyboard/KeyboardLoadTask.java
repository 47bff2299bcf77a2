package app.keyboard;

import android.view.View;

/**
 * One load of a smart keyboard's layout: the source it is built from, the layout built
 * ({@code result}), its builder, and the owner that waits for it.
 */
public class KeyboardLoadTask {
    public Source source;
    public Object result;
    public KeyboardBuilder builder;
    public Owner owner;

    /** Where the keyboard comes from: the view it is for and who is told of the outcome. */
    public interface Source {
        Callback callback();

        View view();

        void dispose();
    }

    /** Told whether the keyboard's layout loaded. */
    public interface Callback {
        void onLoaded(View view, Object result);

        void onFailed(View view);
    }

    /** The keyboard that runs the load; {@code task} its load in progress. */
    public abstract static class Owner {
        public KeyboardLoadTask task;

        public abstract void onTaskFinished();
    }
}
