// androidx.core's HtmlCompat under the R8 name the older cards module calls (served: androidx.core):
// {@code w} is fromHtml.
package d.i;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public final class a {
    private a() {
    }

    public static Spanned w(String source, int flags) {
        return HtmlCompat.fromHtml(source, flags);
    }
}
