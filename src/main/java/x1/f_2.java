package x1;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** androidx.core's ResourcesCompat under the name its callers use: b is getFont (id, context). */
public final class f_2 {
    private f_2() {
    }

    public static Typeface b(int id, Context context) {
        return ResourcesCompat.getFont(context, id);
    }
}
