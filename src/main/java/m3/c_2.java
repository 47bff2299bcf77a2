package m3;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;

/** media3's bitmap utilities under their R8 name: {@code a} decodes the first bytes of data. */
public final class c_2 {
    private c_2() {
    }

    public static Bitmap a(byte[] data, int length, BitmapFactory.Options options) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, length, options);
        if (bitmap == null) {
            throw new app.dispatch5.f0_2("Could not decode image data");
        }
        return bitmap;
    }
}
