package app.util2;

import android.content.Context;

/**
 * Helper made for a context by ServiceFactory; it keeps the context it was made for.
 */
public final class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
