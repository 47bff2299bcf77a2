package c2;

import android.text.Html;
import android.text.Spanned;

/** androidx.core's Html helper under its R8 name: {@code b} reads HTML in legacy mode. */
public final class f_2 {
    private f_2() {
    }

    public static Spanned b(String source) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
    }
}
