// Stands in for the MoEngage core's cards hook under its R8 name (MoEngage Android SDK, core module,
// not served): what the core calls on the cards module when the app opens and on logout.
package g.j.b.g.k;

import android.content.Context;

public interface a {
    void onAppOpen(Context context);

    void onLogout(Context context);
}
