// Stands in for MoEngage's TrackingOptOutConfig (MoEngage Android SDK, not served) under its R8
// name: whether tracking is opted out, and the screens left untracked.
package com.moengage.core.g;

import java.util.Set;

public class e_2 {

    public final boolean optedOut;
    public final Set<?> untrackedScreens;

    public e_2(boolean optedOut, Set<?> untrackedScreens) {
        this.optedOut = optedOut;
        this.untrackedScreens = untrackedScreens;
    }
}
