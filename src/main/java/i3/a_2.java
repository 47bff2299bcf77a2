package i3;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * A media3 cue under its R8 name: {@code b} its values as a bundle, {@code d} its bitmap, if any,
 * saved under the key {@code w}.
 */
public class a_2 {
    public static final String w = "w";

    public final CharSequence text;
    public final Bitmap d;

    public a_2(CharSequence text, Bitmap bitmap) {
        this.text = text;
        this.d = bitmap;
    }

    public Bundle b() {
        Bundle bundle = new Bundle();
        if (text != null) {
            bundle.putCharSequence("0", text);
        }
        return bundle;
    }
}
