package aq;

import com.google.common.base.Preconditions;

/**
 * Guava's argument check (com.google.common.base.Preconditions) under the name the callers use.
 */
public final class TvShowMoreInfoClickListener {
    private TvShowMoreInfoClickListener() {
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        Preconditions.checkArgument(expression, errorMessage);
    }
}
