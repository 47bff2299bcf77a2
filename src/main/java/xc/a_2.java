package xc;

import android.os.Bundle;

/** Crashlytics' analytics breadcrumb receiver under its R8 name: {@code a} hears an event's bundle. */
public interface a_2 {
    void a(Bundle bundle);
}
