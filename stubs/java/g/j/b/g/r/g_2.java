// Stands in for the older MoEngage core's logger under its R8 name (MoEngage Android SDK, core
// module, not served): {@code e} verbose, {@code b} error, to the Android log.
package g.j.b.g.r;

import android.util.Log;

public final class g_2 {
    private g_2() {
    }

    public static void e(String message) {
        Log.v("MoEngage", message);
    }

    public static void b(String message) {
        Log.e("MoEngage", message);
    }
}
