package f.a.a;

import com.amplitude.api.Amplitude;

/** Amplitude's {@code Amplitude} entry class under its R8 name: a = getInstance. */
public final class a_2 {

    private static c_2 client;

    private a_2() {
    }

    public static synchronized c_2 a() {
        if (client == null) {
            client = new c_2(Amplitude.getInstance());
        }
        return client;
    }
}
