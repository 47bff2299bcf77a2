package app.dispatch5;

import android.os.Bundle;
import kotlin.jvm.functions.Function1;

/** media3's label bundler under its R8 name: makes a format's label from its bundle. */
public final class q_2 implements Function1<Bundle, q_2.Label> {
    private final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Label invoke(Bundle bundle) {
        return new Label(bundle.getString("0"), bundle.getString("1"));
    }

    /** A label of a format, in a language. */
    public static final class Label {
        public final String language;
        public final String value;

        public Label(String language, String value) {
            this.language = language;
            this.value = value;
        }
    }
}
