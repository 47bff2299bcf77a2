// Stands in for MoEngage's cards logout task under its R8 name (MoEngage Android SDK, cards module,
// not served): on logout the cards module's stored cards go; none are kept here (no cards server),
// so the task only logs.
package g.j.a.g.h.j;

import android.content.Context;
import android.util.Log;

public final class a implements Runnable {
    private final Context context;

    public a(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Log.v("MoEngage", "Cards logout : no stored cards to clear");
    }
}
