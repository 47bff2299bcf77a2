package m3;

import android.net.Uri;

/** media3's data spec under its R8 name: {@code a} the uri, {@code h} the cache key, if any. */
public final class o_2 {
    public final Uri a;
    public final String h;

    public o_2(Uri a, String h) {
        this.a = a;
        this.h = h;
    }
}
