package b4;

import android.graphics.Bitmap;

/** media3's bitmap decoder under its R8 name. */
public final class b_2 {
    private b_2() {
    }

    /** Decodes image bytes into a bitmap. */
    public interface a_2 {
        Bitmap j(int length, byte[] data) throws d_2;
    }
}
