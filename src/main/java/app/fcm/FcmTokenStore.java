/*
 * Two static raw-typed LinkedHashSets shared process-wide; each keeps insertion order and drops
 * duplicates, and neither is synchronised.
 */
package app.fcm;

import java.util.LinkedHashSet;

public final class FcmTokenStore {
    public static final LinkedHashSet pendingTokens = new LinkedHashSet<>();
    public static final LinkedHashSet registeredTokens = new LinkedHashSet<>();
}
