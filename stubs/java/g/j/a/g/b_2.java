// Stands in for MoEngage's cards controller under its R8 name (MoEngage Android SDK, cards module,
// not served): the shared instance ({@code d}), the tag ({@code e}) its log lines read and its
// main-thread handler ({@code g_4}).
package g.j.a.g;

public final class b_2 {
    public static b_2 d;

    public final String e = "CardsCore_CardController";

    /** Posts onto the main thread. */
    public final android.os.Handler g_4 = new android.os.Handler(android.os.Looper.getMainLooper());
}
