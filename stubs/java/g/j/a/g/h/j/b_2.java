// Stands in for MoEngage's cards sync task under its R8 name (MoEngage Android SDK, cards module,
// not served): the cards would be fetched from MoEngage's server, which is not rebuilt, so the task
// only logs that no sync runs.
package g.j.a.g.h.j;

import android.content.Context;
import android.util.Log;

import g.j.a.g.g.g_2;

public final class b_2 implements Runnable {
    private final Context context;
    private final g_2 syncType;

    public b_2(Context context, g_2 syncType) {
        this.context = context;
        this.syncType = syncType;
    }

    @Override
    public void run() {
        Log.v("MoEngage", "Cards sync " + syncType + " : no cards server here, nothing synced");
    }
}
