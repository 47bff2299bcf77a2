// Stands in for an R8-outlined helper of MoEngage's cards module (MoEngage Android SDK, not served):
// appends a tag and a message and writes the line to the verbose log.
package g.c.b.a;

import android.util.Log;

public final class a {
    private a() {
    }

    public static void s0(StringBuilder builder, String tag, String message) {
        builder.append(tag);
        builder.append(message);
        Log.v("MoEngage", builder.toString());
    }
}
