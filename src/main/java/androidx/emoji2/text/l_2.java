package androidx.emoji2.text;

import android.content.Context;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/** emoji2's font-request config under its R8 name. */
public final class l_2 {
    private l_2() {
    }

    /** Told when the emoji metadata loaded ({@code b}) or failed ({@code a}). */
    public abstract static class c_2 {
        public abstract void b(n_2 repo);

        public abstract void a(Throwable error);
    }

    /**
     * The font-request metadata loader: {@code a} its context, {@code c} the font request,
     * {@code d} its lock, {@code h} the callback still waiting, if any.
     */
    public static class b_2 {
        public final Context a;
        public final FontRequest c;
        public final Object d = new Object();
        public c_2 h;

        public b_2(Context context, FontRequest request) {
            this.a = context.getApplicationContext();
            this.c = request;
        }

        /** Fetches the font; a failed fetch throws. */
        public FontsContractCompat.FontInfo d() {
            try {
                FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(a, null, c);
                if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
                    throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
                }
                FontsContractCompat.FontInfo[] fonts = result.getFonts();
                if (fonts == null || fonts.length == 0) {
                    throw new RuntimeException("fetchFonts failed (empty result)");
                }
                return fonts[0];
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                throw new RuntimeException("provider not found", e);
            }
        }

        /** Ends the load: the callback is no longer waited on. */
        public void b() {
            synchronized (d) {
                h = null;
            }
        }
    }
}
