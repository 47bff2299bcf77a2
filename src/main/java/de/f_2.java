package de;

import android.content.Context;

/** Firebase's library version component under its R8 name. */
public final class f_2 {
    private f_2() {
    }

    /** Reads a version value from the app's context. */
    public interface a_2 {
        String h(Context context);
    }
}
