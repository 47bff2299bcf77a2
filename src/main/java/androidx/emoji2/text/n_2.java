package androidx.emoji2.text;

import android.graphics.Typeface;
import androidx.emoji2.text.flatbuffer.MetadataList;

/** emoji2's metadata repo under its R8 name: the emoji font and the metadata read from it. */
public final class n_2 {
    public final Typeface a;
    public final MetadataList b;

    public n_2(Typeface typeface, MetadataList metadata) {
        this.a = typeface;
        this.b = metadata;
    }
}
