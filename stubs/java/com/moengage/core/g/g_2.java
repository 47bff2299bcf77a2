// Stands in for MoEngage's LogConfig (MoEngage Android SDK, not served) under its R8 name: the
// log level and whether logs stay on in release builds.
package com.moengage.core.g;

public class g_2 {

    public final int level;
    public final boolean enabledForReleaseBuild;

    public g_2(int level, boolean enabledForReleaseBuild) {
        this.level = level;
        this.enabledForReleaseBuild = enabledForReleaseBuild;
    }
}
